/*
 * Exposes the list_item_daren row, a RelativeLayout holding two TextViews, daren_name and
 * daren_total, as typed fields. inflate creates the row from the layout, or bind wraps an existing
 * one. bind refuses to build a binding unless both TextViews are found.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class ListItemDarenBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView darenName;

  @NonNull
  public final TextView darenTotal;

  private ListItemDarenBinding(@NonNull RelativeLayout rootView, @NonNull TextView darenName,
      @NonNull TextView darenTotal) {
    this.rootView = rootView;
    this.darenName = darenName;
    this.darenTotal = darenTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDarenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDarenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the add is left to the check below; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_daren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDarenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // daren_name is checked before daren_total, and id keeps the first one that is missing.
    missingId: {
      id = R.id.daren_name;
      TextView darenName = ViewBindings.findChildViewById(rootView, id);
      if (darenName == null) {
        break missingId;
      }

      id = R.id.daren_total;
      TextView darenTotal = ViewBindings.findChildViewById(rootView, id);
      if (darenTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ListItemDarenBinding((RelativeLayout) rootView, darenName, darenTotal);
    }
    // For example, a row lacking only daren_total gets past the first lookup and reports
    // daren_total's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a ConstraintLayout screen containing a RecyclerView and two text views.
 * Inflation always leads into bind, which requires all three ids to be present and otherwise
 * throws, naming the first one absent. The list's adapter and contents are not handled here.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentDarenitemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView darenitemRecyclerView;

  @NonNull
  public final TextView darenitemTitle;

  @NonNull
  public final TextView textDarenitem;

  private FragmentDarenitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView darenitemRecyclerView, @NonNull TextView darenitemTitle,
      @NonNull TextView textDarenitem) {
    this.rootView = rootView;
    this.darenitemRecyclerView = darenitemRecyclerView;
    this.darenitemTitle = darenitemTitle;
    this.textDarenitem = textDarenitem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: no layout parameters come from a container, and the view is returned unattached.
   */
  @NonNull
  public static FragmentDarenitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarenitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so the value returned is this layout's root; the
    // addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_darenitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarenitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order recycler view, title, text view. On a failed lookup, the break
    // leaves id set to that view's id.
    missingId: {
      id = R.id.darenitem_recycler_view;
      RecyclerView darenitemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (darenitemRecyclerView == null) {
        break missingId;
      }

      id = R.id.darenitem_title;
      TextView darenitemTitle = ViewBindings.findChildViewById(rootView, id);
      if (darenitemTitle == null) {
        break missingId;
      }

      id = R.id.text_darenitem;
      TextView textDarenitem = ViewBindings.findChildViewById(rootView, id);
      if (textDarenitem == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentDarenitemBinding((ConstraintLayout) rootView, darenitemRecyclerView,
          darenitemTitle, textDarenitem);
    }
    // Converts the failed numeric id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the list_item_qiping row, a RelativeLayout holding three TextViews, as typed fields.
 * Either inflate overload creates the row and hands it to bind, which checks qiping_comment,
 * qiping_created and qiping_title in that order. If any of them is absent, bind throws instead of
 * returning, so a returned binding always has all three.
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

public final class ListItemQipingBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qipingComment;

  @NonNull
  public final TextView qipingCreated;

  @NonNull
  public final TextView qipingTitle;

  /**
   * Takes views already checked by bind and does no checks of its own.
   */
  private ListItemQipingBinding(@NonNull RelativeLayout rootView, @NonNull TextView qipingComment,
      @NonNull TextView qipingCreated, @NonNull TextView qipingTitle) {
    this.rootView = rootView;
    this.qipingComment = qipingComment;
    this.qipingCreated = qipingCreated;
    this.qipingTitle = qipingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQipingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQipingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params, but the view is added only below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_qiping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQipingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the view not found; qiping_comment is checked first, so it is
    // reported even if later views are missing too.
    missingId: {
      id = R.id.qiping_comment;
      TextView qipingComment = ViewBindings.findChildViewById(rootView, id);
      if (qipingComment == null) {
        break missingId;
      }

      id = R.id.qiping_created;
      TextView qipingCreated = ViewBindings.findChildViewById(rootView, id);
      if (qipingCreated == null) {
        break missingId;
      }

      id = R.id.qiping_title;
      TextView qipingTitle = ViewBindings.findChildViewById(rootView, id);
      if (qipingTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new ListItemQipingBinding((RelativeLayout) rootView, qipingComment, qipingCreated,
          qipingTitle);
    }
    // getResourceName gives the full name of the missing id, such as the one for qiping_title when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the list_item_qipu_qiping layout: a RelativeLayout root and three
 * TextViews named qipingComment, qipingCreated and qipingName. Both inflate overloads inflate the
 * layout and pass the root to bind, which locates each child view and fails with a
 * NullPointerException naming the first one it cannot find.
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

public final class ListItemQipuQipingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qipingComment;

  @NonNull
  public final TextView qipingCreated;

  @NonNull
  public final TextView qipingName;

  private ListItemQipuQipingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qipingComment, @NonNull TextView qipingCreated,
      @NonNull TextView qipingName) {
    this.rootView = rootView;
    this.qipingComment = qipingComment;
    this.qipingCreated = qipingCreated;
    this.qipingName = qipingName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQipuQipingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQipuQipingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that match it, while the
    // false flag defers attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.list_item_qipu_qiping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQipuQipingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three views are checked in the order comment, created, name; id is overwritten before
    // each lookup, so when one is absent the break leaves the id of that view for the message
    // below, and later views are not searched.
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

      id = R.id.qiping_name;
      TextView qipingName = ViewBindings.findChildViewById(rootView, id);
      if (qipingName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new ListItemQipuQipingBinding((RelativeLayout) rootView, qipingComment, qipingCreated,
          qipingName);
    }
    // getResourceName yields the full resource name of the id that was not found, e.g. the
    // qiping_created entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

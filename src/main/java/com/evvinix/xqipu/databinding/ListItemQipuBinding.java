/*
 * Holds typed references to the views of the list_item_qipu layout: a root LinearLayout, a
 * FenImageView and a title TextView. Both inflate overloads end in bind, and a caller holding an
 * already inflated root can call bind directly; bind is the single place where the child views are
 * found and checked.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.view.FenImageView;

public final class ListItemQipuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FenImageView fenImageView;

  @NonNull
  public final TextView title;

  private ListItemQipuBinding(@NonNull LinearLayout rootView,
      @NonNull FenImageView fenImageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.fenImageView = fenImageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemQipuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemQipuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so the root always gets those params whether or not it is added.
    View root = inflater.inflate(R.layout.list_item_qipu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemQipuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order and stop at the first miss, leaving id set to that missing id; for
    // example, a layout with fenImageView but no title breaks out with id equal to R.id.title.
    missingId: {
      id = R.id.fenImageView;
      FenImageView fenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fenImageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemQipuBinding((LinearLayout) rootView, fenImageView, title);
    }
    // Turns the numeric id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

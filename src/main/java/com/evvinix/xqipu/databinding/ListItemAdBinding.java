/*
 * Wraps the list_item_ad layout, a LinearLayout root holding one FrameLayout, so code can reach
 * that container without a lookup. Both inflate overloads end in bind, which throws if the
 * container id is absent and otherwise returns a binding holding both views.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class ListItemAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeAdListContainer;

  private ListItemAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeAdListContainer) {
    this.rootView = rootView;
    this.nativeAdListContainer = nativeAdListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is at hand; layout params from a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without the view being added; attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so at the throw id is always R.id.native_ad_list_container.
    missingId: {
      id = R.id.native_ad_list_container;
      FrameLayout nativeAdListContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdListContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new ListItemAdBinding((LinearLayout) rootView, nativeAdListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

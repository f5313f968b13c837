/*
 * Binds the fragment_opening layout, a ConstraintLayout root holding a RecyclerView, a TabLayout
 * and a TextView, and exposes them as final fields. The single-argument inflate delegates with no
 * parent and no attach. Both inflate paths hand the inflated root to bind, which looks each child
 * up by id in the order recycler, tabs, text and fails on the first one it cannot find.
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

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;

public final class FragmentOpeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView openingRecyclerView;

  @NonNull
  public final TabLayout tabsHome;

  @NonNull
  public final TextView textOpening;

  private FragmentOpeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView openingRecyclerView, @NonNull TabLayout tabsHome,
      @NonNull TextView textOpening) {
    this.rootView = rootView;
    this.openingRecyclerView = openingRecyclerView;
    this.tabsHome = tabsHome;
    this.textOpening = textOpening;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. The manual
    // addView that follows runs only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeningBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that was not found,
    // and the error message shows its resource name.
    missingId: {
      id = R.id.opening_recycler_view;
      RecyclerView openingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (openingRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs_home;
      TabLayout tabsHome = ViewBindings.findChildViewById(rootView, id);
      if (tabsHome == null) {
        break missingId;
      }

      id = R.id.text_opening;
      TextView textOpening = ViewBindings.findChildViewById(rootView, id);
      if (textOpening == null) {
        break missingId;
      }

      // All three views were found at this point. The root itself must be a ConstraintLayout or
      // the cast fails.
      return new FragmentOpeningBinding((ConstraintLayout) rootView, openingRecyclerView, tabsHome,
          textOpening);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

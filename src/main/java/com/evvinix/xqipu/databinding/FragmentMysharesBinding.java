/*
 * Binds the fragment_myshares layout, a ConstraintLayout root holding a RecyclerView and a
 * TextView, and exposes them as final fields. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind looks up each child by id and builds
 * the holder only when every lookup succeeds.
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

public final class FragmentMysharesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mysharesRecyclerView;

  @NonNull
  public final TextView textMyshares;

  private FragmentMysharesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mysharesRecyclerView, @NonNull TextView textMyshares) {
    this.rootView = rootView;
    this.mysharesRecyclerView = mysharesRecyclerView;
    this.textMyshares = textMyshares;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMysharesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMysharesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent's layout params
    // without adding the view. The add happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myshares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMysharesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block keeps id at the value just tried, so the exception names
    // the first missing view in lookup order.
    missingId: {
      id = R.id.myshares_recycler_view;
      RecyclerView mysharesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mysharesRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_myshares;
      TextView textMyshares = ViewBindings.findChildViewById(rootView, id);
      if (textMyshares == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentMysharesBinding((ConstraintLayout) rootView, mysharesRecyclerView,
          textMyshares);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

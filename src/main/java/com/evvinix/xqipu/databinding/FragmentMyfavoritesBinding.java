/*
 * Binds fragment_myfavorites, exposing a RecyclerView and a TextView alongside the
 * ConstraintLayout root. Each inflate method inflates the layout without letting LayoutInflater
 * attach it, adds it to parent when asked, and hands it to bind. bind checks both IDs and only
 * then calls the private constructor, so neither field is ever null.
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

public final class FragmentMyfavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; no adapter or layout manager is set on it anywhere in this class.
   */
  @NonNull
  public final RecyclerView myfavoritesRecyclerView;

  @NonNull
  public final TextView textMyfavorites;

  private FragmentMyfavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myfavoritesRecyclerView, @NonNull TextView textMyfavorites) {
    this.rootView = rootView;
    this.myfavoritesRecyclerView = myfavoritesRecyclerView;
    this.textMyfavorites = textMyfavorites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyfavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyfavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's top view rather than parent; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_myfavorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyfavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler view is looked up first, so if both views are missing, the message names
    // myfavorites_recycler_view.
    missingId: {
      id = R.id.myfavorites_recycler_view;
      RecyclerView myfavoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myfavoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_myfavorites;
      TextView textMyfavorites = ViewBindings.findChildViewById(rootView, id);
      if (textMyfavorites == null) {
        break missingId;
      }

      return new FragmentMyfavoritesBinding((ConstraintLayout) rootView, myfavoritesRecyclerView,
          textMyfavorites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

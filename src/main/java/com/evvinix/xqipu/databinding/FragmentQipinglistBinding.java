/*
 * Binds the fragment_qipinglist layout, a ConstraintLayout root with a RecyclerView and a
 * TextView, and exposes them as final fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds both children by id and builds the holder only if both are present.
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

public final class FragmentQipinglistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView qipinglistRecyclerView;

  @NonNull
  public final TextView textQipinglist;

  private FragmentQipinglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView qipinglistRecyclerView, @NonNull TextView textQipinglist) {
    this.rootView = rootView;
    this.qipinglistRecyclerView = qipinglistRecyclerView;
    this.textQipinglist = textQipinglist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQipinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQipinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attach false lets parent supply layout params without adding the view. The following
    // addView attaches only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qipinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQipinglistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id keeps the last id tried, so the
    // exception reports the first missing view.
    missingId: {
      id = R.id.qipinglist_recycler_view;
      RecyclerView qipinglistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qipinglistRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_qipinglist;
      TextView textQipinglist = ViewBindings.findChildViewById(rootView, id);
      if (textQipinglist == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentQipinglistBinding((ConstraintLayout) rootView, qipinglistRecyclerView,
          textQipinglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

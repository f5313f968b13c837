/*
 * Binds the fragment_qipingmy layout, a ConstraintLayout root with a RecyclerView and a TextView,
 * and exposes them as final fields. Each inflate overload inflates the layout and passes the root
 * to bind. bind looks up both children by id and returns a holder only when neither lookup comes
 * back null.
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

public final class FragmentQipingmyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView qipingmyRecyclerView;

  @NonNull
  public final TextView textQipingmy;

  private FragmentQipingmyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView qipingmyRecyclerView, @NonNull TextView textQipingmy) {
    this.rootView = rootView;
    this.qipingmyRecyclerView = qipingmyRecyclerView;
    this.textQipingmy = textQipingmy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQipingmyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQipingmyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The explicit add below runs when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_qipingmy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQipingmyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still naming the view just tried, so the message
    // reports the first missing one.
    missingId: {
      id = R.id.qipingmy_recycler_view;
      RecyclerView qipingmyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qipingmyRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_qipingmy;
      TextView textQipingmy = ViewBindings.findChildViewById(rootView, id);
      if (textQipingmy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws otherwise.
      return new FragmentQipingmyBinding((ConstraintLayout) rootView, qipingmyRecyclerView,
          textQipingmy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

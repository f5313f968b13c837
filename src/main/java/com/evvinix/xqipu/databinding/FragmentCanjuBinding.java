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

/**
 * Binding for R.layout.fragment_canju with its RecyclerView and one TextView. Both are non-null
 * whenever an instance exists.
 */
public final class FragmentCanjuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView canjuRecyclerView;

  @NonNull
  public final TextView textCanju;

  private FragmentCanjuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView canjuRecyclerView, @NonNull TextView textCanju) {
    this.rootView = rootView;
    this.canjuRecyclerView = canjuRecyclerView;
    this.textCanju = textCanju;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanjuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanjuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_canju, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanjuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first missing one ends the block with id pointing at it.
    missingId: {
      id = R.id.canju_recycler_view;
      RecyclerView canjuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (canjuRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_canju;
      TextView textCanju = ViewBindings.findChildViewById(rootView, id);
      if (textCanju == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCanjuBinding((ConstraintLayout) rootView, canjuRecyclerView, textCanju);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

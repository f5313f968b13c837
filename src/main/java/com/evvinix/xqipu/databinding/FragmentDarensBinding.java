/*
 * Binds a ConstraintLayout containing one RecyclerView and one text view to typed fields. Either
 * inflate overload produces the root and then calls bind. bind checks both ids, in that order,
 * before constructing the binding.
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

public final class FragmentDarensBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView darensRecyclerView;

  @NonNull
  public final TextView textDarens;

  private FragmentDarensBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView darensRecyclerView, @NonNull TextView textDarens) {
    this.rootView = rootView;
    this.darensRecyclerView = darensRecyclerView;
    this.textDarens = textDarens;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDarensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_darens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDarensBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id ahead of each search means that, after a break, id still identifies the missing
    // view.
    missingId: {
      id = R.id.darens_recycler_view;
      RecyclerView darensRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (darensRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_darens;
      TextView textDarens = ViewBindings.findChildViewById(rootView, id);
      if (textDarens == null) {
        break missingId;
      }

      // Constructed only after both views are found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentDarensBinding((ConstraintLayout) rootView, darensRecyclerView,
          textDarens);
    }
    // The resource name makes the NullPointerException message show which id was absent rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

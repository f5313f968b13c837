/*
 * Holds the root ConstraintLayout of the fragment_qipuqipings layout plus its RecyclerView and two
 * TextViews. inflate builds the layout unattached, adds it to parent only when asked, then calls
 * bind. bind finds the three views beneath the root in a fixed order and either builds the binding
 * or throws NullPointerException naming the first id it could not find.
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

public final class FragmentQipuqipingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView qipuqipingsRecyclerView;

  @NonNull
  public final TextView qipuqipingsTitle;

  @NonNull
  public final TextView textQipuqipings;

  private FragmentQipuqipingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView qipuqipingsRecyclerView, @NonNull TextView qipuqipingsTitle,
      @NonNull TextView textQipuqipings) {
    this.rootView = rootView;
    this.qipuqipingsRecyclerView = qipuqipingsRecyclerView;
    this.qipuqipingsTitle = qipuqipingsTitle;
    this.textQipuqipings = textQipuqipings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQipuqipingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQipuqipingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind gets the layout root itself rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qipuqipings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQipuqipingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing the message names the
      // recycler view first, then the title, then the text view.
      id = R.id.qipuqipings_recycler_view;
      RecyclerView qipuqipingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qipuqipingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.qipuqipings_title;
      TextView qipuqipingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (qipuqipingsTitle == null) {
        break missingId;
      }

      id = R.id.text_qipuqipings;
      TextView textQipuqipings = ViewBindings.findChildViewById(rootView, id);
      if (textQipuqipings == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with another root type fails here
      // with ClassCastException.
      return new FragmentQipuqipingsBinding((ConstraintLayout) rootView, qipuqipingsRecyclerView,
          qipuqipingsTitle, textQipuqipings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

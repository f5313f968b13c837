/*
 * Binds fragment_myluru to a RecyclerView field and a TextView field, with the ConstraintLayout
 * root behind getRoot. Each inflate call ends in bind. bind finds both views by ID under the root,
 * throws NullPointerException naming the first one missing, and otherwise builds the binding
 * through the private constructor.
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

public final class FragmentMyluruBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.myluru_recycler_view; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView myluruRecyclerView;

  @NonNull
  public final TextView textMyluru;

  private FragmentMyluruBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myluruRecyclerView, @NonNull TextView textMyluru) {
    this.rootView = rootView;
    this.myluruRecyclerView = myluruRecyclerView;
    this.textMyluru = textMyluru;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyluruBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyluruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve layout parameters; attaching happens through addView below,
    // so bind receives the layout's top view and not parent.
    View root = inflater.inflate(R.layout.fragment_myluru, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyluruBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the recycler view is found but text_myluru is not, the second break fires with id still
    // equal to R.id.text_myluru, which the message then turns into its resource name.
    missingId: {
      id = R.id.myluru_recycler_view;
      RecyclerView myluruRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myluruRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_myluru;
      TextView textMyluru = ViewBindings.findChildViewById(rootView, id);
      if (textMyluru == null) {
        break missingId;
      }

      return new FragmentMyluruBinding((ConstraintLayout) rootView, myluruRecyclerView, textMyluru);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

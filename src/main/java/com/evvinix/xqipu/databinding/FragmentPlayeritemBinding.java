/*
 * Binds the fragment_playeritem layout, a ConstraintLayout root holding a RecyclerView, a title
 * TextView and a text TextView, and exposes them as final fields. Each inflate overload inflates
 * the layout and passes the root to bind. bind resolves the children by id in the order recycler,
 * title, text and returns a holder only when all three exist.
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

public final class FragmentPlayeritemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playeritemRecyclerView;

  @NonNull
  public final TextView playeritemTitle;

  @NonNull
  public final TextView textPlayeritem;

  private FragmentPlayeritemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playeritemRecyclerView, @NonNull TextView playeritemTitle,
      @NonNull TextView textPlayeritem) {
    this.rootView = rootView;
    this.playeritemRecyclerView = playeritemRecyclerView;
    this.playeritemTitle = playeritemTitle;
    this.textPlayeritem = textPlayeritem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayeritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayeritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but attach is false here. The
    // addView below attaches only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playeritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayeritemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. Each break leaves id set to the lookup that
    // returned null, so the thrown message names exactly that view.
    missingId: {
      id = R.id.playeritem_recycler_view;
      RecyclerView playeritemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playeritemRecyclerView == null) {
        break missingId;
      }

      id = R.id.playeritem_title;
      TextView playeritemTitle = ViewBindings.findChildViewById(rootView, id);
      if (playeritemTitle == null) {
        break missingId;
      }

      id = R.id.text_playeritem;
      TextView textPlayeritem = ViewBindings.findChildViewById(rootView, id);
      if (textPlayeritem == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. It also requires the root passed to
      // bind to be a ConstraintLayout, or the cast throws.
      return new FragmentPlayeritemBinding((ConstraintLayout) rootView, playeritemRecyclerView,
          playeritemTitle, textPlayeritem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

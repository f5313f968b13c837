/*
 * Binds the fragment_openinglist layout, a ConstraintLayout root with a RecyclerView and two
 * TextViews (a title and a text), and exposes them as final fields. The inflate overloads inflate
 * the layout and pass the root to bind. bind fetches the three children by id in a fixed order and
 * either returns a holder with all of them or throws on the first absent one.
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

public final class FragmentOpeninglistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView openinglistRecyclerView;

  @NonNull
  public final TextView openinglistTitle;

  @NonNull
  public final TextView textOpeninglist;

  private FragmentOpeninglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView openinglistRecyclerView, @NonNull TextView openinglistTitle,
      @NonNull TextView textOpeninglist) {
    this.rootView = rootView;
    this.openinglistRecyclerView = openinglistRecyclerView;
    this.openinglistTitle = openinglistTitle;
    this.textOpeninglist = textOpeninglist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpeninglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpeninglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the root parent's layout params
    // either way. It also means attachToParent true with a null parent would have nothing to add
    // to, so a parent is required in that case.
    View root = inflater.inflate(R.layout.fragment_openinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpeninglistBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the code jumps past the return to the throw below. id still holds the
    // id of the view just tried, so the exception names the first missing view.
    missingId: {
      id = R.id.openinglist_recycler_view;
      RecyclerView openinglistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (openinglistRecyclerView == null) {
        break missingId;
      }

      id = R.id.openinglist_title;
      TextView openinglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (openinglistTitle == null) {
        break missingId;
      }

      id = R.id.text_openinglist;
      TextView textOpeninglist = ViewBindings.findChildViewById(rootView, id);
      if (textOpeninglist == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentOpeninglistBinding((ConstraintLayout) rootView, openinglistRecyclerView,
          openinglistTitle, textOpeninglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

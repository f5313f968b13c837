/*
 * Turns a view tree into typed references to a recycler view and two text views, and fails fast
 * when any of them is absent. Both inflate overloads build the tree from the fragment_eventlist
 * layout and hand it to bind. bind looks up the three children by id in a fixed order and calls
 * the private constructor only after all three are found, so every instance holds all four views
 * non-null. getRoot returns the same root that bind received.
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

public final class FragmentEventlistBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which is how this class meets the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventlistRecyclerView;

  @NonNull
  public final TextView eventlistTitle;

  @NonNull
  public final TextView textEventlist;

  private FragmentEventlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventlistRecyclerView, @NonNull TextView eventlistTitle,
      @NonNull TextView textEventlist) {
    this.rootView = rootView;
    this.eventlistRecyclerView = eventlistRecyclerView;
    this.eventlistTitle = eventlistTitle;
    this.textEventlist = textEventlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent supply only layout parameters. Attaching, if asked for, happens
    // on the next lines, and attachToParent true needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_eventlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.eventlist_recycler_view;
      RecyclerView eventlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventlistRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventlist_title;
      TextView eventlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventlistTitle == null) {
        break missingId;
      }

      id = R.id.text_eventlist;
      TextView textEventlist = ViewBindings.findChildViewById(rootView, id);
      if (textEventlist == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentEventlistBinding((ConstraintLayout) rootView, eventlistRecyclerView,
          eventlistTitle, textEventlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

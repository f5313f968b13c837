/*
 * Wraps the views of the canjulist layout so callers reach them as fields. inflate builds the
 * layout unattached, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up the recycler view, the title and the text by id in that order, and either returns a
 * binding that holds them with the root or throws at the first one it cannot find.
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

/**
 * Holds the views of R.layout.fragment_canjulist. Every public field is non-null once bind
 * returns.
 */
public final class FragmentCanjulistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView canjulistRecyclerView;

  @NonNull
  public final TextView canjulistTitle;

  @NonNull
  public final TextView textCanjulist;

  private FragmentCanjulistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView canjulistRecyclerView, @NonNull TextView canjulistTitle,
      @NonNull TextView textCanjulist) {
    this.rootView = rootView;
    this.canjulistRecyclerView = canjulistRecyclerView;
    this.canjulistTitle = canjulistTitle;
    this.textCanjulist = textCanjulist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanjulistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is never added to any view group; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanjulistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_canjulist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanjulistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the view that was not found,
    // so the code after the block can name that view.
    missingId: {
      id = R.id.canjulist_recycler_view;
      RecyclerView canjulistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (canjulistRecyclerView == null) {
        break missingId;
      }

      id = R.id.canjulist_title;
      TextView canjulistTitle = ViewBindings.findChildViewById(rootView, id);
      if (canjulistTitle == null) {
        break missingId;
      }

      id = R.id.text_canjulist;
      TextView textCanjulist = ViewBindings.findChildViewById(rootView, id);
      if (textCanjulist == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCanjulistBinding((ConstraintLayout) rootView, canjulistRecyclerView,
          canjulistTitle, textCanjulist);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_players layout, a ConstraintLayout root holding a RecyclerView, a TabLayout
 * and a TextView, and exposes them as final fields. The one-argument inflate uses no parent and no
 * attach. Both inflate paths feed bind, which finds the children by id in order and fails on the
 * first one that is missing.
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

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;

public final class FragmentPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playersRecyclerView;

  @NonNull
  public final TabLayout tabsHome;

  @NonNull
  public final TextView textPlayers;

  private FragmentPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playersRecyclerView, @NonNull TabLayout tabsHome,
      @NonNull TextView textPlayers) {
    this.rootView = rootView;
    this.playersRecyclerView = playersRecyclerView;
    this.tabsHome = tabsHome;
    this.textPlayers = textPlayers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only borrows parent's layout params. Adding happens
    // explicitly afterwards, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayersBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still set to the id just searched, so the
    // message names the first view absent from the root.
    missingId: {
      id = R.id.players_recycler_view;
      RecyclerView playersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playersRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs_home;
      TabLayout tabsHome = ViewBindings.findChildViewById(rootView, id);
      if (tabsHome == null) {
        break missingId;
      }

      id = R.id.text_players;
      TextView textPlayers = ViewBindings.findChildViewById(rootView, id);
      if (textPlayers == null) {
        break missingId;
      }

      // All children were found. The root must be a ConstraintLayout for the cast to succeed.
      return new FragmentPlayersBinding((ConstraintLayout) rootView, playersRecyclerView, tabsHome,
          textPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

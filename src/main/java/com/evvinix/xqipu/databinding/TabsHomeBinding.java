/*
 * Holds typed references to the tabs_home layout, whose root is a TabLayout containing four
 * TabItem children. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each TabItem by id and throws a NullPointerException naming the first one missing. tabsHome
 * and the private root both refer to the same TabLayout.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.R;

public final class TabsHomeBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabItem tabitemEvents;

  @NonNull
  public final TabItem tabitemHome;

  @NonNull
  public final TabItem tabitemOpening;

  @NonNull
  public final TabItem tabitemPlayers;

  @NonNull
  public final TabLayout tabsHome;

  private TabsHomeBinding(@NonNull TabLayout rootView, @NonNull TabItem tabitemEvents,
      @NonNull TabItem tabitemHome, @NonNull TabItem tabitemOpening,
      @NonNull TabItem tabitemPlayers, @NonNull TabLayout tabsHome) {
    this.rootView = rootView;
    this.tabitemEvents = tabitemEvents;
    this.tabitemHome = tabitemHome;
    this.tabitemOpening = tabitemOpening;
    this.tabitemPlayers = tabitemPlayers;
    this.tabsHome = tabsHome;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root TabLayout matching layout params, and adding it to the parent
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.tabs_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The four TabItem ids are tried in the order events, home, opening, players; the first one
    // not found ends the block with id still set to it, so the error names that tab, e.g.
    // R.id.tabitem_opening when only that one is absent.
    missingId: {
      id = R.id.tabitem_events;
      TabItem tabitemEvents = ViewBindings.findChildViewById(rootView, id);
      if (tabitemEvents == null) {
        break missingId;
      }

      id = R.id.tabitem_home;
      TabItem tabitemHome = ViewBindings.findChildViewById(rootView, id);
      if (tabitemHome == null) {
        break missingId;
      }

      id = R.id.tabitem_opening;
      TabItem tabitemOpening = ViewBindings.findChildViewById(rootView, id);
      if (tabitemOpening == null) {
        break missingId;
      }

      id = R.id.tabitem_players;
      TabItem tabitemPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tabitemPlayers == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself, so tabsHome
      // cannot be found that way; the root is cast instead, which means it must be a TabLayout.
      TabLayout tabsHome = (TabLayout) rootView;

      // rootView and tabsHome are passed as the same object, so getRoot and the public tabsHome
      // field refer to one TabLayout.
      return new TabsHomeBinding((TabLayout) rootView, tabitemEvents, tabitemHome, tabitemOpening,
          tabitemPlayers, tabsHome);
    }
    // Resolves the missing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

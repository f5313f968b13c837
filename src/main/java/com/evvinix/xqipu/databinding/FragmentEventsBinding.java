/*
 * Wraps a view tree built from the fragment_events layout and exposes its recycler view, tab
 * layout and text view as final fields. inflate creates the tree without attaching it during
 * inflation, then delegates to bind. bind resolves the three ids in order and constructs the
 * binding only when all are found; otherwise it throws.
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

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  @NonNull
  public final TabLayout tabsHome;

  @NonNull
  public final TextView textEvents;

  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventsRecyclerView, @NonNull TabLayout tabsHome,
      @NonNull TextView textEvents) {
    this.rootView = rootView;
    this.eventsRecyclerView = eventsRecyclerView;
    this.tabsHome = tabsHome;
    this.textEvents = textEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the layout attributes on the root are not
    // turned into layout parameters and the root is not attached. The caller must place getRoot()
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.events_recycler_view;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs_home;
      // The lookup is generic, so if the view with this id is not a TabLayout, the implicit cast
      // at this assignment throws ClassCastException rather than yielding null.
      TabLayout tabsHome = ViewBindings.findChildViewById(rootView, id);
      if (tabsHome == null) {
        break missingId;
      }

      id = R.id.text_events;
      TextView textEvents = ViewBindings.findChildViewById(rootView, id);
      if (textEvents == null) {
        break missingId;
      }

      return new FragmentEventsBinding((ConstraintLayout) rootView, eventsRecyclerView, tabsHome,
          textEvents);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id exactly.
    // For example, with tabs_home absent the thrown NullPointerException names tabs_home, because
    // id still holds that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

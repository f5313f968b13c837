/*
 * Gives typed access to the three views of the fragment_localqipus layout, whose root must be a
 * ConstraintLayout. inflate creates the layout and passes it to bind. bind looks up each required
 * child by id and builds the holder only if all three are found.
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

public final class FragmentLocalqipusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView localqipusRecyclerView;

  @NonNull
  public final TabLayout tabsHome;

  @NonNull
  public final TextView textLocalqipus;

  private FragmentLocalqipusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView localqipusRecyclerView, @NonNull TabLayout tabsHome,
      @NonNull TextView textLocalqipus) {
    this.rootView = rootView;
    this.localqipusRecyclerView = localqipusRecyclerView;
    this.tabsHome = tabsHome;
    this.textLocalqipus = textLocalqipus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalqipusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalqipusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached view, then adds the root by
    // hand. This needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_localqipus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalqipusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and stop at the first absent view. id then still holds that
    // view's id, which the error message below uses.
    missingId: {
      id = R.id.localqipus_recycler_view;
      RecyclerView localqipusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localqipusRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabs_home;
      TabLayout tabsHome = ViewBindings.findChildViewById(rootView, id);
      if (tabsHome == null) {
        break missingId;
      }

      id = R.id.text_localqipus;
      TextView textLocalqipus = ViewBindings.findChildViewById(rootView, id);
      if (textLocalqipus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLocalqipusBinding((ConstraintLayout) rootView, localqipusRecyclerView,
          tabsHome, textLocalqipus);
    }
    // Reports the missing view by its resource name in a NullPointerException. For example, if the
    // recycler view lookup failed first, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the ten buttons of the fragment_tansuo layout, so callers can reach
 * each one without repeated lookups. Either inflate overload builds the views from the layout, or
 * bind wraps views that already exist. Both inflate overloads end in bind, which checks each
 * required button in turn and builds the binding only when all ten are present. The root must be a
 * ConstraintLayout, and the binding keeps the root and every button for as long as it is
 * referenced.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

/**
 * The constructor is private, so instances come only from bind, which means every field is
 * non-null once an instance exists.
 */
public final class FragmentTansuoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTansuoConnector;

  @NonNull
  public final Button buttonTansuoDarens;

  @NonNull
  public final Button buttonTansuoImage2fen;

  @NonNull
  public final Button buttonTansuoImport;

  @NonNull
  public final Button buttonTansuoQipuluru;

  @NonNull
  public final Button buttonTansuoReward;

  @NonNull
  public final Button buttonTansuoRobots;

  @NonNull
  public final Button buttonTansuoSearch;

  @NonNull
  public final Button buttonTansuoSetfen;

  @NonNull
  public final Button buttonTansuoTuiyan;

  /**
   * Stores views that bind has already checked; it does no lookups or checks of its own.
   */
  private FragmentTansuoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTansuoConnector, @NonNull Button buttonTansuoDarens,
      @NonNull Button buttonTansuoImage2fen, @NonNull Button buttonTansuoImport,
      @NonNull Button buttonTansuoQipuluru, @NonNull Button buttonTansuoReward,
      @NonNull Button buttonTansuoRobots, @NonNull Button buttonTansuoSearch,
      @NonNull Button buttonTansuoSetfen, @NonNull Button buttonTansuoTuiyan) {
    this.rootView = rootView;
    this.buttonTansuoConnector = buttonTansuoConnector;
    this.buttonTansuoDarens = buttonTansuoDarens;
    this.buttonTansuoImage2fen = buttonTansuoImage2fen;
    this.buttonTansuoImport = buttonTansuoImport;
    this.buttonTansuoQipuluru = buttonTansuoQipuluru;
    this.buttonTansuoReward = buttonTansuoReward;
    this.buttonTansuoRobots = buttonTansuoRobots;
    this.buttonTansuoSearch = buttonTansuoSearch;
    this.buttonTansuoSetfen = buttonTansuoSetfen;
    this.buttonTansuoTuiyan = buttonTansuoTuiyan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTansuoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTansuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without adding it; the add happens just below when asked, and parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tansuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any button fails here with the same
    // error as a direct call to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentTansuoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being looked up, so after a break it names the first view
    // that was not found; the only normal exit from this labeled block is the return, and every
    // break falls through to the throw below.
    missingId: {
      id = R.id.button_tansuo_connector;
      // A null result means there is no view with this id under rootView.
      Button buttonTansuoConnector = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoConnector == null) {
        break missingId;
      }

      id = R.id.button_tansuo_darens;
      Button buttonTansuoDarens = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoDarens == null) {
        break missingId;
      }

      id = R.id.button_tansuo_image2fen;
      Button buttonTansuoImage2fen = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoImage2fen == null) {
        break missingId;
      }

      id = R.id.button_tansuo_import;
      Button buttonTansuoImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoImport == null) {
        break missingId;
      }

      id = R.id.button_tansuo_qipuluru;
      Button buttonTansuoQipuluru = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoQipuluru == null) {
        break missingId;
      }

      id = R.id.button_tansuo_reward;
      Button buttonTansuoReward = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoReward == null) {
        break missingId;
      }

      id = R.id.button_tansuo_robots;
      Button buttonTansuoRobots = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoRobots == null) {
        break missingId;
      }

      id = R.id.button_tansuo_search;
      Button buttonTansuoSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoSearch == null) {
        break missingId;
      }

      id = R.id.button_tansuo_setfen;
      Button buttonTansuoSetfen = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoSetfen == null) {
        break missingId;
      }

      id = R.id.button_tansuo_tuiyan;
      Button buttonTansuoTuiyan = ViewBindings.findChildViewById(rootView, id);
      if (buttonTansuoTuiyan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // all ten buttons were found.
      return new FragmentTansuoBinding((ConstraintLayout) rootView, buttonTansuoConnector,
          buttonTansuoDarens, buttonTansuoImage2fen, buttonTansuoImport, buttonTansuoQipuluru,
          buttonTansuoReward, buttonTansuoRobots, buttonTansuoSearch, buttonTansuoSetfen,
          buttonTansuoTuiyan);
    }
    // getResourceName turns the numeric id into its full name; for example, if
    // button_tansuo_darens is absent, the first lookup succeeds, the second breaks with id set to
    // R.id.button_tansuo_darens, and the message ends with a name of the form
    // package:id/button_tansuo_darens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the GIF-building layout into final fields, so callers reach them without
 * their own lookups. The two-argument inflate builds the view tree, attaches it to a parent only
 * if asked, and hands the root to bind. bind looks up each child view by id and either builds the
 * instance or throws, naming the first id it could not find. Nothing is mutable after
 * construction.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

/**
 * Holds the views of R.layout.fragment_buildgif: the five setting lines, the two buttons and
 * the progress views, which the layout starts hidden. Every public field is non-null once bind
 * returns.
 */
public final class FragmentBuildgifBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type is ConstraintLayout because bind casts the
   * root to that class before calling the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildgifBackground;

  @NonNull
  public final TextView buildgifDelay;

  @NonNull
  public final TextView buildgifDescriptionText;

  @NonNull
  public final TextView buildgifGenerator;

  /**
   * findChildViewById is generic, so the cast to ProgressBar happens when bind assigns the result;
   * a view of another class under this id throws ClassCastException there instead of returning
   * null.
   */
  @NonNull
  public final ProgressBar buildgifProgressBar;

  @NonNull
  public final TextView buildgifProgressText;

  @NonNull
  public final TextView buildgifSize;

  @NonNull
  public final TextView buildgifTitle;

  @NonNull
  public final Button buttonBuildgifBuild;

  @NonNull
  public final Button buttonBuildgifConfig;

  private FragmentBuildgifBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buildgifBackground, @NonNull TextView buildgifDelay,
      @NonNull TextView buildgifDescriptionText, @NonNull TextView buildgifGenerator,
      @NonNull ProgressBar buildgifProgressBar, @NonNull TextView buildgifProgressText,
      @NonNull TextView buildgifSize, @NonNull TextView buildgifTitle,
      @NonNull Button buttonBuildgifBuild, @NonNull Button buttonBuildgifConfig) {
    this.rootView = rootView;
    this.buildgifBackground = buildgifBackground;
    this.buildgifDelay = buildgifDelay;
    this.buildgifDescriptionText = buildgifDescriptionText;
    this.buildgifGenerator = buildgifGenerator;
    this.buildgifProgressBar = buildgifProgressBar;
    this.buildgifProgressText = buildgifProgressText;
    this.buildgifSize = buildgifSize;
    this.buildgifTitle = buildgifTitle;
    this.buttonBuildgifBuild = buttonBuildgifBuild;
    this.buttonBuildgifConfig = buttonBuildgifConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildgifBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means addView is never reached, so the null
    // parent is harmless here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildgifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buildgif, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a view is missing, the root has already been
    // added to the parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentBuildgifBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first missing one ends the block with id pointing at it.
    missingId: {
      // The ids are checked in this fixed order. If both buildgif_delay and buildgif_size were
      // absent, the loop would stop at buildgif_delay and the message would name only that one.
      id = R.id.buildgif_background;
      TextView buildgifBackground = ViewBindings.findChildViewById(rootView, id);
      if (buildgifBackground == null) {
        break missingId;
      }

      id = R.id.buildgif_delay;
      TextView buildgifDelay = ViewBindings.findChildViewById(rootView, id);
      if (buildgifDelay == null) {
        break missingId;
      }

      id = R.id.buildgif_descriptionText;
      TextView buildgifDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (buildgifDescriptionText == null) {
        break missingId;
      }

      id = R.id.buildgif_generator;
      TextView buildgifGenerator = ViewBindings.findChildViewById(rootView, id);
      if (buildgifGenerator == null) {
        break missingId;
      }

      // Both progress views are bound here even though the layout starts them hidden, so callers
      // can show them later without another lookup.
      id = R.id.buildgif_progressBar;
      ProgressBar buildgifProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (buildgifProgressBar == null) {
        break missingId;
      }

      id = R.id.buildgif_progressText;
      TextView buildgifProgressText = ViewBindings.findChildViewById(rootView, id);
      if (buildgifProgressText == null) {
        break missingId;
      }

      id = R.id.buildgif_size;
      TextView buildgifSize = ViewBindings.findChildViewById(rootView, id);
      if (buildgifSize == null) {
        break missingId;
      }

      id = R.id.buildgif_title;
      TextView buildgifTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildgifTitle == null) {
        break missingId;
      }

      id = R.id.button_buildgif_build;
      Button buttonBuildgifBuild = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuildgifBuild == null) {
        break missingId;
      }

      id = R.id.button_buildgif_config;
      Button buttonBuildgifConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuildgifConfig == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBuildgifBinding((ConstraintLayout) rootView, buildgifBackground,
          buildgifDelay, buildgifDescriptionText, buildgifGenerator, buildgifProgressBar,
          buildgifProgressText, buildgifSize, buildgifTitle, buttonBuildgifBuild,
          buttonBuildgifConfig);
    }
    // The int id is turned into its resource name so the message is readable. If the id cannot be
    // resolved, getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any instance exists, so no half-filled binding ever reaches
    // a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

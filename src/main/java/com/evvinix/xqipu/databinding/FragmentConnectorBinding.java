/*
 * Wraps the connector screen's layout, a LinearLayout root holding nine buttons and four text
 * views, and exposes each of these as a non-null final field so callers need no per-view lookups.
 * Both inflate overloads finish in bind, which can also be called on a tree that is already
 * inflated. bind resolves every view by id in a fixed order and constructs the binding only when
 * all are present; otherwise it throws. The object keeps no other state and holds references into
 * that one view tree only.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentConnectorBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot can return a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHideAnalysis;

  @NonNull
  public final Button btnHideConnector;

  @NonNull
  public final Button btnHideLupu;

  @NonNull
  public final Button btnScaleConfig;

  @NonNull
  public final Button btnShowAnalysis;

  @NonNull
  public final Button btnShowConnector;

  @NonNull
  public final Button btnShowLupu;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final TextView screenConnectorDelay;

  @NonNull
  public final TextView screenLupuDelay;

  @NonNull
  public final TextView textConnector;

  @NonNull
  public final TextView textScale;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private FragmentConnectorBinding(@NonNull LinearLayout rootView, @NonNull Button btnHideAnalysis,
      @NonNull Button btnHideConnector, @NonNull Button btnHideLupu, @NonNull Button btnScaleConfig,
      @NonNull Button btnShowAnalysis, @NonNull Button btnShowConnector,
      @NonNull Button btnShowLupu, @NonNull Button btnStart, @NonNull Button btnStop,
      @NonNull TextView screenConnectorDelay, @NonNull TextView screenLupuDelay,
      @NonNull TextView textConnector, @NonNull TextView textScale) {
    this.rootView = rootView;
    this.btnHideAnalysis = btnHideAnalysis;
    this.btnHideConnector = btnHideConnector;
    this.btnHideLupu = btnHideLupu;
    this.btnScaleConfig = btnScaleConfig;
    this.btnShowAnalysis = btnShowAnalysis;
    this.btnShowConnector = btnShowConnector;
    this.btnShowLupu = btnShowLupu;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.screenConnectorDelay = screenConnectorDelay;
    this.screenLupuDelay = screenLupuDelay;
    this.textConnector = textConnector;
    this.textScale = textScale;
  }

  /**
   * Returns the same object that was passed to bind, typed as LinearLayout through the cast made
   * there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static FragmentConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters during inflation, and it must be non-null whenever
   * attachToParent is true because parent.addView is then called on it.
   */
  @NonNull
  public static FragmentConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater returns the layout's own root rather than the parent;
    // attaching happens separately below, which keeps bind's argument the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a layout variant lacks any of the thirteen ids, this throws instead of yielding a binding
   * with a null field.
   */
  @NonNull
  public static FragmentConnectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming exactly the view that was not found. When several views are missing, the first one in
    // this order is the one reported.
    missingId: {
      id = R.id.btn_hide_analysis;
      Button btnHideAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnHideAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_hide_connector;
      Button btnHideConnector = ViewBindings.findChildViewById(rootView, id);
      if (btnHideConnector == null) {
        break missingId;
      }

      id = R.id.btn_hide_lupu;
      Button btnHideLupu = ViewBindings.findChildViewById(rootView, id);
      if (btnHideLupu == null) {
        break missingId;
      }

      id = R.id.btn_scale_config;
      Button btnScaleConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnScaleConfig == null) {
        break missingId;
      }

      id = R.id.btn_show_analysis;
      Button btnShowAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_show_connector;
      Button btnShowConnector = ViewBindings.findChildViewById(rootView, id);
      if (btnShowConnector == null) {
        break missingId;
      }

      id = R.id.btn_show_lupu;
      Button btnShowLupu = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLupu == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.screen_connector_delay;
      TextView screenConnectorDelay = ViewBindings.findChildViewById(rootView, id);
      if (screenConnectorDelay == null) {
        break missingId;
      }

      id = R.id.screen_lupu_delay;
      TextView screenLupuDelay = ViewBindings.findChildViewById(rootView, id);
      if (screenLupuDelay == null) {
        break missingId;
      }

      id = R.id.text_connector;
      TextView textConnector = ViewBindings.findChildViewById(rootView, id);
      if (textConnector == null) {
        break missingId;
      }

      id = R.id.text_scale;
      TextView textScale = ViewBindings.findChildViewById(rootView, id);
      if (textScale == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance when
      // bind is handed a view other than this layout's root.
      return new FragmentConnectorBinding((LinearLayout) rootView, btnHideAnalysis,
          btnHideConnector, btnHideLupu, btnScaleConfig, btnShowAnalysis, btnShowConnector,
          btnShowLupu, btnStart, btnStop, screenConnectorDelay, screenLupuDelay, textConnector,
          textScale);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException itself if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

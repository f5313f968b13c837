/*
 * Binds the dialog_robots_settings layout to final fields for its two radio groups and six radio
 * buttons, so settings code can read and set selections without id lookups. Every path to an
 * instance runs through bind, which resolves all eight ids under the root and either constructs
 * the binding or throws for the first id it cannot find.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evvinix.xqipu.R;

public final class DialogRobotsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupIsRed;

  @NonNull
  public final RadioGroup radioGroupLevel;

  @NonNull
  public final MaterialRadioButton radioIsRed0;

  @NonNull
  public final MaterialRadioButton radioIsRed1;

  @NonNull
  public final MaterialRadioButton radioLevel1;

  @NonNull
  public final MaterialRadioButton radioLevel2;

  @NonNull
  public final MaterialRadioButton radioLevel3;

  @NonNull
  public final MaterialRadioButton radioLevel4;

  private DialogRobotsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupIsRed, @NonNull RadioGroup radioGroupLevel,
      @NonNull MaterialRadioButton radioIsRed0, @NonNull MaterialRadioButton radioIsRed1,
      @NonNull MaterialRadioButton radioLevel1, @NonNull MaterialRadioButton radioLevel2,
      @NonNull MaterialRadioButton radioLevel3, @NonNull MaterialRadioButton radioLevel4) {
    this.rootView = rootView;
    this.radioGroupIsRed = radioGroupIsRed;
    this.radioGroupLevel = radioGroupLevel;
    this.radioIsRed0 = radioIsRed0;
    this.radioIsRed1 = radioIsRed1;
    this.radioLevel1 = radioLevel1;
    this.radioLevel2 = radioLevel2;
    this.radioLevel3 = radioLevel3;
    this.radioLevel4 = radioLevel4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRobotsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRobotsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a given parent only shapes the layout parameters; attaching
    // with attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_robots_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRobotsSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order and id is set before each one, so a break leaves id at the
    // failing view; if radio_level3 is absent, the six earlier lookups succeed and the error names
    // radio_level3.
    missingId: {
      id = R.id.radio_group_isRed;
      RadioGroup radioGroupIsRed = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupIsRed == null) {
        break missingId;
      }

      id = R.id.radio_group_level;
      RadioGroup radioGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLevel == null) {
        break missingId;
      }

      id = R.id.radio_isRed0;
      MaterialRadioButton radioIsRed0 = ViewBindings.findChildViewById(rootView, id);
      if (radioIsRed0 == null) {
        break missingId;
      }

      id = R.id.radio_isRed1;
      MaterialRadioButton radioIsRed1 = ViewBindings.findChildViewById(rootView, id);
      if (radioIsRed1 == null) {
        break missingId;
      }

      id = R.id.radio_level1;
      MaterialRadioButton radioLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (radioLevel1 == null) {
        break missingId;
      }

      id = R.id.radio_level2;
      MaterialRadioButton radioLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (radioLevel2 == null) {
        break missingId;
      }

      id = R.id.radio_level3;
      MaterialRadioButton radioLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (radioLevel3 == null) {
        break missingId;
      }

      id = R.id.radio_level4;
      MaterialRadioButton radioLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (radioLevel4 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root would throw
      // ClassCastException here instead of the missing-view error.
      return new DialogRobotsSettingsBinding((LinearLayout) rootView, radioGroupIsRed,
          radioGroupLevel, radioIsRed0, radioIsRed1, radioLevel1, radioLevel2, radioLevel3,
          radioLevel4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_mysettings, giving typed access to a MaterialButton, seven MaterialRadioButtons,
 * two RadioGroups and a TextView. Both inflate methods end in bind, which requires all eleven IDs
 * under the root. The binding is built only when every lookup succeeds. Radio buttons and groups
 * are found independently by ID, so the binding does not record which group holds which button,
 * and it sets no checked state or listeners.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evvinix.xqipu.R;

public final class FragmentMysettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as MaterialButton rather than Button, so callers can use its Material API without a cast.
   */
  @NonNull
  public final MaterialButton buttonMysettings;

  /**
   * The two background buttons come from radio_background_white and radio_background_wood;
   * radioDelay1 to radioDelay5 come from radio_delay_1 to radio_delay_5, matching digit for digit.
   */
  @NonNull
  public final MaterialRadioButton radioBackgroundWhite;

  @NonNull
  public final MaterialRadioButton radioBackgroundWood;

  @NonNull
  public final MaterialRadioButton radioDelay1;

  @NonNull
  public final MaterialRadioButton radioDelay2;

  @NonNull
  public final MaterialRadioButton radioDelay3;

  @NonNull
  public final MaterialRadioButton radioDelay4;

  @NonNull
  public final MaterialRadioButton radioDelay5;

  /**
   * These are separate fields from the radio buttons. RadioGroup.getCheckedRadioButtonId returns a
   * view ID, so a selection is matched against R.id values, not against these field references.
   */
  @NonNull
  public final RadioGroup radioGroupBackground;

  @NonNull
  public final RadioGroup radioGroupDelay;

  @NonNull
  public final TextView textMysettings;

  /**
   * Private; arguments come in field order, and bind passes the found views in that same order.
   */
  private FragmentMysettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonMysettings,
      @NonNull MaterialRadioButton radioBackgroundWhite,
      @NonNull MaterialRadioButton radioBackgroundWood,
      @NonNull MaterialRadioButton radioDelay1,
      @NonNull MaterialRadioButton radioDelay2,
      @NonNull MaterialRadioButton radioDelay3,
      @NonNull MaterialRadioButton radioDelay4,
      @NonNull MaterialRadioButton radioDelay5, @NonNull RadioGroup radioGroupBackground,
      @NonNull RadioGroup radioGroupDelay, @NonNull TextView textMysettings) {
    this.rootView = rootView;
    this.buttonMysettings = buttonMysettings;
    this.radioBackgroundWhite = radioBackgroundWhite;
    this.radioBackgroundWood = radioBackgroundWood;
    this.radioDelay1 = radioDelay1;
    this.radioDelay2 = radioDelay2;
    this.radioDelay3 = radioDelay3;
    this.radioDelay4 = radioDelay4;
    this.radioDelay5 = radioDelay5;
    this.radioGroupBackground = radioGroupBackground;
    this.radioGroupDelay = radioGroupDelay;
    this.textMysettings = textMysettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMysettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMysettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's top view, which bind casts to ConstraintLayout;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mysettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of fragment_mysettings, or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static FragmentMysettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run button, background radios, delay radios 1 to 5, groups, then text. id is updated
    // before each one, so if radio_delay_3 and radio_group_delay were both missing, the break at
    // radio_delay_3 fires first and the message names only that ID.
    missingId: {
      id = R.id.button_mysettings;
      MaterialButton buttonMysettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonMysettings == null) {
        break missingId;
      }

      id = R.id.radio_background_white;
      MaterialRadioButton radioBackgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioBackgroundWhite == null) {
        break missingId;
      }

      id = R.id.radio_background_wood;
      MaterialRadioButton radioBackgroundWood = ViewBindings.findChildViewById(rootView, id);
      if (radioBackgroundWood == null) {
        break missingId;
      }

      id = R.id.radio_delay_1;
      MaterialRadioButton radioDelay1 = ViewBindings.findChildViewById(rootView, id);
      if (radioDelay1 == null) {
        break missingId;
      }

      id = R.id.radio_delay_2;
      MaterialRadioButton radioDelay2 = ViewBindings.findChildViewById(rootView, id);
      if (radioDelay2 == null) {
        break missingId;
      }

      id = R.id.radio_delay_3;
      MaterialRadioButton radioDelay3 = ViewBindings.findChildViewById(rootView, id);
      if (radioDelay3 == null) {
        break missingId;
      }

      id = R.id.radio_delay_4;
      MaterialRadioButton radioDelay4 = ViewBindings.findChildViewById(rootView, id);
      if (radioDelay4 == null) {
        break missingId;
      }

      id = R.id.radio_delay_5;
      MaterialRadioButton radioDelay5 = ViewBindings.findChildViewById(rootView, id);
      if (radioDelay5 == null) {
        break missingId;
      }

      id = R.id.radio_group_background;
      RadioGroup radioGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBackground == null) {
        break missingId;
      }

      id = R.id.radio_group_delay;
      RadioGroup radioGroupDelay = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDelay == null) {
        break missingId;
      }

      id = R.id.text_mysettings;
      TextView textMysettings = ViewBindings.findChildViewById(rootView, id);
      if (textMysettings == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views.
      return new FragmentMysettingsBinding((ConstraintLayout) rootView, buttonMysettings,
          radioBackgroundWhite, radioBackgroundWood, radioDelay1, radioDelay2, radioDelay3,
          radioDelay4, radioDelay5, radioGroupBackground, radioGroupDelay, textMysettings);
    }
    // The message uses the full resource name, e.g. "com.evvinix.xqipu:id/radio_group_delay", not
    // the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_gif_config layout, a LinearLayout root, to a holder exposing two text fields,
 * two TextInputLayouts, three RadioGroups and nine MaterialRadioButtons. Either inflate overload
 * inflates the layout and hands the tree to bind. bind looks up all sixteen children, throws on
 * the first one missing, and builds the holder. Buttons and groups are bound as separate fields,
 * so a choice can be read through a group's checked ID or through each button's checked state.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class DialogGifConfigBinding implements ViewBinding {
  /**
   * Private, exposed only via getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the two TextInputEditText fields hold typed text. eventTextInputLayout and
   * titleTextInputLayout are bound as separate wrappers, and nothing in this class ties either
   * wrapper to a particular edit field.
   */
  @NonNull
  public final TextInputEditText buildgifGenerator;

  @NonNull
  public final TextInputEditText buildgifTitle;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  /**
   * radio1 through radio3 are bound on their own, with no link to any RadioGroup field here; which
   * group holds them is set by the layout, not by this class.
   */
  @NonNull
  public final MaterialRadioButton radio1;

  @NonNull
  public final MaterialRadioButton radio15;

  @NonNull
  public final MaterialRadioButton radio2;

  @NonNull
  public final MaterialRadioButton radio25;

  @NonNull
  public final MaterialRadioButton radio3;

  @NonNull
  public final MaterialRadioButton radioBackgroundWhite;

  @NonNull
  public final MaterialRadioButton radioBackgroundWood;

  /**
   * RadioGroup keeps one checked button among its RadioButton children, and
   * getCheckedRadioButtonId returns -1 when none is checked, so code reading these groups must
   * handle that case.
   */
  @NonNull
  public final RadioGroup radioGroupBackground;

  @NonNull
  public final RadioGroup radioGroupDelay;

  @NonNull
  public final RadioGroup radioGroupSize;

  @NonNull
  public final MaterialRadioButton radioSizeBig;

  @NonNull
  public final MaterialRadioButton radioSizeStandard;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Parameter order matches the field order. Nine of them share the MaterialRadioButton type, so a
   * swap between them would still compile; bind is the only caller.
   */
  private DialogGifConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText buildgifGenerator, @NonNull TextInputEditText buildgifTitle,
      @NonNull TextInputLayout eventTextInputLayout, @NonNull MaterialRadioButton radio1,
      @NonNull MaterialRadioButton radio15, @NonNull MaterialRadioButton radio2,
      @NonNull MaterialRadioButton radio25, @NonNull MaterialRadioButton radio3,
      @NonNull MaterialRadioButton radioBackgroundWhite,
      @NonNull MaterialRadioButton radioBackgroundWood, @NonNull RadioGroup radioGroupBackground,
      @NonNull RadioGroup radioGroupDelay, @NonNull RadioGroup radioGroupSize,
      @NonNull MaterialRadioButton radioSizeBig,
      @NonNull MaterialRadioButton radioSizeStandard,
      @NonNull TextInputLayout titleTextInputLayout) {
    // All sixteen child fields and the root are final and set once here, so the holder cannot
    // change after bind returns.
    this.rootView = rootView;
    this.buildgifGenerator = buildgifGenerator;
    this.buildgifTitle = buildgifTitle;
    this.eventTextInputLayout = eventTextInputLayout;
    this.radio1 = radio1;
    this.radio15 = radio15;
    this.radio2 = radio2;
    this.radio25 = radio25;
    this.radio3 = radio3;
    this.radioBackgroundWhite = radioBackgroundWhite;
    this.radioBackgroundWood = radioBackgroundWood;
    this.radioGroupBackground = radioGroupBackground;
    this.radioGroupDelay = radioGroupDelay;
    this.radioGroupSize = radioGroupSize;
    this.radioSizeBig = radioSizeBig;
    this.radioSizeStandard = radioSizeStandard;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached tree; the caller places getRoot wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the LinearLayout root that bind expects;
    // the optional attach follows by hand.
    View root = inflater.inflate(R.layout.dialog_gif_config, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifConfigBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break from the labeled block leaves the failing ID
    // for the error message.
    int id;
    missingId: {
      id = R.id.buildgif_generator;
      TextInputEditText buildgifGenerator = ViewBindings.findChildViewById(rootView, id);
      if (buildgifGenerator == null) {
        break missingId;
      }

      id = R.id.buildgif_title;
      TextInputEditText buildgifTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildgifTitle == null) {
        break missingId;
      }

      id = R.id.eventTextInputLayout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      // The field name drops the underscores of the ID, as radio_1_5 becomes radio15. Only the ID
      // matters for the lookup, and each result is cast to MaterialRadioButton.
      id = R.id.radio_1;
      MaterialRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_1_5;
      MaterialRadioButton radio15 = ViewBindings.findChildViewById(rootView, id);
      if (radio15 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      MaterialRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_2_5;
      MaterialRadioButton radio25 = ViewBindings.findChildViewById(rootView, id);
      if (radio25 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      MaterialRadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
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

      // Groups are looked up after their buttons. Each lookup is independent, so this order only
      // decides which missing ID is reported first.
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

      id = R.id.radio_group_size;
      RadioGroup radioGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSize == null) {
        break missingId;
      }

      id = R.id.radio_size_big;
      MaterialRadioButton radioSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (radioSizeBig == null) {
        break missingId;
      }

      id = R.id.radio_size_standard;
      MaterialRadioButton radioSizeStandard = ViewBindings.findChildViewById(rootView, id);
      if (radioSizeStandard == null) {
        break missingId;
      }

      // Final check. If all sixteen views are present with the expected types, control reaches the
      // constructor call below.
      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a wrong root type fails
      // here with ClassCastException.
      return new DialogGifConfigBinding((LinearLayout) rootView, buildgifGenerator, buildgifTitle,
          eventTextInputLayout, radio1, radio15, radio2, radio25, radio3, radioBackgroundWhite,
          radioBackgroundWood, radioGroupBackground, radioGroupDelay, radioGroupSize, radioSizeBig,
          radioSizeStandard, titleTextInputLayout);
    }
    // Reached only after a break. If radio_size_big alone were absent, id would hold that ID, and
    // the message would end with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the screen2fen layout: a ConstraintLayout root with five Buttons, two LinearLayouts, a
 * FenImageView, an ImageView, two MaterialRadioButtons, a RadioGroup and a TextView. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds all thirteen children by ID
 * in a fixed order before calling the private constructor. A missing child makes bind throw
 * NullPointerException naming it, so any binding a caller receives has every field set.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.view.FenImageView;

public final class FragmentScreen2fenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChallenge;

  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonLuru;

  @NonNull
  public final Button buttonTuiyan;

  @NonNull
  public final LinearLayout buttonsScreen2fenNavs;

  /**
   * Typed as the project's own view class; bind assigns the lookup result to this type, so the
   * layout must declare a FenImageView under fen_image_result.
   */
  @NonNull
  public final FenImageView fenImageResult;

  @NonNull
  public final ImageView imageOriginal;

  @NonNull
  public final LinearLayout linearLayoutResultWrapper;

  @NonNull
  public final MaterialRadioButton radioFirstBlack;

  @NonNull
  public final MaterialRadioButton radioFirstRed;

  @NonNull
  public final RadioGroup radioGroupFirst;

  @NonNull
  public final TextView textScreen2fen;

  /**
   * Private; bind passes the thirteen views in the same order as the fields are declared.
   */
  private FragmentScreen2fenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChallenge, @NonNull Button buttonCopy, @NonNull Button buttonEdit,
      @NonNull Button buttonLuru, @NonNull Button buttonTuiyan,
      @NonNull LinearLayout buttonsScreen2fenNavs, @NonNull FenImageView fenImageResult,
      @NonNull ImageView imageOriginal, @NonNull LinearLayout linearLayoutResultWrapper,
      @NonNull MaterialRadioButton radioFirstBlack, @NonNull MaterialRadioButton radioFirstRed,
      @NonNull RadioGroup radioGroupFirst, @NonNull TextView textScreen2fen) {
    this.rootView = rootView;
    this.buttonChallenge = buttonChallenge;
    this.buttonCopy = buttonCopy;
    this.buttonEdit = buttonEdit;
    this.buttonLuru = buttonLuru;
    this.buttonTuiyan = buttonTuiyan;
    this.buttonsScreen2fenNavs = buttonsScreen2fenNavs;
    this.fenImageResult = fenImageResult;
    this.imageOriginal = imageOriginal;
    this.linearLayoutResultWrapper = linearLayoutResultWrapper;
    this.radioFirstBlack = radioFirstBlack;
    this.radioFirstRed = radioFirstRed;
    this.radioGroupFirst = radioGroupFirst;
    this.textScreen2fen = textScreen2fen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root comes back detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static FragmentScreen2fenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreen2fenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout
    // parameters from parent; adding it to parent happens only below.
    View root = inflater.inflate(R.layout.fragment_screen2fen, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, and the first null ends the search. For example, if only
   * radio_group_first is missing, the eleven lookups before it succeed and id is left at
   * R.id.radio_group_first. text_screen2fen is then never searched, and the exception names
   * radio_group_first.
   */
  @NonNull
  public static FragmentScreen2fenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.button_challenge;
      Button buttonChallenge = ViewBindings.findChildViewById(rootView, id);
      if (buttonChallenge == null) {
        break missingId;
      }

      id = R.id.button_copy;
      Button buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_luru;
      Button buttonLuru = ViewBindings.findChildViewById(rootView, id);
      if (buttonLuru == null) {
        break missingId;
      }

      id = R.id.button_tuiyan;
      Button buttonTuiyan = ViewBindings.findChildViewById(rootView, id);
      if (buttonTuiyan == null) {
        break missingId;
      }

      id = R.id.buttons_screen2fen_navs;
      LinearLayout buttonsScreen2fenNavs = ViewBindings.findChildViewById(rootView, id);
      if (buttonsScreen2fenNavs == null) {
        break missingId;
      }

      id = R.id.fen_image_result;
      // The generic lookup is typed to FenImageView here, so a view of another class at this ID
      // throws ClassCastException on assignment instead of taking the break.
      FenImageView fenImageResult = ViewBindings.findChildViewById(rootView, id);
      if (fenImageResult == null) {
        break missingId;
      }

      id = R.id.image_original;
      ImageView imageOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imageOriginal == null) {
        break missingId;
      }

      id = R.id.linear_layout_result_wrapper;
      LinearLayout linearLayoutResultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutResultWrapper == null) {
        break missingId;
      }

      id = R.id.radio_first_black;
      MaterialRadioButton radioFirstBlack = ViewBindings.findChildViewById(rootView, id);
      if (radioFirstBlack == null) {
        break missingId;
      }

      id = R.id.radio_first_red;
      MaterialRadioButton radioFirstRed = ViewBindings.findChildViewById(rootView, id);
      if (radioFirstRed == null) {
        break missingId;
      }

      id = R.id.radio_group_first;
      RadioGroup radioGroupFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFirst == null) {
        break missingId;
      }

      id = R.id.text_screen2fen;
      TextView textScreen2fen = ViewBindings.findChildViewById(rootView, id);
      if (textScreen2fen == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout root has that type.
      return new FragmentScreen2fenBinding((ConstraintLayout) rootView, buttonChallenge, buttonCopy,
          buttonEdit, buttonLuru, buttonTuiyan, buttonsScreen2fenNavs, fenImageResult, imageOriginal,
          linearLayoutResultWrapper, radioFirstBlack, radioFirstRed, radioGroupFirst,
          textScreen2fen);
    }
    // Only a break reaches here, so id names the failed lookup; getResourceName renders it as a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects fourteen views of the fragment_image2fen layout into final fields of one object: six
 * buttons, two linear layouts, an ImageView, a FenImageView, a radio group, two radio buttons and
 * a text view. inflate produces the layout root and passes it to bind. bind walks the fourteen ids
 * in a fixed order, stops at the first that cannot be found, and lets only a full set reach the
 * private constructor. The constructor copies each argument into its field without checks, so the
 * non-null guarantee rests on bind. getRoot returns the root that bind was given.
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

public final class FragmentImage2fenBinding implements ViewBinding {
  /**
   * Private, like the constructor, so the root can only come from bind and is read through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseGallery;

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
   * The field is typed FenImageView, so the view found under fen_image_result must be that class
   * or a subclass. Anything else fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final FenImageView fenImageResult;

  @NonNull
  public final ImageView imageOriginal;

  @NonNull
  public final LinearLayout linearLayoutResultWrapper;

  /**
   * Both radio buttons and their group are bound separately; bind does not check that the buttons
   * sit inside radio_group_first.
   */
  @NonNull
  public final MaterialRadioButton radioFirstBlack;

  @NonNull
  public final MaterialRadioButton radioFirstRed;

  @NonNull
  public final RadioGroup radioGroupFirst;

  @NonNull
  public final TextView textImage2fen;

  /**
   * The fourteen arguments must follow the field order exactly. Several share a type, so swapping
   * two Button or two LinearLayout arguments would still compile but bind the wrong views.
   */
  private FragmentImage2fenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseGallery, @NonNull Button buttonChallenge, @NonNull Button buttonCopy,
      @NonNull Button buttonEdit, @NonNull Button buttonLuru, @NonNull Button buttonTuiyan,
      @NonNull LinearLayout buttonsScreen2fenNavs, @NonNull FenImageView fenImageResult,
      @NonNull ImageView imageOriginal, @NonNull LinearLayout linearLayoutResultWrapper,
      @NonNull MaterialRadioButton radioFirstBlack, @NonNull MaterialRadioButton radioFirstRed,
      @NonNull RadioGroup radioGroupFirst, @NonNull TextView textImage2fen) {
    this.rootView = rootView;
    this.btnChooseGallery = btnChooseGallery;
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
    this.textImage2fen = textImage2fen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImage2fenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImage2fenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what bind receives. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_image2fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImage2fenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With fourteen lookups in sequence, the reported id is always the earliest missing one in
    // this order. For example, a layout lacking both button_copy and radio_group_first fails on
    // button_copy, the third lookup, and never reaches the later ones.
    missingId: {
      id = R.id.btn_choose_gallery;
      Button btnChooseGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseGallery == null) {
        break missingId;
      }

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

      id = R.id.text_image2fen;
      TextView textImage2fen = ViewBindings.findChildViewById(rootView, id);
      if (textImage2fen == null) {
        break missingId;
      }

      // Reached only when all fourteen references are non-null. The cast to ConstraintLayout comes
      // after them, so a root of another type fails with ClassCastException rather than a
      // missing-id message.
      return new FragmentImage2fenBinding((ConstraintLayout) rootView, btnChooseGallery,
          buttonChallenge, buttonCopy, buttonEdit, buttonLuru, buttonTuiyan, buttonsScreen2fenNavs,
          fenImageResult, imageOriginal, linearLayoutResultWrapper, radioFirstBlack, radioFirstRed,
          radioGroupFirst, textImage2fen);
    }
    // id still holds the value from the failing lookup, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

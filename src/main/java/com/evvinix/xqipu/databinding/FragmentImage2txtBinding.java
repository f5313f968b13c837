/*
 * Gathers eleven views of the fragment_image2txt layout into one object of final fields: three
 * buttons, two linear layouts, an ImageView and five text views. The inflate overloads create the
 * layout root and forward it to bind. bind resolves the eleven ids in field order and builds the
 * binding only if none is missing; otherwise it throws a NullPointerException naming the first
 * gap. After construction, the object only hands out these references and the root.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentImage2txtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn_choose_gallery, image_original and linear_layout_result_wrapper are also ids bound by
   * FragmentImage2fenBinding. Each binding resolves them only below its own root.
   */
  @NonNull
  public final Button btnChooseGallery;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final LinearLayout buttonsImage2txt;

  @NonNull
  public final ImageView imageOriginal;

  @NonNull
  public final LinearLayout linearLayoutResultWrapper;

  @NonNull
  public final TextView textImage2txt;

  @NonNull
  public final TextView textImage2txtBlack;

  @NonNull
  public final TextView textImage2txtRed;

  @NonNull
  public final TextView textImage2txtResult;

  @NonNull
  public final TextView textImage2txtTitle;

  /**
   * Five TextView parameters sit side by side, and their order must match the field order. A swap
   * still compiles and silently binds the wrong text views.
   */
  private FragmentImage2txtBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseGallery, @NonNull Button buttonApply, @NonNull Button buttonCancel,
      @NonNull LinearLayout buttonsImage2txt, @NonNull ImageView imageOriginal,
      @NonNull LinearLayout linearLayoutResultWrapper, @NonNull TextView textImage2txt,
      @NonNull TextView textImage2txtBlack, @NonNull TextView textImage2txtRed,
      @NonNull TextView textImage2txtResult, @NonNull TextView textImage2txtTitle) {
    this.rootView = rootView;
    this.btnChooseGallery = btnChooseGallery;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.buttonsImage2txt = buttonsImage2txt;
    this.imageOriginal = imageOriginal;
    this.linearLayoutResultWrapper = linearLayoutResultWrapper;
    this.textImage2txt = textImage2txt;
    this.textImage2txtBlack = textImage2txtBlack;
    this.textImage2txtRed = textImage2txtRed;
    this.textImage2txtResult = textImage2txtResult;
    this.textImage2txtTitle = textImage2txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImage2txtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the root are not turned into layout
    // parameters. The root stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImage2txtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards, rather than through inflate, keeps the inflated root as the value
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_image2txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImage2txtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides the reported id. For instance, a tree missing only text_image2txt_red
    // passes the first eight lookups and fails on the ninth, reporting that id.
    missingId: {
      id = R.id.btn_choose_gallery;
      Button btnChooseGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseGallery == null) {
        break missingId;
      }

      id = R.id.button_apply;
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttons_image2txt;
      LinearLayout buttonsImage2txt = ViewBindings.findChildViewById(rootView, id);
      if (buttonsImage2txt == null) {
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

      id = R.id.text_image2txt;
      TextView textImage2txt = ViewBindings.findChildViewById(rootView, id);
      if (textImage2txt == null) {
        break missingId;
      }

      id = R.id.text_image2txt_black;
      // Each lookup assigns into a TextView, so a view with this id of an unrelated class fails
      // with ClassCastException here instead of breaking out of the block.
      TextView textImage2txtBlack = ViewBindings.findChildViewById(rootView, id);
      if (textImage2txtBlack == null) {
        break missingId;
      }

      id = R.id.text_image2txt_red;
      TextView textImage2txtRed = ViewBindings.findChildViewById(rootView, id);
      if (textImage2txtRed == null) {
        break missingId;
      }

      id = R.id.text_image2txt_result;
      TextView textImage2txtResult = ViewBindings.findChildViewById(rootView, id);
      if (textImage2txtResult == null) {
        break missingId;
      }

      id = R.id.text_image2txt_title;
      TextView textImage2txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textImage2txtTitle == null) {
        break missingId;
      }

      // Reached only with all eleven views found. The root cast comes last, so a root that is not
      // a ConstraintLayout fails with ClassCastException.
      return new FragmentImage2txtBinding((ConstraintLayout) rootView, btnChooseGallery,
          buttonApply, buttonCancel, buttonsImage2txt, imageOriginal, linearLayoutResultWrapper,
          textImage2txt, textImage2txtBlack, textImage2txtRed, textImage2txtResult,
          textImage2txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

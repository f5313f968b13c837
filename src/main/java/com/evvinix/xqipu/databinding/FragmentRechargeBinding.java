/*
 * Holds the root ConstraintLayout of the fragment_recharge layout and typed references to its
 * buttons, radio buttons, radio groups, divider, wrapper layout and text views. inflate builds the
 * layout unattached, adds it to parent only on request and passes it to bind. bind looks up each
 * view beneath the root in a fixed order, stopping at the first one not found and throwing
 * NullPointerException with that id's resource name. It calls the private constructor only when
 * all lookups succeed, so every field of a returned binding is non-null.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns for the caller to place in the view hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRechargeSave;

  @NonNull
  public final Button buttonRechargeSync;

  /**
   * Typed as plain View, so the lookup accepts any widget with this id.
   */
  @NonNull
  public final View dividerVipinfo;

  @NonNull
  public final MaterialRadioButton radioCount1;

  @NonNull
  public final MaterialRadioButton radioCount2;

  @NonNull
  public final MaterialRadioButton radioCount3;

  @NonNull
  public final MaterialRadioButton radioCount4;

  @NonNull
  public final MaterialRadioButton radioCount5;

  @NonNull
  public final RadioGroup radioGroupCount;

  @NonNull
  public final RadioGroup radioGroupProduct;

  @NonNull
  public final MaterialRadioButton radioProductDay;

  @NonNull
  public final MaterialRadioButton radioProductMonth;

  @NonNull
  public final MaterialRadioButton radioProductTenyear;

  @NonNull
  public final MaterialRadioButton radioProductYear;

  @NonNull
  public final LinearLayout syncBtnWrapper;

  @NonNull
  public final TextView textPaymentService;

  @NonNull
  public final TextView textRecharge;

  @NonNull
  public final TextView textRechargeSynctip;

  @NonNull
  public final TextView textRechargeViptip;

  private FragmentRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRechargeSave, @NonNull Button buttonRechargeSync,
      @NonNull View dividerVipinfo, @NonNull MaterialRadioButton radioCount1,
      @NonNull MaterialRadioButton radioCount2, @NonNull MaterialRadioButton radioCount3,
      @NonNull MaterialRadioButton radioCount4, @NonNull MaterialRadioButton radioCount5,
      @NonNull RadioGroup radioGroupCount, @NonNull RadioGroup radioGroupProduct,
      @NonNull MaterialRadioButton radioProductDay, @NonNull MaterialRadioButton radioProductMonth,
      @NonNull MaterialRadioButton radioProductTenyear,
      @NonNull MaterialRadioButton radioProductYear, @NonNull LinearLayout syncBtnWrapper,
      @NonNull TextView textPaymentService, @NonNull TextView textRecharge,
      @NonNull TextView textRechargeSynctip, @NonNull TextView textRechargeViptip) {
    this.rootView = rootView;
    this.buttonRechargeSave = buttonRechargeSave;
    this.buttonRechargeSync = buttonRechargeSync;
    this.dividerVipinfo = dividerVipinfo;
    this.radioCount1 = radioCount1;
    this.radioCount2 = radioCount2;
    this.radioCount3 = radioCount3;
    this.radioCount4 = radioCount4;
    this.radioCount5 = radioCount5;
    this.radioGroupCount = radioGroupCount;
    this.radioGroupProduct = radioGroupProduct;
    this.radioProductDay = radioProductDay;
    this.radioProductMonth = radioProductMonth;
    this.radioProductTenyear = radioProductTenyear;
    this.radioProductYear = radioProductYear;
    this.syncBtnWrapper = syncBtnWrapper;
    this.textPaymentService = textPaymentService;
    this.textRecharge = textRecharge;
    this.textRechargeSynctip = textRechargeSynctip;
    this.textRechargeViptip = textRechargeViptip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached hands bind the layout root itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are missing the message names only
    // the earliest one, for example button_recharge_save before text_recharge_viptip.
    missingId: {
      id = R.id.button_recharge_save;
      // findChildViewById searches the views beneath rootView, so views nested at any depth are
      // found; a root that is not a ViewGroup makes this first lookup fail.
      MaterialButton buttonRechargeSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonRechargeSave == null) {
        break missingId;
      }

      id = R.id.button_recharge_sync;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a Button throws ClassCastException rather than reaching the null check.
      Button buttonRechargeSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonRechargeSync == null) {
        break missingId;
      }

      id = R.id.divider_vipinfo;
      View dividerVipinfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerVipinfo == null) {
        break missingId;
      }

      // The count radio buttons are fetched one by one by id; nothing here links them to
      // radioGroupCount.
      id = R.id.radio_count_1;
      MaterialRadioButton radioCount1 = ViewBindings.findChildViewById(rootView, id);
      if (radioCount1 == null) {
        break missingId;
      }

      id = R.id.radio_count_2;
      MaterialRadioButton radioCount2 = ViewBindings.findChildViewById(rootView, id);
      if (radioCount2 == null) {
        break missingId;
      }

      id = R.id.radio_count_3;
      MaterialRadioButton radioCount3 = ViewBindings.findChildViewById(rootView, id);
      if (radioCount3 == null) {
        break missingId;
      }

      id = R.id.radio_count_4;
      MaterialRadioButton radioCount4 = ViewBindings.findChildViewById(rootView, id);
      if (radioCount4 == null) {
        break missingId;
      }

      id = R.id.radio_count_5;
      MaterialRadioButton radioCount5 = ViewBindings.findChildViewById(rootView, id);
      if (radioCount5 == null) {
        break missingId;
      }

      id = R.id.radio_group_count;
      RadioGroup radioGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCount == null) {
        break missingId;
      }

      id = R.id.radio_group_product;
      RadioGroup radioGroupProduct = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupProduct == null) {
        break missingId;
      }

      id = R.id.radio_product_day;
      MaterialRadioButton radioProductDay = ViewBindings.findChildViewById(rootView, id);
      if (radioProductDay == null) {
        break missingId;
      }

      id = R.id.radio_product_month;
      MaterialRadioButton radioProductMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioProductMonth == null) {
        break missingId;
      }

      id = R.id.radio_product_tenyear;
      MaterialRadioButton radioProductTenyear = ViewBindings.findChildViewById(rootView, id);
      if (radioProductTenyear == null) {
        break missingId;
      }

      id = R.id.radio_product_year;
      MaterialRadioButton radioProductYear = ViewBindings.findChildViewById(rootView, id);
      if (radioProductYear == null) {
        break missingId;
      }

      id = R.id.sync_btn_wrapper;
      LinearLayout syncBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (syncBtnWrapper == null) {
        break missingId;
      }

      id = R.id.text_payment_service;
      TextView textPaymentService = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentService == null) {
        break missingId;
      }

      id = R.id.text_recharge;
      TextView textRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.text_recharge_synctip;
      TextView textRechargeSynctip = ViewBindings.findChildViewById(rootView, id);
      if (textRechargeSynctip == null) {
        break missingId;
      }

      id = R.id.text_recharge_viptip;
      TextView textRechargeViptip = ViewBindings.findChildViewById(rootView, id);
      if (textRechargeViptip == null) {
        break missingId;
      }

      // This is reached only when all lookups succeed. The root is cast to ConstraintLayout, so
      // another root type throws ClassCastException here.
      return new FragmentRechargeBinding((ConstraintLayout) rootView, buttonRechargeSave,
          buttonRechargeSync, dividerVipinfo, radioCount1, radioCount2, radioCount3, radioCount4,
          radioCount5, radioGroupCount, radioGroupProduct, radioProductDay, radioProductMonth,
          radioProductTenyear, radioProductYear, syncBtnWrapper, textPaymentService, textRecharge,
          textRechargeSynctip, textRechargeViptip);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

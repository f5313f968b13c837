/*
 * Holds typed references to the views of the fragment_my layout, so callers can reach them without
 * calling findViewById themselves. Both inflate methods end in bind, and callers with an already
 * inflated root can call bind directly. bind looks up all nineteen required IDs under the root and
 * calls the private constructor only when every one is found. As a result, a returned instance
 * never has a null field.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind fills it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This button, the thirteen after it, the four cards and the name text view are each filled from
   * the ID with the matching snake_case name, e.g. buttonMyAboutus from R.id.button_my_aboutus.
   */
  @NonNull
  public final Button buttonMyAboutus;

  @NonNull
  public final Button buttonMyCancel;

  @NonNull
  public final Button buttonMyContactus;

  @NonNull
  public final Button buttonMyEngineconfig;

  @NonNull
  public final Button buttonMyFavorites;

  @NonNull
  public final Button buttonMyLogin;

  @NonNull
  public final Button buttonMyLogout;

  @NonNull
  public final Button buttonMyLuru;

  @NonNull
  public final Button buttonMyPrivacy;

  @NonNull
  public final Button buttonMyQiping;

  @NonNull
  public final Button buttonMyRecharge;

  @NonNull
  public final Button buttonMyRegister;

  @NonNull
  public final Button buttonMySettings;

  @NonNull
  public final Button buttonMyShares;

  @NonNull
  public final CardView cardAccount;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final CardView cardOther;

  @NonNull
  public final CardView cardQipu;

  @NonNull
  public final TextView textMyName;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonMyAboutus,
      @NonNull Button buttonMyCancel, @NonNull Button buttonMyContactus,
      @NonNull Button buttonMyEngineconfig, @NonNull Button buttonMyFavorites,
      @NonNull Button buttonMyLogin, @NonNull Button buttonMyLogout, @NonNull Button buttonMyLuru,
      @NonNull Button buttonMyPrivacy, @NonNull Button buttonMyQiping,
      @NonNull Button buttonMyRecharge, @NonNull Button buttonMyRegister,
      @NonNull Button buttonMySettings, @NonNull Button buttonMyShares,
      @NonNull CardView cardAccount, @NonNull CardView cardAvatar, @NonNull CardView cardOther,
      @NonNull CardView cardQipu, @NonNull TextView textMyName) {
    this.rootView = rootView;
    this.buttonMyAboutus = buttonMyAboutus;
    this.buttonMyCancel = buttonMyCancel;
    this.buttonMyContactus = buttonMyContactus;
    this.buttonMyEngineconfig = buttonMyEngineconfig;
    this.buttonMyFavorites = buttonMyFavorites;
    this.buttonMyLogin = buttonMyLogin;
    this.buttonMyLogout = buttonMyLogout;
    this.buttonMyLuru = buttonMyLuru;
    this.buttonMyPrivacy = buttonMyPrivacy;
    this.buttonMyQiping = buttonMyQiping;
    this.buttonMyRecharge = buttonMyRecharge;
    this.buttonMyRegister = buttonMyRegister;
    this.buttonMySettings = buttonMySettings;
    this.buttonMyShares = buttonMyShares;
    this.cardAccount = cardAccount;
    this.cardAvatar = cardAvatar;
    this.cardOther = cardOther;
    this.cardQipu = cardQipu;
    this.textMyName = textMyName;
  }

  /**
   * Returns the stored ConstraintLayout, narrowing ViewBinding's View return type so no cast is
   * needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters until the
   * view is added to some container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in
   * parent.addView.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater.inflate returns parent
    // instead of the layout's own top view, and bind needs that top view; parent is still passed
    // so the root's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of fragment_my, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id holding that
    // view's ID. For example, if button_my_aboutus is found but button_my_cancel is not, the
    // second break fires with id equal to R.id.button_my_cancel, and no later lookup runs.
    missingId: {
      id = R.id.button_my_aboutus;
      Button buttonMyAboutus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyAboutus == null) {
        break missingId;
      }

      id = R.id.button_my_cancel;
      Button buttonMyCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyCancel == null) {
        break missingId;
      }

      id = R.id.button_my_contactus;
      Button buttonMyContactus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyContactus == null) {
        break missingId;
      }

      id = R.id.button_my_engineconfig;
      Button buttonMyEngineconfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyEngineconfig == null) {
        break missingId;
      }

      id = R.id.button_my_favorites;
      Button buttonMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyFavorites == null) {
        break missingId;
      }

      id = R.id.button_my_login;
      Button buttonMyLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLogin == null) {
        break missingId;
      }

      id = R.id.button_my_logout;
      Button buttonMyLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLogout == null) {
        break missingId;
      }

      id = R.id.button_my_luru;
      Button buttonMyLuru = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLuru == null) {
        break missingId;
      }

      id = R.id.button_my_privacy;
      Button buttonMyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyPrivacy == null) {
        break missingId;
      }

      id = R.id.button_my_qiping;
      Button buttonMyQiping = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyQiping == null) {
        break missingId;
      }

      id = R.id.button_my_recharge;
      Button buttonMyRecharge = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyRecharge == null) {
        break missingId;
      }

      id = R.id.button_my_register;
      Button buttonMyRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyRegister == null) {
        break missingId;
      }

      id = R.id.button_my_settings;
      Button buttonMySettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonMySettings == null) {
        break missingId;
      }

      id = R.id.button_my_shares;
      Button buttonMyShares = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyShares == null) {
        break missingId;
      }

      id = R.id.card_account;
      CardView cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_other;
      CardView cardOther = ViewBindings.findChildViewById(rootView, id);
      if (cardOther == null) {
        break missingId;
      }

      id = R.id.card_qipu;
      CardView cardQipu = ViewBindings.findChildViewById(rootView, id);
      if (cardQipu == null) {
        break missingId;
      }

      id = R.id.text_my_name;
      TextView textMyName = ViewBindings.findChildViewById(rootView, id);
      if (textMyName == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null views.
      return new FragmentMyBinding((ConstraintLayout) rootView, buttonMyAboutus, buttonMyCancel,
          buttonMyContactus, buttonMyEngineconfig, buttonMyFavorites, buttonMyLogin, buttonMyLogout,
          buttonMyLuru, buttonMyPrivacy, buttonMyQiping, buttonMyRecharge, buttonMyRegister,
          buttonMySettings, buttonMyShares, cardAccount, cardAvatar, cardOther, cardQipu,
          textMyName);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.evvinix.xqipu:id/button_my_cancel", which is easier to read than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

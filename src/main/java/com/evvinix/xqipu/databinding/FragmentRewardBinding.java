/*
 * Binds the reward layout: a ConstraintLayout root with two Buttons and four TextViews, each held
 * in a final field. Both inflate overloads end in bind. bind finds every child by ID in a fixed
 * order and throws NullPointerException naming the first one not found, so a returned binding has
 * no null fields.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonRewardSync;

  @NonNull
  public final TextView textReward;

  @NonNull
  public final TextView textRewardOne;

  @NonNull
  public final TextView textRewardSynctip;

  @NonNull
  public final TextView textRewardViptip;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonRewardSync, @NonNull TextView textReward,
      @NonNull TextView textRewardOne, @NonNull TextView textRewardSynctip,
      @NonNull TextView textRewardViptip) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonRewardSync = buttonRewardSync;
    this.textReward = textReward;
    this.textRewardOne = textRewardOne;
    this.textRewardSynctip = textRewardSynctip;
    this.textRewardViptip = textRewardViptip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can derive the root's layout parameters from it;
    // attaching happens only below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out of the labeled block and skips the return. If the layout lacks
   * only text_reward_synctip, the first four lookups succeed and id ends as
   * R.id.text_reward_synctip, which goes into the exception, while text_reward_viptip is never
   * searched.
   */
  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.button_one;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_reward_sync;
      Button buttonRewardSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewardSync == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      id = R.id.text_reward_one;
      TextView textRewardOne = ViewBindings.findChildViewById(rootView, id);
      if (textRewardOne == null) {
        break missingId;
      }

      id = R.id.text_reward_synctip;
      TextView textRewardSynctip = ViewBindings.findChildViewById(rootView, id);
      if (textRewardSynctip == null) {
        break missingId;
      }

      id = R.id.text_reward_viptip;
      TextView textRewardViptip = ViewBindings.findChildViewById(rootView, id);
      if (textRewardViptip == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout; otherwise this
      // throws ClassCastException.
      return new FragmentRewardBinding((ConstraintLayout) rootView, buttonOne, buttonRewardSync,
          textReward, textRewardOne, textRewardSynctip, textRewardViptip);
    }
    // id here is the last ID tried, which is the missing one, and getResourceName gives its
    // readable full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the list_item_player row, a RelativeLayout with one ImageView and two TextViews, as
 * typed fields. Either inflate overload builds the row and passes it to bind, which looks up
 * player_img, player_title and player_title_name in that order and throws on the first one
 * missing. A binding therefore exists only when all three views do.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class ListItemPlayerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playerImg;

  @NonNull
  public final TextView playerTitle;

  @NonNull
  public final TextView playerTitleName;

  /**
   * Stores views that bind has already found, so none of the fields can be null.
   */
  private ListItemPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView playerImg,
      @NonNull TextView playerTitle, @NonNull TextView playerTitleName) {
    this.rootView = rootView;
    this.playerImg = playerImg;
    this.playerTitle = playerTitle;
    this.playerTitleName = playerTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params reach the root and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without the view being added; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.player_img;
      ImageView playerImg = ViewBindings.findChildViewById(rootView, id);
      if (playerImg == null) {
        break missingId;
      }

      id = R.id.player_title;
      TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }

      id = R.id.player_title_name;
      TextView playerTitleName = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ListItemPlayerBinding((RelativeLayout) rootView, playerImg, playerTitle,
          playerTitleName);
    }
    // For example, if player_title_name is absent, the first two lookups pass, id ends as
    // R.id.player_title_name, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

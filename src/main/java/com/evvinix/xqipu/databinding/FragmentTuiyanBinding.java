/*
 * Gives typed access to the three views of the fragment_tuiyan layout: a FrameLayout, a TextView
 * and a WebView. Both inflate overloads lead into bind, which finds each view in order and throws
 * on the first one that is absent, so a returned binding always holds all three. The root must be
 * a ConstraintLayout.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentTuiyanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView textTipsTuiyan;

  @NonNull
  public final WebView webviewTuiyan;

  private FragmentTuiyanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull TextView textTipsTuiyan,
      @NonNull WebView webviewTuiyan) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.textTipsTuiyan = textTipsTuiyan;
    this.webviewTuiyan = webviewTuiyan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuiyanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, there are no layout params from a container and no attaching, so the caller
    // places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuiyanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand still takes layout params from parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tuiyan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuiyanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run bannerContainer, then text_tips_tuiyan, then webview_tuiyan; id is left at
    // the first one that returns null, and the break jumps to the throw.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.text_tips_tuiyan;
      TextView textTipsTuiyan = ViewBindings.findChildViewById(rootView, id);
      if (textTipsTuiyan == null) {
        break missingId;
      }

      id = R.id.webview_tuiyan;
      WebView webviewTuiyan = ViewBindings.findChildViewById(rootView, id);
      if (webviewTuiyan == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentTuiyanBinding((ConstraintLayout) rootView, bannerContainer, textTipsTuiyan,
          webviewTuiyan);
    }
    // If only webview_tuiyan is missing, the first two lookups pass, id ends as
    // R.id.webview_tuiyan, and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

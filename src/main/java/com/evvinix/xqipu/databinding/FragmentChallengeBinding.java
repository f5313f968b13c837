package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

/**
 * Binding for R.layout.fragment_challenge: the tip line above the challenge WebView. Both are
 * non-null whenever an instance exists.
 */
public final class FragmentChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTipsChallenge;

  @NonNull
  public final WebView webviewChallenge;

  private FragmentChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTipsChallenge, @NonNull WebView webviewChallenge) {
    this.rootView = rootView;
    this.textTipsChallenge = textTipsChallenge;
    this.webviewChallenge = webviewChallenge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first missing one ends the block with id pointing at it.
    missingId: {
      id = R.id.text_tips_challenge;
      TextView textTipsChallenge = ViewBindings.findChildViewById(rootView, id);
      if (textTipsChallenge == null) {
        break missingId;
      }

      id = R.id.webview_challenge;
      WebView webviewChallenge = ViewBindings.findChildViewById(rootView, id);
      if (webviewChallenge == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentChallengeBinding((ConstraintLayout) rootView, textTipsChallenge,
          webviewChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

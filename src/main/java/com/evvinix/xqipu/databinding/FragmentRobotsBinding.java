/*
 * Binds the robots layout: a ConstraintLayout root holding a FrameLayout, a TextView and a
 * WebView. Each inflate overload inflates the layout and hands the root to bind. bind resolves the
 * three children by ID and throws NullPointerException with the resource name of the first missing
 * one.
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

public final class FragmentRobotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView textTipsRobots;

  @NonNull
  public final WebView webviewRobots;

  /**
   * Only bind constructs this, after all three lookups have returned non-null views.
   */
  private FragmentRobotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull TextView textTipsRobots,
      @NonNull WebView webviewRobots) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.textTipsRobots = textTipsRobots;
    this.webviewRobots = webviewRobots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached.
   */
  @NonNull
  public static FragmentRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_robots, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bannerContainer, then text_tips_robots, then webview_robots. If bannerContainer is
   * missing, the search stops at once and id still holds R.id.bannerContainer when the throw runs.
   */
  @NonNull
  public static FragmentRobotsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.text_tips_robots;
      TextView textTipsRobots = ViewBindings.findChildViewById(rootView, id);
      if (textTipsRobots == null) {
        break missingId;
      }

      id = R.id.webview_robots;
      WebView webviewRobots = ViewBindings.findChildViewById(rootView, id);
      if (webviewRobots == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FragmentRobotsBinding((ConstraintLayout) rootView, bannerContainer,
          textTipsRobots, webviewRobots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

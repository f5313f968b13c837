/*
 * Binds the setfen layout, whose ConstraintLayout root holds a single WebView. Each inflate
 * overload passes the new root to bind. bind looks up the WebView by ID and throws
 * NullPointerException naming it if it is absent.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentSetfenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewSetfen;

  private FragmentSetfenBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webviewSetfen) {
    this.rootView = rootView;
    this.webviewSetfen = webviewSetfen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attach.
   */
  @NonNull
  public static FragmentSetfenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetfenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setfen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetfenBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the throw follows the single lookup directly
    // and uses the same message format as the other bindings.
    int id = R.id.webview_setfen;
    WebView webviewSetfen = ViewBindings.findChildViewById(rootView, id);
    if (webviewSetfen == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout root is a ConstraintLayout.
    return new FragmentSetfenBinding((ConstraintLayout) rootView, webviewSetfen);
  }
}

/*
 * Binds the single TextView of layout_screenshot_view. inflate puts the content into the caller's
 * container, which then serves as the root, while bind wraps any view that already contains
 * tv_screenshot.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class LayoutScreenshotViewBinding implements ViewBinding {
  /**
   * This is the caller's container rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvScreenshot;

  private LayoutScreenshotViewBinding(@NonNull View rootView, @NonNull TextView tvScreenshot) {
    this.rootView = rootView;
    this.tvScreenshot = tvScreenshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent, which bind below then uses as the root.
    inflater.inflate(R.layout.layout_screenshot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutScreenshotViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the throw is reached only when tv_screenshot is missing, so its name
    // is always the one reported.
    missingId: {
      id = R.id.tv_screenshot;
      TextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshot == null) {
        break missingId;
      }

      return new LayoutScreenshotViewBinding(rootView, tvScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

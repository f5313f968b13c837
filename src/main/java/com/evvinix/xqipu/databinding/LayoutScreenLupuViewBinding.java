/*
 * Binds the views of layout_screen_lupu_view (btn_start, btn_end and a FenImageView), which are
 * placed into a container given by the caller. inflate attaches the content to parent and then
 * binds parent, so the binding's root is that container. bind may also be called directly on a
 * view that already contains all three ids.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.view.FenImageView;

public final class LayoutScreenLupuViewBinding implements ViewBinding {
  /**
   * The container passed in becomes this root, so no particular layout type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FenImageView screenlupuFenimage;

  private LayoutScreenLupuViewBinding(@NonNull View rootView, @NonNull Button btnEnd,
      @NonNull Button btnStart, @NonNull FenImageView screenlupuFenimage) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.screenlupuFenimage = screenlupuFenimage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenLupuViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The guard turns a null parent into a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates and attaches in one step, so nothing needs to be added separately afterwards.
    inflater.inflate(R.layout.layout_screen_lupu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutScreenLupuViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_end is checked first and screenlupu_fenimage last; id names the first one that is
    // absent.
    missingId: {
      id = R.id.btn_end;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.screenlupu_fenimage;
      FenImageView screenlupuFenimage = ViewBindings.findChildViewById(rootView, id);
      if (screenlupuFenimage == null) {
        break missingId;
      }

      // There is no cast, so any root type passes as long as all three views are found.
      return new LayoutScreenLupuViewBinding(rootView, btnEnd, btnStart, screenlupuFenimage);
    }
    // For example, if only screenlupu_fenimage is missing, the message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

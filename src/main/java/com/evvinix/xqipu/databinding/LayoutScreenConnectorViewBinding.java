/*
 * Binds the views of layout_screen_connector_view (btn_start, btn_end and a FenImageView). inflate
 * puts them inside a container the caller supplies and binds that container, so getRoot returns
 * the caller's own view, not a new one. bind also works on any view that already contains the
 * three ids.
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

public final class LayoutScreenConnectorViewBinding implements ViewBinding {
  /**
   * Left as View because the root is the caller's container and may be of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnEnd;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FenImageView connectorFenimage;

  private LayoutScreenConnectorViewBinding(@NonNull View rootView, @NonNull Button btnEnd,
      @NonNull Button btnStart, @NonNull FenImageView connectorFenimage) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.connectorFenimage = connectorFenimage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenConnectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" when called without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent because parent is non-null.
    inflater.inflate(R.layout.layout_screen_connector_view, parent);
    // Calling this twice on the same parent attaches the content a second time.
    return bind(parent);
  }

  @NonNull
  public static LayoutScreenConnectorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btn_end, btn_start, connector_fenimage; a missing btn_end stops the search at
    // once with id equal to R.id.btn_end.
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

      id = R.id.connector_fenimage;
      FenImageView connectorFenimage = ViewBindings.findChildViewById(rootView, id);
      if (connectorFenimage == null) {
        break missingId;
      }

      return new LayoutScreenConnectorViewBinding(rootView, btnEnd, btnStart, connectorFenimage);
    }
    // The resource name identifies exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_screen_config layout to final fields for one TextInputEditText, one
 * TextInputLayout, two RadioGroups and twelve MaterialRadioButtons split into a connector-delay
 * set and a lupu-delay set of six each. Instances come only from bind, reached directly or through
 * either inflate overload. bind either finds all sixteen views under the root and hands them to
 * the private constructor, or throws a NullPointerException naming the first id it could not find,
 * so callers never see a partly filled binding.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class DialogScreenConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText connectorScale;

  @NonNull
  public final RadioGroup groupConnectorDelay;

  @NonNull
  public final RadioGroup groupLupuDelay;

  /**
   * Field names are the ids in camel case with underscores dropped, so connector_scale becomes
   * connectorScale and radio_connector_delay_0_5 becomes radioConnectorDelay05.
   */
  @NonNull
  public final MaterialRadioButton radioConnectorDelay05;

  @NonNull
  public final MaterialRadioButton radioConnectorDelay1;

  @NonNull
  public final MaterialRadioButton radioConnectorDelay2;

  @NonNull
  public final MaterialRadioButton radioConnectorDelay3;

  @NonNull
  public final MaterialRadioButton radioConnectorDelay4;

  @NonNull
  public final MaterialRadioButton radioConnectorDelay5;

  /**
   * The lupu-delay buttons mirror the connector-delay ones above, with ids radio_lupu_delay_0_5
   * and radio_lupu_delay_1 through radio_lupu_delay_5.
   */
  @NonNull
  public final MaterialRadioButton radioLupuDelay05;

  @NonNull
  public final MaterialRadioButton radioLupuDelay1;

  @NonNull
  public final MaterialRadioButton radioLupuDelay2;

  @NonNull
  public final MaterialRadioButton radioLupuDelay3;

  @NonNull
  public final MaterialRadioButton radioLupuDelay4;

  @NonNull
  public final MaterialRadioButton radioLupuDelay5;

  /**
   * The only TextInputLayout here; it is looked up last, under id scaleTextInputLayout, which
   * unlike the other ids is already camel case in the layout.
   */
  @NonNull
  public final TextInputLayout scaleTextInputLayout;

  /**
   * Seventeen parameters, fourteen of them in runs of the same type; bind must pass them in
   * exactly this order, since swapping two delay buttons would compile and silently bind the wrong
   * views.
   */
  private DialogScreenConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText connectorScale, @NonNull RadioGroup groupConnectorDelay,
      @NonNull RadioGroup groupLupuDelay, @NonNull MaterialRadioButton radioConnectorDelay05,
      @NonNull MaterialRadioButton radioConnectorDelay1,
      @NonNull MaterialRadioButton radioConnectorDelay2,
      @NonNull MaterialRadioButton radioConnectorDelay3,
      @NonNull MaterialRadioButton radioConnectorDelay4,
      @NonNull MaterialRadioButton radioConnectorDelay5,
      @NonNull MaterialRadioButton radioLupuDelay05,
      @NonNull MaterialRadioButton radioLupuDelay1, @NonNull MaterialRadioButton radioLupuDelay2,
      @NonNull MaterialRadioButton radioLupuDelay3, @NonNull MaterialRadioButton radioLupuDelay4,
      @NonNull MaterialRadioButton radioLupuDelay5,
      @NonNull TextInputLayout scaleTextInputLayout) {
    this.rootView = rootView;
    this.connectorScale = connectorScale;
    this.groupConnectorDelay = groupConnectorDelay;
    this.groupLupuDelay = groupLupuDelay;
    this.radioConnectorDelay05 = radioConnectorDelay05;
    this.radioConnectorDelay1 = radioConnectorDelay1;
    this.radioConnectorDelay2 = radioConnectorDelay2;
    this.radioConnectorDelay3 = radioConnectorDelay3;
    this.radioConnectorDelay4 = radioConnectorDelay4;
    this.radioConnectorDelay5 = radioConnectorDelay5;
    this.radioLupuDelay05 = radioLupuDelay05;
    this.radioLupuDelay1 = radioLupuDelay1;
    this.radioLupuDelay2 = radioLupuDelay2;
    this.radioLupuDelay3 = radioLupuDelay3;
    this.radioLupuDelay4 = radioLupuDelay4;
    this.radioLupuDelay5 = radioLupuDelay5;
    this.scaleTextInputLayout = scaleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, which is the view to set as the
    // dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogScreenConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root; the
    // addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_screen_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenConfigBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each block sets id, looks the view up under rootView and breaks on null; with sixteen
    // lookups, a layout missing radio_lupu_delay_2 passes the first eleven and the message names
    // that id.
    missingId: {
      id = R.id.connector_scale;
      TextInputEditText connectorScale = ViewBindings.findChildViewById(rootView, id);
      if (connectorScale == null) {
        break missingId;
      }

      id = R.id.group_connector_delay;
      RadioGroup groupConnectorDelay = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectorDelay == null) {
        break missingId;
      }

      id = R.id.group_lupu_delay;
      RadioGroup groupLupuDelay = ViewBindings.findChildViewById(rootView, id);
      if (groupLupuDelay == null) {
        break missingId;
      }

      // Connector-delay buttons are checked smallest suffix first, then all six lupu-delay
      // buttons, matching the constructor's parameter order.
      id = R.id.radio_connector_delay_0_5;
      MaterialRadioButton radioConnectorDelay05 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay05 == null) {
        break missingId;
      }

      id = R.id.radio_connector_delay_1;
      MaterialRadioButton radioConnectorDelay1 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay1 == null) {
        break missingId;
      }

      id = R.id.radio_connector_delay_2;
      MaterialRadioButton radioConnectorDelay2 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay2 == null) {
        break missingId;
      }

      id = R.id.radio_connector_delay_3;
      MaterialRadioButton radioConnectorDelay3 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay3 == null) {
        break missingId;
      }

      id = R.id.radio_connector_delay_4;
      MaterialRadioButton radioConnectorDelay4 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay4 == null) {
        break missingId;
      }

      id = R.id.radio_connector_delay_5;
      MaterialRadioButton radioConnectorDelay5 = ViewBindings.findChildViewById(rootView, id);
      if (radioConnectorDelay5 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_0_5;
      MaterialRadioButton radioLupuDelay05 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay05 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_1;
      MaterialRadioButton radioLupuDelay1 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay1 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_2;
      MaterialRadioButton radioLupuDelay2 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay2 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_3;
      MaterialRadioButton radioLupuDelay3 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay3 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_4;
      MaterialRadioButton radioLupuDelay4 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay4 == null) {
        break missingId;
      }

      id = R.id.radio_lupu_delay_5;
      MaterialRadioButton radioLupuDelay5 = ViewBindings.findChildViewById(rootView, id);
      if (radioLupuDelay5 == null) {
        break missingId;
      }

      id = R.id.scaleTextInputLayout;
      TextInputLayout scaleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (scaleTextInputLayout == null) {
        break missingId;
      }

      // Only reached with all sixteen views found; the cast requires the layout's top view to be a
      // LinearLayout, otherwise ClassCastException is thrown rather than the missing-view error.
      return new DialogScreenConfigBinding((LinearLayout) rootView, connectorScale,
          groupConnectorDelay, groupLupuDelay, radioConnectorDelay05, radioConnectorDelay1,
          radioConnectorDelay2, radioConnectorDelay3, radioConnectorDelay4, radioConnectorDelay5,
          radioLupuDelay05, radioLupuDelay1, radioLupuDelay2, radioLupuDelay3, radioLupuDelay4,
          radioLupuDelay5, scaleTextInputLayout);
    }
    // The break leaves id at the failing lookup, so the resource name here identifies exactly the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

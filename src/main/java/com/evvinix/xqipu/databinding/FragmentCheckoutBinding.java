/*
 * Wraps one inflated checkout layout, so that callers reach its views through typed fields instead
 * of looking them up by id. Each inflate overload builds the view tree and passes its root to
 * bind. Bind resolves each required child by id and hands the results to the private constructor.
 * The fields are set once there and are final. Callers can inflate a new tree, or bind a tree that
 * is already inflated, such as a fragment's view.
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

/**
 * Holds the views of R.layout.fragment_checkout: the five order lines and the pay and refresh
 * buttons; the layout starts the refresh button gone. All seven are non-null once bind returns.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * This is what getRoot returns. Bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCheckoutPay;

  @NonNull
  public final Button buttonCheckoutRefresh;

  @NonNull
  public final TextView textCheckoutCount;

  @NonNull
  public final TextView textCheckoutMethod;

  @NonNull
  public final TextView textCheckoutName;

  @NonNull
  public final TextView textCheckoutStatus;

  @NonNull
  public final TextView textCheckoutTotal;

  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCheckoutPay, @NonNull Button buttonCheckoutRefresh,
      @NonNull TextView textCheckoutCount, @NonNull TextView textCheckoutMethod,
      @NonNull TextView textCheckoutName, @NonNull TextView textCheckoutStatus,
      @NonNull TextView textCheckoutTotal) {
    this.rootView = rootView;
    this.buttonCheckoutPay = buttonCheckoutPay;
    this.buttonCheckoutRefresh = buttonCheckoutRefresh;
    this.textCheckoutCount = textCheckoutCount;
    this.textCheckoutMethod = textCheckoutMethod;
    this.textCheckoutName = textCheckoutName;
    this.textCheckoutStatus = textCheckoutStatus;
    this.textCheckoutTotal = textCheckoutTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and does not attach. The returned root is left for the caller to add
    // to a parent, or to hand over as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found. The lookups run in a fixed order: the two buttons first, then the five text views.
    // For example, if only the refresh button is absent, the pay button is found, id holds
    // button_checkout_refresh, and the loop stops before any text view is looked up.
    missingId: {
      id = R.id.button_checkout_pay;
      Button buttonCheckoutPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckoutPay == null) {
        break missingId;
      }

      id = R.id.button_checkout_refresh;
      Button buttonCheckoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckoutRefresh == null) {
        break missingId;
      }

      id = R.id.text_checkout_count;
      TextView textCheckoutCount = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutCount == null) {
        break missingId;
      }

      id = R.id.text_checkout_method;
      TextView textCheckoutMethod = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutMethod == null) {
        break missingId;
      }

      id = R.id.text_checkout_name;
      TextView textCheckoutName = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutName == null) {
        break missingId;
      }

      id = R.id.text_checkout_status;
      TextView textCheckoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutStatus == null) {
        break missingId;
      }

      id = R.id.text_checkout_total;
      TextView textCheckoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (textCheckoutTotal == null) {
        break missingId;
      }

      // This line runs only after all seven lookups have returned non-null, which is how the
      // non-null guarantee on the fields is kept.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, buttonCheckoutPay,
          buttonCheckoutRefresh, textCheckoutCount, textCheckoutMethod, textCheckoutName,
          textCheckoutStatus, textCheckoutTotal);
    }
    // The numeric id is turned into its resource name so that the failure names the missing view
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, means no caller can ever hold a
    // binding with a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

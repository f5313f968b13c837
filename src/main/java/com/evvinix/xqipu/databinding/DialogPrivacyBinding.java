/*
 * Wraps the inflated dialog_privacy layout so calling code reaches its single TextView through a
 * typed field rather than a findViewById call. Both inflate overloads build the view tree and pass
 * it to bind, which checks that text_privacy_no2 is present and throws a NullPointerException
 * naming that id if not. getRoot returns the LinearLayout at the top for use as the dialog's
 * content.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPrivacyNo2;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView textPrivacyNo2) {
    this.rootView = rootView;
    this.textPrivacyNo2 = textPrivacyNo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when given, only supplies layout parameters;
    // attaching happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.text_privacy_no2;
      TextView textPrivacyNo2 = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyNo2 == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((LinearLayout) rootView, textPrivacyNo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

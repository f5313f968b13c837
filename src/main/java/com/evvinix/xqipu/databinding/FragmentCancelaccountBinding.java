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
 * Binding for R.layout.fragment_cancelaccount with its warning text and the cancel button.
 * Both are non-null whenever an instance exists.
 */
public final class FragmentCancelaccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancelaccount;

  @NonNull
  public final TextView textCancelaccount;

  private FragmentCancelaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancelaccount, @NonNull TextView textCancelaccount) {
    this.rootView = rootView;
    this.buttonCancelaccount = buttonCancelaccount;
    this.textCancelaccount = textCancelaccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancelaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelaccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first missing one ends the block with id pointing at it.
    missingId: {
      id = R.id.button_cancelaccount;
      Button buttonCancelaccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelaccount == null) {
        break missingId;
      }

      id = R.id.text_cancelaccount;
      TextView textCancelaccount = ViewBindings.findChildViewById(rootView, id);
      if (textCancelaccount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentCancelaccountBinding((ConstraintLayout) rootView, buttonCancelaccount,
          textCancelaccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

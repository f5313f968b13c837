/*
 * Binds fragment_myaccount, whose only required child is the text_myaccount TextView. Both inflate
 * methods inflate the layout and call bind. bind either builds the binding or throws
 * NullPointerException carrying the missing ID's resource name.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentMyaccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMyaccount;

  private FragmentMyaccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMyaccount) {
    this.rootView = rootView;
    this.textMyaccount = textMyaccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's top view rather than parent, which bind casts to
    // ConstraintLayout; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_myaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyaccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be R.id.text_myaccount when the break runs.
    missingId: {
      id = R.id.text_myaccount;
      TextView textMyaccount = ViewBindings.findChildViewById(rootView, id);
      if (textMyaccount == null) {
        break missingId;
      }

      return new FragmentMyaccountBinding((ConstraintLayout) rootView, textMyaccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

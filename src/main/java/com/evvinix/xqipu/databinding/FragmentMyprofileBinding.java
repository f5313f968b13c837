/*
 * Binds fragment_myprofile, whose only required child is the text_myprofile TextView. Both inflate
 * methods inflate the layout and call bind. bind returns a binding with a non-null textMyprofile,
 * or throws NullPointerException naming that ID.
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

public final class FragmentMyprofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMyprofile;

  private FragmentMyprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMyprofile) {
    this.rootView = rootView;
    this.textMyprofile = textMyprofile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view, which bind casts to
    // ConstraintLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyprofileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup only, so the ID reported after a break is always R.id.text_myprofile.
    missingId: {
      id = R.id.text_myprofile;
      TextView textMyprofile = ViewBindings.findChildViewById(rootView, id);
      if (textMyprofile == null) {
        break missingId;
      }

      return new FragmentMyprofileBinding((ConstraintLayout) rootView, textMyprofile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Holds the views of R.layout.fragment_aboutus: the app name, two lines about the app, the
 * privacy text with its links and the filing line. All five are non-null once bind returns.
 */
public final class FragmentAboutusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textAboutus;

  @NonNull
  public final TextView textAboutus1;

  @NonNull
  public final TextView textAboutus2;

  @NonNull
  public final TextView textBeian;

  @NonNull
  public final TextView textPrivacyAboutus;

  private FragmentAboutusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textAboutus,
      @NonNull TextView textAboutus1, @NonNull TextView textAboutus2, @NonNull TextView textBeian,
      @NonNull TextView textPrivacyAboutus) {
    this.rootView = rootView;
    this.textAboutus = textAboutus;
    this.textAboutus1 = textAboutus1;
    this.textAboutus2 = textAboutus2;
    this.textBeian = textBeian;
    this.textPrivacyAboutus = textPrivacyAboutus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root; addView
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first missing one ends the block with id pointing at it.
    missingId: {
      id = R.id.text_aboutus;
      TextView textAboutus = ViewBindings.findChildViewById(rootView, id);
      if (textAboutus == null) {
        break missingId;
      }

      id = R.id.text_aboutus1;
      TextView textAboutus1 = ViewBindings.findChildViewById(rootView, id);
      if (textAboutus1 == null) {
        break missingId;
      }

      id = R.id.text_aboutus2;
      TextView textAboutus2 = ViewBindings.findChildViewById(rootView, id);
      if (textAboutus2 == null) {
        break missingId;
      }

      id = R.id.text_beian;
      TextView textBeian = ViewBindings.findChildViewById(rootView, id);
      if (textBeian == null) {
        break missingId;
      }

      id = R.id.text_privacy_aboutus;
      TextView textPrivacyAboutus = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyAboutus == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAboutusBinding((ConstraintLayout) rootView, textAboutus, textAboutus1,
          textAboutus2, textBeian, textPrivacyAboutus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

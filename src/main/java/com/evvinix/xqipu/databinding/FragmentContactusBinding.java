/*
 * Binds the contact form layout, a ConstraintLayout root, to typed fields: one save button, four
 * text inputs, their four input layouts and a title text view. Callers either inflate through one
 * of the two inflate methods or pass an existing root to bind. bind looks up all ten views, and
 * any missing one aborts construction with an exception naming its id. The binding only references
 * views and adds no behaviour to them.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class FragmentContactusBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the concrete root class without a cast at the
   * call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContactusSave;

  @NonNull
  public final TextInputEditText contactusInfo;

  @NonNull
  public final TextInputEditText contactusMail;

  @NonNull
  public final TextInputEditText contactusName;

  @NonNull
  public final TextInputEditText contactusPhone;

  @NonNull
  public final TextInputLayout infoTextInputLayout;

  @NonNull
  public final TextInputLayout mailTextInputLayout;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final TextView textContactus;

  private FragmentContactusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContactusSave, @NonNull TextInputEditText contactusInfo,
      @NonNull TextInputEditText contactusMail, @NonNull TextInputEditText contactusName,
      @NonNull TextInputEditText contactusPhone, @NonNull TextInputLayout infoTextInputLayout,
      @NonNull TextInputLayout mailTextInputLayout, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull TextView textContactus) {
    this.rootView = rootView;
    this.buttonContactusSave = buttonContactusSave;
    this.contactusInfo = contactusInfo;
    this.contactusMail = contactusMail;
    this.contactusName = contactusName;
    this.contactusPhone = contactusPhone;
    this.infoTextInputLayout = infoTextInputLayout;
    this.mailTextInputLayout = mailTextInputLayout;
    this.nameTextInputLayout = nameTextInputLayout;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.textContactus = textContactus;
  }

  /**
   * Hands back the tree's top view, the same instance bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the result is neither attached nor given parent-derived
   * layout parameters.
   */
  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the returned view is the form's root; when
    // attachToParent is set, the addView below does the attaching, and parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all ten ids, and its type must be ConstraintLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static FragmentContactusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the constructor call; id is updated
    // before each search, so after a jump it holds the id that failed.
    missingId: {
      id = R.id.button_contactus_save;
      MaterialButton buttonContactusSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactusSave == null) {
        break missingId;
      }

      id = R.id.contactus_info;
      TextInputEditText contactusInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactusInfo == null) {
        break missingId;
      }

      id = R.id.contactus_mail;
      TextInputEditText contactusMail = ViewBindings.findChildViewById(rootView, id);
      if (contactusMail == null) {
        break missingId;
      }

      id = R.id.contactus_name;
      TextInputEditText contactusName = ViewBindings.findChildViewById(rootView, id);
      if (contactusName == null) {
        break missingId;
      }

      id = R.id.contactus_phone;
      TextInputEditText contactusPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactusPhone == null) {
        break missingId;
      }

      id = R.id.infoTextInputLayout;
      TextInputLayout infoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextInputLayout == null) {
        break missingId;
      }

      id = R.id.mailTextInputLayout;
      TextInputLayout mailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneTextInputLayout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_contactus;
      TextView textContactus = ViewBindings.findChildViewById(rootView, id);
      if (textContactus == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentContactusBinding((ConstraintLayout) rootView, buttonContactusSave,
          contactusInfo, contactusMail, contactusName, contactusPhone, infoTextInputLayout,
          mailTextInputLayout, nameTextInputLayout, phoneTextInputLayout, textContactus);
    }
    // Translates the failed id into its resource name for a readable message. If the id itself is
    // not a known resource, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

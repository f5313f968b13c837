/*
 * Holds typed references to the registration layout's root ConstraintLayout and its eleven child
 * views: a MaterialButton, a CheckBox, four TextInputEditTexts with four TextInputLayouts, and a
 * TextView. Callers get an instance in one of two ways: through either inflate overload, both of
 * which end in bind, or by calling bind on a view tree that is already inflated. bind resolves
 * every child by ID before the constructor runs. A returned binding therefore never holds a null
 * field, and if any view is absent the call throws instead of returning.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final TextInputEditText editTextMail;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPassword2;

  @NonNull
  public final TextInputLayout mailTextInputLayout;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextInputLayout password2TextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView textRegister;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRegister, @NonNull CheckBox checkboxAgree,
      @NonNull TextInputEditText editTextMail, @NonNull TextInputEditText editTextName,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputEditText editTextPassword2,
      @NonNull TextInputLayout mailTextInputLayout, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull TextInputLayout password2TextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView textRegister) {
    this.rootView = rootView;
    this.buttonRegister = buttonRegister;
    this.checkboxAgree = checkboxAgree;
    this.editTextMail = editTextMail;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPassword2 = editTextPassword2;
    this.mailTextInputLayout = mailTextInputLayout;
    this.nameTextInputLayout = nameTextInputLayout;
    this.password2TextInputLayout = password2TextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.textRegister = textRegister;
  }

  /**
   * Returns the exact view that bind received, already cast, so callers can use it as the content
   * view without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is not attached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters from parent, and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Looks up the eleven children in a fixed order and stops at the first one not found; breaking
   * out of the labeled block skips the return and lands on the throw. For example, if only
   * checkbox_agree is absent, button_register is found first, id is then set to
   * R.id.checkbox_agree, that lookup returns null, and the exception names checkbox_agree while
   * the nine later IDs are never searched.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.edit_text_mail;
      TextInputEditText editTextMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_password2;
      TextInputEditText editTextPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword2 == null) {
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

      id = R.id.password2TextInputLayout;
      TextInputLayout password2TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (password2TextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than in a lookup.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, buttonRegister, checkboxAgree,
          editTextMail, editTextName, editTextPassword, editTextPassword2, mailTextInputLayout,
          nameTextInputLayout, password2TextInputLayout, passwordTextInputLayout, textRegister);
    }
    // Reached only by a break, so id is the ID whose lookup returned null; getResourceName turns
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

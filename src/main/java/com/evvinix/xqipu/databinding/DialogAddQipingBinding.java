/*
 * Binds the dialog_add_qiping layout, rooted at a LinearLayout, to a holder exposing its comment
 * edit field and a TextInputLayout. Callers either inflate the layout through an inflate overload
 * or pass an existing tree to bind. Both paths end in bind, which fails with a
 * NullPointerException if either view is absent.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class DialogAddQipingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextComment;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  private DialogAddQipingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextComment,
      @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddQipingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree comes back detached, and its root gets no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddQipingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not parent; bind needs
    // that root.
    View root = inflater.inflate(R.layout.dialog_add_qiping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddQipingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below rootView. Its result is cast to the declared type, so a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      id = R.id.edit_text_comment;
      TextInputEditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      // If editTextComment was found but this lookup fails, id now holds this ID, so the error
      // names titleTextInputLayout.
      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      return new DialogAddQipingBinding((LinearLayout) rootView, editTextComment,
          titleTextInputLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_setfen layout, giving typed access to one TextInputEditText and one
 * TextInputLayout under a LinearLayout root. Either inflate overload inflates and calls bind,
 * which looks up edit_text_fen then titleTextInputLayout and throws a NullPointerException naming
 * the first one missing.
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

public final class DialogSetfenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextFen;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Only bind calls this, after both lookups succeed, so the two public fields are never null.
   */
  private DialogSetfenBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editTextFen,
      @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.editTextFen = editTextFen;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetfenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetfenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only supplies layout parameters; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_setfen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetfenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.edit_text_fen;
      TextInputEditText editTextFen = ViewBindings.findChildViewById(rootView, id);
      if (editTextFen == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a layout with another top-level type fails here with
      // ClassCastException.
      return new DialogSetfenBinding((LinearLayout) rootView, editTextFen, titleTextInputLayout);
    }
    // If edit_text_fen is missing, titleTextInputLayout is never looked up, so the message names
    // edit_text_fen alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds four views under the fragment_importing layout root: a MaterialButton, a
 * TextInputEditText, a TextInputLayout and a TextView. inflate builds the tree and passes its root
 * to bind, which looks up the ids in order and constructs the binding only when all are present. A
 * missing one ends in a NullPointerException naming it. The instance then just holds these
 * references and returns the root from getRoot.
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

public final class FragmentImportingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonImport;

  @NonNull
  public final TextInputEditText editTextQipu;

  /**
   * Bound as a separate field. bind does not check whether editTextQipu is nested in this layout;
   * it only requires both ids to exist below the root.
   */
  @NonNull
  public final TextInputLayout qipuTextInputLayout;

  @NonNull
  public final TextView textImporting;

  private FragmentImportingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonImport, @NonNull TextInputEditText editTextQipu,
      @NonNull TextInputLayout qipuTextInputLayout, @NonNull TextView textImporting) {
    this.rootView = rootView;
    this.buttonImport = buttonImport;
    this.editTextQipu = editTextQipu;
    this.qipuTextInputLayout = qipuTextInputLayout;
    this.textImporting = textImporting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value the inflated root. attachToParent true then adds it
    // with parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_importing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_import;
      MaterialButton buttonImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonImport == null) {
        break missingId;
      }

      id = R.id.edit_text_qipu;
      TextInputEditText editTextQipu = ViewBindings.findChildViewById(rootView, id);
      if (editTextQipu == null) {
        break missingId;
      }

      // Looked up after edit_text_qipu and before text_importing, so if both the edit text and
      // this layout are absent, the message names edit_text_qipu.
      id = R.id.qipuTextInputLayout;
      TextInputLayout qipuTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (qipuTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_importing;
      TextView textImporting = ViewBindings.findChildViewById(rootView, id);
      if (textImporting == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all four lookups, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new FragmentImportingBinding((ConstraintLayout) rootView, buttonImport, editTextQipu,
          qipuTextInputLayout, textImporting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

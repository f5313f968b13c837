/*
 * Binds the root of the fragment_export layout to its button, edit text and text view, so callers
 * can reach them without repeated id lookups. Construction goes through inflate, which inflates
 * the root and optionally attaches it, or straight through bind for a tree that already exists.
 * Either way, bind is the single path to the private constructor. A failed lookup ends in a
 * NullPointerException that names the missing id.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evvinix.xqipu.R;

public final class FragmentExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonExport;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textExport;

  private FragmentExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonExport, @NonNull EditText editText,
      @NonNull TextView textExport) {
    this.rootView = rootView;
    this.buttonExport = buttonExport;
    this.editText = editText;
    this.textExport = textExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so that bind always receives the inflated
    // layout root itself. Inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order: button_export, edit_text, text_export. The first one that
    // returns null decides the reported id, so a tree lacking both edit_text and text_export
    // reports edit_text.
    missingId: {
      id = R.id.button_export;
      MaterialButton buttonExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_export;
      TextView textExport = ViewBindings.findChildViewById(rootView, id);
      if (textExport == null) {
        break missingId;
      }

      return new FragmentExportBinding((ConstraintLayout) rootView, buttonExport, editText,
          textExport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_save_qipu layout to final fields: four TextInputLayouts, four
 * TextInputEditTexts, one AutoCompleteTextView, one RadioGroup and two MaterialRadioButtons.
 * Callers obtain an instance through either inflate overload or by calling bind on a tree inflated
 * elsewhere. bind resolves all twelve ids before constructing anything, so a binding with some
 * views missing is never handed out, and the fields point into the same tree that getRoot returns
 * for the dialog to show.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class DialogSaveQipuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout blackTextInputLayout;

  @NonNull
  public final TextInputEditText editTextBlack;

  @NonNull
  public final TextInputEditText editTextEvent;

  @NonNull
  public final TextInputEditText editTextRed;

  /**
   * Declared as AutoCompleteTextView rather than TextInputEditText, so callers get that class's
   * API, such as setAdapter for a suggestion list; if the view with id edit_text_result were of
   * another class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView editTextResult;

  @NonNull
  public final TextInputEditText editTextTitle;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  @NonNull
  public final MaterialRadioButton radioCloud;

  @NonNull
  public final RadioGroup radioGroupStore;

  @NonNull
  public final MaterialRadioButton radioLocal;

  @NonNull
  public final TextInputLayout redTextInputLayout;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Parameters are in alphabetical order of field name, and bind passes them in the same order;
   * several neighbours share a type, so swapping two, such as editTextEvent and editTextRed, would
   * still compile but bind the wrong views.
   */
  private DialogSaveQipuBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout blackTextInputLayout, @NonNull TextInputEditText editTextBlack,
      @NonNull TextInputEditText editTextEvent, @NonNull TextInputEditText editTextRed,
      @NonNull AutoCompleteTextView editTextResult, @NonNull TextInputEditText editTextTitle,
      @NonNull TextInputLayout eventTextInputLayout, @NonNull MaterialRadioButton radioCloud,
      @NonNull RadioGroup radioGroupStore, @NonNull MaterialRadioButton radioLocal,
      @NonNull TextInputLayout redTextInputLayout,
      @NonNull TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.blackTextInputLayout = blackTextInputLayout;
    this.editTextBlack = editTextBlack;
    this.editTextEvent = editTextEvent;
    this.editTextRed = editTextRed;
    this.editTextResult = editTextResult;
    this.editTextTitle = editTextTitle;
    this.eventTextInputLayout = eventTextInputLayout;
    this.radioCloud = radioCloud;
    this.radioGroupStore = radioGroupStore;
    this.radioLocal = radioLocal;
    this.redTextInputLayout = redTextInputLayout;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveQipuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the dialog root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveQipuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so parent, if non-null, only supplies layout parameters;
    // the explicit addView below attaches, and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_save_qipu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveQipuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The twelve lookups go in the same alphabetical order as the fields; the first null breaks
    // out, so only the earliest missing id is reported even if several are absent.
    missingId: {
      id = R.id.blackTextInputLayout;
      TextInputLayout blackTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackTextInputLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_black;
      TextInputEditText editTextBlack = ViewBindings.findChildViewById(rootView, id);
      if (editTextBlack == null) {
        break missingId;
      }

      id = R.id.edit_text_event;
      TextInputEditText editTextEvent = ViewBindings.findChildViewById(rootView, id);
      if (editTextEvent == null) {
        break missingId;
      }

      id = R.id.edit_text_red;
      TextInputEditText editTextRed = ViewBindings.findChildViewById(rootView, id);
      if (editTextRed == null) {
        break missingId;
      }

      id = R.id.edit_text_result;
      AutoCompleteTextView editTextResult = ViewBindings.findChildViewById(rootView, id);
      if (editTextResult == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      TextInputEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.eventTextInputLayout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      id = R.id.radio_cloud;
      MaterialRadioButton radioCloud = ViewBindings.findChildViewById(rootView, id);
      if (radioCloud == null) {
        break missingId;
      }

      id = R.id.radio_group_store;
      RadioGroup radioGroupStore = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStore == null) {
        break missingId;
      }

      id = R.id.radio_local;
      MaterialRadioButton radioLocal = ViewBindings.findChildViewById(rootView, id);
      if (radioLocal == null) {
        break missingId;
      }

      id = R.id.redTextInputLayout;
      TextInputLayout redTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (redTextInputLayout == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's top view is a
      // LinearLayout.
      return new DialogSaveQipuBinding((LinearLayout) rootView, blackTextInputLayout,
          editTextBlack, editTextEvent, editTextRed, editTextResult, editTextTitle,
          eventTextInputLayout, radioCloud, radioGroupStore, radioLocal, redTextInputLayout,
          titleTextInputLayout);
    }
    // Runs only after a break; getResourceName turns the numeric id left in id into a readable
    // name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

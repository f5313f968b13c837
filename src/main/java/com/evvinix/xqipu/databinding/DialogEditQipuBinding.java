/*
 * Gives typed access to the editing form in dialog_edit_qipu: a ScrollView holding text fields,
 * their TextInputLayout wrappers and two AutoCompleteTextView fields. Code creates the holder
 * through inflate, which inflates the layout and defers to bind, or calls bind on a tree it
 * already inflated. bind resolves all twenty child views, throws on the first one missing, and
 * passes them all to the private constructor in one call. After that the holder never changes, so
 * each field points at the same view for as long as the holder is kept.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvinix.xqipu.R;

public final class DialogEditQipuBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nine TextInputLayout fields sit beside nine TextInputEditText fields with matching names. Each
   * wrapper and its edit field are separate objects: text is read from the edit field, while
   * TextInputLayout methods such as setError act on the wrapper.
   */
  @NonNull
  public final TextInputLayout blackTeamTextInputLayout;

  @NonNull
  public final TextInputLayout blackTextInputLayout;

  @NonNull
  public final TextInputEditText editTextBlack;

  @NonNull
  public final TextInputEditText editTextBlackTeam;

  @NonNull
  public final TextInputEditText editTextEvent;

  @NonNull
  public final TextInputEditText editTextOpening;

  @NonNull
  public final TextInputEditText editTextRed;

  @NonNull
  public final TextInputEditText editTextRedTeam;

  /**
   * Typed as AutoCompleteTextView, not TextInputEditText. It can show a suggestion list from an
   * adapter as well as take typed text, and code that reads it must use this type.
   */
  @NonNull
  public final AutoCompleteTextView editTextResult;

  @NonNull
  public final TextInputEditText editTextRound;

  @NonNull
  public final TextInputEditText editTextSite;

  @NonNull
  public final TextInputEditText editTextTitle;

  /**
   * This and editTextResult are the only two AutoCompleteTextView fields here; every other edit
   * field is a TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView editTextType;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  @NonNull
  public final TextInputLayout openingTextInputLayout;

  @NonNull
  public final TextInputLayout redTeamTextInputLayout;

  @NonNull
  public final TextInputLayout redTextInputLayout;

  @NonNull
  public final TextInputLayout roundTextInputLayout;

  @NonNull
  public final TextInputLayout siteTextInputLayout;

  @NonNull
  public final TextInputLayout titleTextInputLayout;

  /**
   * Parameters follow the field order exactly, and many share a type, so two swapped arguments of
   * the same type would still compile. bind is the only caller, so its argument list must stay in
   * step with this one.
   */
  private DialogEditQipuBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout blackTeamTextInputLayout,
      @NonNull TextInputLayout blackTextInputLayout, @NonNull TextInputEditText editTextBlack,
      @NonNull TextInputEditText editTextBlackTeam, @NonNull TextInputEditText editTextEvent,
      @NonNull TextInputEditText editTextOpening, @NonNull TextInputEditText editTextRed,
      @NonNull TextInputEditText editTextRedTeam, @NonNull AutoCompleteTextView editTextResult,
      @NonNull TextInputEditText editTextRound, @NonNull TextInputEditText editTextSite,
      @NonNull TextInputEditText editTextTitle, @NonNull AutoCompleteTextView editTextType,
      @NonNull TextInputLayout eventTextInputLayout,
      @NonNull TextInputLayout openingTextInputLayout,
      @NonNull TextInputLayout redTeamTextInputLayout,
      @NonNull TextInputLayout redTextInputLayout, @NonNull TextInputLayout roundTextInputLayout,
      @NonNull TextInputLayout siteTextInputLayout, @NonNull TextInputLayout titleTextInputLayout) {
    // Every field is final and assigned exactly once here, so none can be null or reassigned after
    // bind returns.
    this.rootView = rootView;
    this.blackTeamTextInputLayout = blackTeamTextInputLayout;
    this.blackTextInputLayout = blackTextInputLayout;
    this.editTextBlack = editTextBlack;
    this.editTextBlackTeam = editTextBlackTeam;
    this.editTextEvent = editTextEvent;
    this.editTextOpening = editTextOpening;
    this.editTextRed = editTextRed;
    this.editTextRedTeam = editTextRedTeam;
    this.editTextResult = editTextResult;
    this.editTextRound = editTextRound;
    this.editTextSite = editTextSite;
    this.editTextTitle = editTextTitle;
    this.editTextType = editTextType;
    this.eventTextInputLayout = eventTextInputLayout;
    this.openingTextInputLayout = openingTextInputLayout;
    this.redTeamTextInputLayout = redTeamTextInputLayout;
    this.redTextInputLayout = redTextInputLayout;
    this.roundTextInputLayout = roundTextInputLayout;
    this.siteTextInputLayout = siteTextInputLayout;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditQipuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false yield a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditQipuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater in both cases, so bind always receives the layout root
    // itself rather than the parent it was added to.
    View root = inflater.inflate(R.layout.dialog_edit_qipu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditQipuBinding bind(@NonNull View rootView) {
    // id records the ID of the current lookup. The labeled block lets any failed check jump
    // straight to the error code below with that ID still set.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first absent ID ends the search, so removing
      // several IDs from the layout reports only the earliest one listed here.
      id = R.id.blackTeamTextInputLayout;
      TextInputLayout blackTeamTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackTeamTextInputLayout == null) {
        break missingId;
      }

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

      id = R.id.edit_text_black_team;
      TextInputEditText editTextBlackTeam = ViewBindings.findChildViewById(rootView, id);
      if (editTextBlackTeam == null) {
        break missingId;
      }

      id = R.id.edit_text_event;
      TextInputEditText editTextEvent = ViewBindings.findChildViewById(rootView, id);
      if (editTextEvent == null) {
        break missingId;
      }

      id = R.id.edit_text_opening;
      TextInputEditText editTextOpening = ViewBindings.findChildViewById(rootView, id);
      if (editTextOpening == null) {
        break missingId;
      }

      id = R.id.edit_text_red;
      TextInputEditText editTextRed = ViewBindings.findChildViewById(rootView, id);
      if (editTextRed == null) {
        break missingId;
      }

      id = R.id.edit_text_red_team;
      TextInputEditText editTextRedTeam = ViewBindings.findChildViewById(rootView, id);
      if (editTextRedTeam == null) {
        break missingId;
      }

      // Assigning to AutoCompleteTextView casts the generic result, so a view of another class
      // under this ID throws ClassCastException at this line, not the missing-view
      // NullPointerException.
      id = R.id.edit_text_result;
      AutoCompleteTextView editTextResult = ViewBindings.findChildViewById(rootView, id);
      if (editTextResult == null) {
        break missingId;
      }

      id = R.id.edit_text_round;
      TextInputEditText editTextRound = ViewBindings.findChildViewById(rootView, id);
      if (editTextRound == null) {
        break missingId;
      }

      id = R.id.edit_text_site;
      TextInputEditText editTextSite = ViewBindings.findChildViewById(rootView, id);
      if (editTextSite == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      TextInputEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      // Same cast as for editTextResult: the view under this ID must be an AutoCompleteTextView or
      // a subclass.
      id = R.id.edit_text_type;
      AutoCompleteTextView editTextType = ViewBindings.findChildViewById(rootView, id);
      if (editTextType == null) {
        break missingId;
      }

      id = R.id.eventTextInputLayout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      id = R.id.openingTextInputLayout;
      TextInputLayout openingTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (openingTextInputLayout == null) {
        break missingId;
      }

      id = R.id.redTeamTextInputLayout;
      TextInputLayout redTeamTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (redTeamTextInputLayout == null) {
        break missingId;
      }

      id = R.id.redTextInputLayout;
      TextInputLayout redTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (redTextInputLayout == null) {
        break missingId;
      }

      id = R.id.roundTextInputLayout;
      TextInputLayout roundTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundTextInputLayout == null) {
        break missingId;
      }

      id = R.id.siteTextInputLayout;
      TextInputLayout siteTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (siteTextInputLayout == null) {
        break missingId;
      }

      // Last check; passing it means all twenty views exist with the expected types.
      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twenty lookups succeed, so a wrong root type shows
      // up here, not earlier.
      return new DialogEditQipuBinding((ScrollView) rootView, blackTeamTextInputLayout,
          blackTextInputLayout, editTextBlack, editTextBlackTeam, editTextEvent, editTextOpening,
          editTextRed, editTextRedTeam, editTextResult, editTextRound, editTextSite, editTextTitle,
          editTextType, eventTextInputLayout, openingTextInputLayout, redTeamTextInputLayout,
          redTextInputLayout, roundTextInputLayout, siteTextInputLayout, titleTextInputLayout);
    }
    // Reached only through a break, with id set to the first missing view's ID, so the message
    // names that one view, for example the form's title field if edit_text_title alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

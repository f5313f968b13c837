/*
 * Binds the engine settings screen, a LinearLayout root, to seventeen typed views: two buttons, a
 * check box, six editable fields and eight text labels. Callers obtain an instance through an
 * inflate overload or by passing an existing root to bind. bind checks every id one after another,
 * and a single missing view makes it throw instead of returning a partly filled binding. Reading,
 * validating or saving the fields' values happens outside this type, which only holds the view
 * references.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;

public final class FragmentEngineconfigBinding implements ViewBinding {
  /**
   * Typed as the layout's root class so getRoot can return a LinearLayout directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSaveconfig;

  @NonNull
  public final Button buttonTestconfig;

  @NonNull
  public final CheckBox checkLocalFirst;

  @NonNull
  public final EditText editConnectorDepth;

  @NonNull
  public final EditText editConnectorTime;

  @NonNull
  public final EditText editDepth;

  @NonNull
  public final EditText editHash;

  @NonNull
  public final EditText editThread;

  @NonNull
  public final EditText editTime;

  @NonNull
  public final TextView textConnectorDepthUnit;

  @NonNull
  public final TextView textConnectorTimeUnit;

  @NonNull
  public final TextView textDepthUnit;

  @NonNull
  public final TextView textEngineconfig;

  @NonNull
  public final TextView textEngineconfig2;

  @NonNull
  public final TextView textHashUnit;

  @NonNull
  public final TextView textThreadUnit;

  @NonNull
  public final TextView textTimeUnit;

  /**
   * Private, so the only way to obtain a binding is through bind after all seventeen lookups have
   * succeeded.
   */
  private FragmentEngineconfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSaveconfig, @NonNull Button buttonTestconfig,
      @NonNull CheckBox checkLocalFirst, @NonNull EditText editConnectorDepth,
      @NonNull EditText editConnectorTime, @NonNull EditText editDepth, @NonNull EditText editHash,
      @NonNull EditText editThread, @NonNull EditText editTime,
      @NonNull TextView textConnectorDepthUnit, @NonNull TextView textConnectorTimeUnit,
      @NonNull TextView textDepthUnit, @NonNull TextView textEngineconfig,
      @NonNull TextView textEngineconfig2, @NonNull TextView textHashUnit,
      @NonNull TextView textThreadUnit, @NonNull TextView textTimeUnit) {
    this.rootView = rootView;
    this.buttonSaveconfig = buttonSaveconfig;
    this.buttonTestconfig = buttonTestconfig;
    this.checkLocalFirst = checkLocalFirst;
    this.editConnectorDepth = editConnectorDepth;
    this.editConnectorTime = editConnectorTime;
    this.editDepth = editDepth;
    this.editHash = editHash;
    this.editThread = editThread;
    this.editTime = editTime;
    this.textConnectorDepthUnit = textConnectorDepthUnit;
    this.textConnectorTimeUnit = textConnectorTimeUnit;
    this.textDepthUnit = textDepthUnit;
    this.textEngineconfig = textEngineconfig;
    this.textEngineconfig2 = textEngineconfig2;
    this.textHashUnit = textHashUnit;
    this.textThreadUnit = textThreadUnit;
    this.textTimeUnit = textTimeUnit;
  }

  /**
   * Returns the instance passed to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which leaves the root's layout parameters
   * unresolved until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentEngineconfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters during inflation and, when attachToParent is true, as the
   * container the root is added to. It must be non-null in that case, or addView throws.
   */
  @NonNull
  public static FragmentEngineconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's own root, which is
    // what bind and the cast inside it need.
    View root = inflater.inflate(R.layout.fragment_engineconfig, parent, false);
    if (attachToParent) {
      // Attaching after inflation has the same effect as letting the inflater do it, except that
      // the returned view stays the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every one of the seventeen ids to be present under rootView, with rootView itself a
   * LinearLayout.
   */
  @NonNull
  public static FragmentEngineconfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block works as a single failure exit: each lookup sets id first, and a break
    // skips the constructor call with id naming the view that was not found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both edit_depth and text_time_unit were absent, the message would name
      // edit_depth.
      id = R.id.button_saveconfig;
      Button buttonSaveconfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveconfig == null) {
        break missingId;
      }

      id = R.id.button_testconfig;
      Button buttonTestconfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestconfig == null) {
        break missingId;
      }

      id = R.id.check_local_first;
      CheckBox checkLocalFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkLocalFirst == null) {
        break missingId;
      }

      id = R.id.edit_connector_depth;
      EditText editConnectorDepth = ViewBindings.findChildViewById(rootView, id);
      if (editConnectorDepth == null) {
        break missingId;
      }

      id = R.id.edit_connector_time;
      EditText editConnectorTime = ViewBindings.findChildViewById(rootView, id);
      if (editConnectorTime == null) {
        break missingId;
      }

      id = R.id.edit_depth;
      EditText editDepth = ViewBindings.findChildViewById(rootView, id);
      if (editDepth == null) {
        break missingId;
      }

      id = R.id.edit_hash;
      EditText editHash = ViewBindings.findChildViewById(rootView, id);
      if (editHash == null) {
        break missingId;
      }

      id = R.id.edit_thread;
      EditText editThread = ViewBindings.findChildViewById(rootView, id);
      if (editThread == null) {
        break missingId;
      }

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.text_connector_depth_unit;
      TextView textConnectorDepthUnit = ViewBindings.findChildViewById(rootView, id);
      if (textConnectorDepthUnit == null) {
        break missingId;
      }

      id = R.id.text_connector_time_unit;
      TextView textConnectorTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (textConnectorTimeUnit == null) {
        break missingId;
      }

      id = R.id.text_depth_unit;
      TextView textDepthUnit = ViewBindings.findChildViewById(rootView, id);
      if (textDepthUnit == null) {
        break missingId;
      }

      id = R.id.text_engineconfig;
      TextView textEngineconfig = ViewBindings.findChildViewById(rootView, id);
      if (textEngineconfig == null) {
        break missingId;
      }

      id = R.id.text_engineconfig2;
      TextView textEngineconfig2 = ViewBindings.findChildViewById(rootView, id);
      if (textEngineconfig2 == null) {
        break missingId;
      }

      id = R.id.text_hash_unit;
      TextView textHashUnit = ViewBindings.findChildViewById(rootView, id);
      if (textHashUnit == null) {
        break missingId;
      }

      id = R.id.text_thread_unit;
      TextView textThreadUnit = ViewBindings.findChildViewById(rootView, id);
      if (textThreadUnit == null) {
        break missingId;
      }

      id = R.id.text_time_unit;
      TextView textTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (textTimeUnit == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups returned views. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentEngineconfigBinding((LinearLayout) rootView, buttonSaveconfig,
          buttonTestconfig, checkLocalFirst, editConnectorDepth, editConnectorTime, editDepth,
          editHash, editThread, editTime, textConnectorDepthUnit, textConnectorTimeUnit,
          textDepthUnit, textEngineconfig, textEngineconfig2, textHashUnit, textThreadUnit,
          textTimeUnit);
    }
    // Resolves the numeric id to its full resource name, which throws Resources.NotFoundException
    // if the id does not belong to any resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the view's name is thrown so the failure shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

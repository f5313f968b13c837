/*
 * Binds the views of layout_screen_analysis_view (two buttons and a FenImageView), which are
 * inflated into a container the caller supplies rather than under a root of their own. inflate
 * attaches the content to parent and then binds parent itself, so getRoot returns that container.
 * bind can also wrap any view that already holds these three ids.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.view.FenImageView;

public final class LayoutScreenAnalysisViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container holds the views, so bind needs no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAnalysis;

  @NonNull
  public final Button btnHide;

  @NonNull
  public final FenImageView screenanalysisFenimage;

  private LayoutScreenAnalysisViewBinding(@NonNull View rootView, @NonNull Button btnAnalysis,
      @NonNull Button btnHide, @NonNull FenImageView screenanalysisFenimage) {
    this.rootView = rootView;
    this.btnAnalysis = btnAnalysis;
    this.btnHide = btnHide;
    this.screenanalysisFenimage = screenanalysisFenimage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenAnalysisViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException naming the argument to callers that ignore
    // the NonNull annotation, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.layout_screen_analysis_view, parent);
    // Binding parent, rather than a returned child, is what makes the caller's container the root.
    return bind(parent);
  }

  @NonNull
  public static LayoutScreenAnalysisViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the view that was not found, checked in the order btn_analysis,
    // btn_hide, screenanalysis_fenimage.
    missingId: {
      id = R.id.btn_analysis;
      Button btnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_hide;
      Button btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.screenanalysis_fenimage;
      FenImageView screenanalysisFenimage = ViewBindings.findChildViewById(rootView, id);
      if (screenanalysisFenimage == null) {
        break missingId;
      }

      return new LayoutScreenAnalysisViewBinding(rootView, btnAnalysis, btnHide,
          screenanalysisFenimage);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

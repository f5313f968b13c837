/*
 * Declares the data-binding holder for the fragment_qipuitem layout. It has final fields for a
 * FenImageView, two rows of buttons, ad containers, several TextViews and a RecyclerView, plus two
 * bindable variables: a QipuitemViewModel and a Qipu. The class is abstract and the setters for
 * both variables have no body here, so a concrete subclass must supply them, while the getters
 * just read the protected fields. Instances come from inflate, which calls
 * ViewDataBinding.inflateInternal with the layout id, or from bind, which wraps a view already
 * carrying this layout.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.ui.qipuitem.QipuitemViewModel;
import com.evvinix.xqipu.view.FenImageView;

public abstract class FragmentQipuitemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adWrapper;

  @NonNull
  public final Button buttonQipuAddqiping;

  @NonNull
  public final Button buttonQipuAnalysis;

  @NonNull
  public final Button buttonQipuAuto;

  @NonNull
  public final Button buttonQipuChallenge;

  @NonNull
  public final Button buttonQipuEnd;

  @NonNull
  public final Button buttonQipuInit;

  @NonNull
  public final Button buttonQipuInverse;

  @NonNull
  public final Button buttonQipuNext;

  @NonNull
  public final Button buttonQipuPrevious;

  @NonNull
  public final Button buttonQipuSteps;

  @NonNull
  public final Button buttonQipuTuiyan;

  @NonNull
  public final Button buttonQipuViewqipings;

  @NonNull
  public final LinearLayout buttonsFirst;

  @NonNull
  public final LinearLayout buttonsSecond;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final LinearLayout qipanWrapper;

  @NonNull
  public final RecyclerView qipingsRecyclerView;

  @NonNull
  public final LinearLayout qipingsWrapper;

  @NonNull
  public final TextView qipuBlack;

  @NonNull
  public final LinearLayout qipuDetail;

  @NonNull
  public final TextView qipuEvent;

  @NonNull
  public final FenImageView qipuFenimage;

  @NonNull
  public final TextView qipuOpening;

  @NonNull
  public final TextView qipuRed;

  @NonNull
  public final TextView qipuRound;

  @NonNull
  public final TextView qipuTitle;

  @NonNull
  public final TextView textQiping;

  @Bindable
  protected QipuitemViewModel mViewmodel;

  /**
   * Holds the Qipu set through setQipu. It starts null, and getQipu returns it as is.
   */
  @Bindable
  protected Qipu mQipu;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding. Every view
   * argument is stored as given, in the same order as the field declarations, so a new view means
   * adding both a field and a parameter here.
   */
  protected FragmentQipuitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adWrapper, Button buttonQipuAddqiping, Button buttonQipuAnalysis,
      Button buttonQipuAuto, Button buttonQipuChallenge, Button buttonQipuEnd,
      Button buttonQipuInit, Button buttonQipuInverse, Button buttonQipuNext,
      Button buttonQipuPrevious, Button buttonQipuSteps, Button buttonQipuTuiyan,
      Button buttonQipuViewqipings, LinearLayout buttonsFirst, LinearLayout buttonsSecond,
      FrameLayout nativeAdContainer, LinearLayout qipanWrapper, RecyclerView qipingsRecyclerView,
      LinearLayout qipingsWrapper, TextView qipuBlack, LinearLayout qipuDetail,
      TextView qipuEvent, FenImageView qipuFenimage, TextView qipuOpening, TextView qipuRed,
      TextView qipuRound, TextView qipuTitle, TextView textQiping) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adWrapper = adWrapper;
    this.buttonQipuAddqiping = buttonQipuAddqiping;
    this.buttonQipuAnalysis = buttonQipuAnalysis;
    this.buttonQipuAuto = buttonQipuAuto;
    this.buttonQipuChallenge = buttonQipuChallenge;
    this.buttonQipuEnd = buttonQipuEnd;
    this.buttonQipuInit = buttonQipuInit;
    this.buttonQipuInverse = buttonQipuInverse;
    this.buttonQipuNext = buttonQipuNext;
    this.buttonQipuPrevious = buttonQipuPrevious;
    this.buttonQipuSteps = buttonQipuSteps;
    this.buttonQipuTuiyan = buttonQipuTuiyan;
    this.buttonQipuViewqipings = buttonQipuViewqipings;
    this.buttonsFirst = buttonsFirst;
    this.buttonsSecond = buttonsSecond;
    this.nativeAdContainer = nativeAdContainer;
    this.qipanWrapper = qipanWrapper;
    this.qipingsRecyclerView = qipingsRecyclerView;
    this.qipingsWrapper = qipingsWrapper;
    this.qipuBlack = qipuBlack;
    this.qipuDetail = qipuDetail;
    this.qipuEvent = qipuEvent;
    this.qipuFenimage = qipuFenimage;
    this.qipuOpening = qipuOpening;
    this.qipuRed = qipuRed;
    this.qipuRound = qipuRound;
    this.qipuTitle = qipuTitle;
    this.textQiping = textQiping;
  }

  /**
   * Abstract, so the concrete binding decides how the view model is stored and which views
   * refresh. Null is accepted per the annotation.
   */
  public abstract void setViewmodel(@Nullable QipuitemViewModel viewmodel);

  @Nullable
  public QipuitemViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Abstract like setViewmodel. Its implementation fills mQipu, which getQipu later returns.
   */
  public abstract void setQipu(@Nullable Qipu qipu);

  @Nullable
  public Qipu getQipu() {
    return mQipu;
  }

  @NonNull
  public static FragmentQipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards to the deprecated overload that takes
    // an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_qipuitem into root, attaching only when
    // attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<FragmentQipuitemBinding>inflateInternal(inflater, R.layout.fragment_qipuitem, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQipuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated root gets no layout params from a parent.
    return ViewDataBinding.<FragmentQipuitemBinding>inflateInternal(inflater, R.layout.fragment_qipuitem, null, false, component);
  }

  public static FragmentQipuitemBinding bind(@NonNull View view) {
    // Forwards with DataBindingUtil's default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQipuitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (FragmentQipuitemBinding)bind(component, view, R.layout.fragment_qipuitem);
  }
}

/*
 * Gives typed access to the views of the fragment_localqipuitem layout and holds two bindable
 * layout variables: a Qipu record and a LocalqipuitemViewModel. Each view is held in a final
 * field. A concrete subclass implements the setters so that each change is marked and a rebind is
 * scheduled. Callers get an instance from inflate, which inflates R.layout.fragment_localqipuitem,
 * or from bind on a view already inflated from that layout. Both paths go through the data binding
 * runtime. The getters return whatever value was last set, so they are null until a setter runs.
 */
package com.evvinix.xqipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemViewModel;
import com.evvinix.xqipu.view.FenImageView;

public abstract class FragmentLocalqipuitemBinding extends ViewDataBinding {
  /**
   * The constructor assigns each view field once and nothing reassigns it. The buttons,
   * LinearLayout rows, card and wrapper are exposed so callers can attach listeners or change them
   * directly.
   */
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
  public final LinearLayout buttonsFirst;

  @NonNull
  public final LinearLayout buttonsSecond;

  @NonNull
  public final CardView cardQipuDetail;

  @NonNull
  public final LinearLayout qipanWrapper;

  @NonNull
  public final TextView qipuBlack;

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

  @Bindable
  protected LocalqipuitemViewModel mViewmodel;

  @Bindable
  protected Qipu mQipu;

  /**
   * Receives views the subclass has already resolved from the layout, in the fixed parameter order
   * shown. _localFieldCount is the number of observable fields the subclass may watch.
   */
  protected FragmentLocalqipuitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonQipuAnalysis, Button buttonQipuAuto, Button buttonQipuChallenge,
      Button buttonQipuEnd, Button buttonQipuInit, Button buttonQipuInverse, Button buttonQipuNext,
      Button buttonQipuPrevious, Button buttonQipuSteps, Button buttonQipuTuiyan,
      LinearLayout buttonsFirst, LinearLayout buttonsSecond, CardView cardQipuDetail,
      LinearLayout qipanWrapper, TextView qipuBlack, TextView qipuEvent, FenImageView qipuFenimage,
      TextView qipuOpening, TextView qipuRed, TextView qipuRound, TextView qipuTitle) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.buttonsFirst = buttonsFirst;
    this.buttonsSecond = buttonsSecond;
    this.cardQipuDetail = cardQipuDetail;
    this.qipanWrapper = qipanWrapper;
    this.qipuBlack = qipuBlack;
    this.qipuEvent = qipuEvent;
    this.qipuFenimage = qipuFenimage;
    this.qipuOpening = qipuOpening;
    this.qipuRed = qipuRed;
    this.qipuRound = qipuRound;
    this.qipuTitle = qipuTitle;
  }

  /**
   * The subclass stores the value, flags it dirty and requests a rebind. Null is accepted, and the
   * layout then binds default values.
   */
  public abstract void setViewmodel(@Nullable LocalqipuitemViewModel viewmodel);

  @Nullable
  public LocalqipuitemViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setQipu(@Nullable Qipu qipu);

  @Nullable
  public Qipu getQipu() {
    return mQipu;
  }

  /**
   * Uses the app-wide default binding component. When attachToRoot is true the inflated view is
   * added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentLocalqipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component. The runtime inflates the layout id and returns
   * the binding that matches it.
   */
  @NonNull
  @Deprecated
  public static FragmentLocalqipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalqipuitemBinding>inflateInternal(inflater, R.layout.fragment_localqipuitem, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentLocalqipuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocalqipuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocalqipuitemBinding>inflateInternal(inflater, R.layout.fragment_localqipuitem, null, false, component);
  }

  /**
   * The view passed in must come from this same layout, because the runtime resolves the binding
   * by the layout id given below.
   */
  public static FragmentLocalqipuitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocalqipuitemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocalqipuitemBinding)bind(component, view, R.layout.fragment_localqipuitem);
  }
}

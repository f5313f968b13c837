/*
 * Keeps the fragment_localqipuitem views in step with their data through a dirty-flag scheme. Each
 * setter, and each change of the view model's current step, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits and updates only the views
 * that depend on them. Six Qipu text fields go to six TextViews, each with a fixed label in front.
 * The view model supplies a "current/total" step text for a button and a boolean that is passed to
 * FenImageView.setUseRed. The constructor resolves the views, clears their tags and calls
 * invalidateAll, so the first pass binds everything.
 */
package com.evvinix.xqipu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvinix.xqipu.R;

public class FragmentLocalqipuitemBindingImpl extends FragmentLocalqipuitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array filled by mapBindings. Slots 0 to 8 are not
     * listed here; they hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qipan_wrapper, 9);
        sViewsWithIds.put(R.id.buttons_first, 10);
        sViewsWithIds.put(R.id.button_qipu_init, 11);
        sViewsWithIds.put(R.id.button_qipu_previous, 12);
        sViewsWithIds.put(R.id.button_qipu_next, 13);
        sViewsWithIds.put(R.id.button_qipu_end, 14);
        sViewsWithIds.put(R.id.buttons_second, 15);
        sViewsWithIds.put(R.id.button_qipu_inverse, 16);
        sViewsWithIds.put(R.id.button_qipu_auto, 17);
        sViewsWithIds.put(R.id.button_qipu_analysis, 18);
        sViewsWithIds.put(R.id.button_qipu_tuiyan, 19);
        sViewsWithIds.put(R.id.button_qipu_challenge, 20);
        sViewsWithIds.put(R.id.card_qipu_detail, 21);
    }
    /**
     * Root layout, kept only so its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLocalqipuitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each index from 0 to 21 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLocalqipuitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable local field: the current step at
        // index 0, used by updateRegistration and onFieldChange. The slot order must match the
        // super constructor's parameter order; for example, bindings[18] is the analysis button
        // and bindings[2] the steps button.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.evvinix.xqipu.view.FenImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonQipuSteps.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qipuBlack.setTag(null);
        this.qipuEvent.setTag(null);
        this.qipuFenimage.setTag(null);
        this.qipuOpening.setTag(null);
        this.qipuRed.setTag(null);
        this.qipuRound.setTag(null);
        this.qipuTitle.setTag(null);
        // Associates this binding with the root view. invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setQipu((com.evvinix.xqipu.data.qipu.db.Qipu) variable);
        }
        else if (2 == variableId) {
            setViewmodel((com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 1 makes the next pass refresh only the six record texts. notifyPropertyChanged(1) tells
     * observers of this binding that the qipu property changed.
     */
    public void setQipu(@Nullable com.evvinix.xqipu.data.qipu.db.Qipu Qipu) {
        this.mQipu = Qipu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 2 triggers both the step text (mask 0xd) and the setUseRed call (mask 0xc), because both
     * read from the view model.
     */
    public void setViewmodel(@Nullable com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentStep((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0 and returns true, which asks for a rebind. Bit 0 is in mask 0xd
     * but not 0xc, so a step change refreshes the steps text without calling setUseRed.
     */
    private boolean onChangeViewmodelCurrentStep(androidx.databinding.ObservableInt ViewmodelCurrentStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelGetTotalStepsInvokeStr = null;
        com.evvinix.xqipu.data.qipu.db.Qipu qipu = mQipu;
        java.lang.String viewmodelStepsText = null;
        int viewmodelGetTotalSteps = 0;
        java.lang.String qipuEventText = null;
        java.lang.String qipuRedText = null;
        java.lang.String qipuOpeningText = null;
        java.lang.String qipuTitleText = null;
        java.lang.String qipuBlack = null;
        boolean viewmodelIsUseRed = false;
        com.evvinix.xqipu.ui.localqipuitem.LocalqipuitemViewModel viewmodel = mViewmodel;
        java.lang.String qipuBlackText = null;
        androidx.databinding.ObservableInt viewmodelCurrentStep = null;
        java.lang.String qipuTitle = null;
        java.lang.String viewmodelCurrentStepText = null;
        java.lang.String qipuOpening = null;
        java.lang.String qipuRoundText = null;
        java.lang.String qipuRound = null;
        int viewmodelCurrentStepGet = 0;
        java.lang.String qipuEvent = null;
        java.lang.String qipuRed = null;

        // Mask 0xa means bit 1 or bit 3. With a null qipu every field stays null, and Java string
        // concatenation renders null as "null", so each text shows its label followed by null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (qipu != null) {
                    // read qipu.black
                    qipuBlack = qipu.black;
                    // read qipu.title
                    qipuTitle = qipu.title;
                    // read qipu.round
                    qipuRound = qipu.round;
                    // read qipu.red
                    qipuRed = qipu.red;
                    // read qipu.opening
                    qipuOpening = qipu.opening;
                    // read qipu.event
                    qipuEvent = qipu.event;
                }


                // read ("黑方:") + (qipu.black)
                qipuBlackText = ("黑方:") + (qipuBlack);
                // read ("标题:") + (qipu.title)
                qipuTitleText = ("标题:") + (qipuTitle);
                // read ("轮次:") + (qipu.round)
                qipuRoundText = ("轮次:") + (qipuRound);
                // read ("红方:") + (qipu.red)
                qipuRedText = ("红方:") + (qipuRed);
                // read ("开局:") + (qipu.opening)
                qipuOpeningText = ("开局:") + (qipuOpening);
                // read ("赛事:") + (qipu.event)
                qipuEventText = ("赛事:") + (qipuEvent);
        }
        // Mask 0xd means bit 0, 2 or 3. A null view model leaves the total at 0 and no current
        // step, which gives "0/0". With current step 3 and 40 total steps the text is "3/40".
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.getTotalSteps()
                    viewmodelGetTotalSteps = viewmodel.getTotalSteps();
                    // read viewmodel.currentStep
                    viewmodelCurrentStep = viewmodel.getCurrentStep();
                }
            // Re-registers local field 0 on each such pass, so the binding watches whichever
            // ObservableInt the view model now returns, or nothing if it is null.
            updateRegistration(0, viewmodelCurrentStep);


                // read String.valueOf(viewmodel.getTotalSteps())
                viewmodelGetTotalStepsInvokeStr = java.lang.String.valueOf(viewmodelGetTotalSteps);
                if (viewmodelCurrentStep != null) {
                    // read viewmodel.currentStep.get()
                    viewmodelCurrentStepGet = viewmodelCurrentStep.get();
                }


                // read String.valueOf(viewmodel.currentStep.get()) + ("/")
                viewmodelCurrentStepText = java.lang.String.valueOf(viewmodelCurrentStepGet) + ("/");
                // read String.valueOf(viewmodel.currentStep.get()) + ("/") + String.valueOf(viewmodel.getTotalSteps())
                viewmodelStepsText = viewmodelCurrentStepText + viewmodelGetTotalStepsInvokeStr;
            // Bit 0 alone does not pass this check, so isUseRed is re-read only when the view
            // model was set or everything was invalidated. With a null view model, false is used.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isUseRed()
                    viewmodelIsUseRed = viewmodel.isUseRed();
                }
            }
        }
        // Each view is written only under the mask that produced its value, so a clear bit leaves
        // that view's current content untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonQipuSteps, viewmodelStepsText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuBlack, qipuBlackText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuEvent, qipuEventText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuOpening, qipuOpeningText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuRed, qipuRedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuRound, qipuRoundText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuTitle, qipuTitleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.qipuFenimage.setUseRed(viewmodelIsUseRed);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to bit 3. After
     * construction, every read and write of this field happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.currentStep
        flag 1 (0x2L): qipu
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Keeps a layout's text views, board image and step button in step with a Qipu record and a
 * QipuitemViewModel. setQipu and setViewmodel store their value, set a dirty bit and request a
 * rebind. The view model's currentStep ObservableInt is watched through local field 0, and its
 * changes reach onFieldChange, which sets a bit of its own. executeBindings later takes and clears
 * all bits under the lock, recomputes only the values whose bits are set and writes them to the
 * views. The bits are 0x1 for a currentStep value change, 0x2 for qipu, 0x4 for viewmodel and 0x8
 * for a full refresh.
 */
package com.evvinix.xqipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvinix.xqipu.R;

public class FragmentQipuitemBindingImpl extends FragmentQipuitemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each listed view id gets a slot from 9 to 28 in the bindings array, so mapBindings can place
     * views that carry no binding expression; slots 0 to 8 hold the root and the tagged views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.qipu_detail, 21);
        sViewsWithIds.put(R.id.ad_wrapper, 22);
        sViewsWithIds.put(R.id.native_ad_container, 23);
        sViewsWithIds.put(R.id.qipings_wrapper, 24);
        sViewsWithIds.put(R.id.button_qipu_addqiping, 25);
        sViewsWithIds.put(R.id.text_qiping, 26);
        sViewsWithIds.put(R.id.qipings_recycler_view, 27);
        sViewsWithIds.put(R.id.button_qipu_viewqipings, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentQipuitemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, which covers slots 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentQipuitemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding can watch, matching the single local
        // field id 0 used for currentStep. The casts follow the parameter order of the superclass
        // constructor, not slot order, so a slot changed in the map above must be changed here
        // too.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[25]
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
            , (android.widget.Button) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (com.evvinix.xqipu.view.FenImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            );
        // These views were located through their tags, so each tag is cleared once the view sits
        // in its field.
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
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than OR: 0x8 is part of every mask tested in
                // executeBindings (0xa, 0xd, 0xc), so this bit alone makes all three blocks run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to qipu and id 2 to viewmodel; any other id leaves state untouched and returns
        // false, so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setQipu((com.evvinix.xqipu.data.qipu.Qipu) variable);
        }
        else if (2 == variableId) {
            setViewmodel((com.evvinix.xqipu.ui.qipuitem.QipuitemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQipu(@Nullable com.evvinix.xqipu.data.qipu.Qipu Qipu) {
        this.mQipu = Qipu;
        // The field is written before the bit, so a pass that sees 0x2 reads the new record.
        // notifyPropertyChanged(1) informs listeners of this binding, and requestRebind schedules
        // executeBindings rather than running it now.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.evvinix.xqipu.ui.qipuitem.QipuitemViewModel Viewmodel) {
        // A new view model does not move the currentStep listener here; that happens in the next
        // executeBindings through updateRegistration.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot given to updateRegistration for currentStep; other ids are not
        // watched and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentStep((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentStep(androidx.databinding.ObservableInt ViewmodelCurrentStep, int fieldId) {
        // ObservableInt reports a value change with field id 0, which sets 0x1 and returns true so
        // a rebind follows; other ids change nothing.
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
        // The bits are copied and cleared in one locked step, so a setter that runs during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelStepsText = null;
        int viewmodelTotalSteps = 0;
        boolean viewmodelUseRed = false;
        java.lang.String qipuOpeningText = null;
        java.lang.String viewmodelCurrentStepGet = null;
        java.lang.String qipuRoundText = null;
        java.lang.String qipuTitleText = null;
        // The variables are read once into locals, so every block in this pass uses the same
        // objects even if a setter replaces them meanwhile.
        com.evvinix.xqipu.data.qipu.Qipu qipu = mQipu;
        java.lang.String qipuBlackText = null;
        java.lang.String qipuRedText = null;
        com.evvinix.xqipu.ui.qipuitem.QipuitemViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCurrentStepText = null;
        androidx.databinding.ObservableInt viewmodelCurrentStep = null;
        java.lang.String qipuEventText = null;

        // 0xa means the qipu bit (0x2) or the full-refresh bit (0x8). A null qipu still runs this
        // block, and string concatenation turns each null into the text "null" after its label.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read qipu.black
                    qipuBlackText = (qipu != null) ? qipu.black : null;
                    // read qipu.title
                    qipuTitleText = (qipu != null) ? qipu.title : null;
                    // read qipu.round
                    qipuRoundText = (qipu != null) ? qipu.round : null;
                    // read qipu.red
                    qipuRedText = (qipu != null) ? qipu.red : null;
                    // read qipu.opening
                    qipuOpeningText = (qipu != null) ? qipu.opening : null;
                    // read qipu.event
                    qipuEventText = (qipu != null) ? qipu.event : null;


                    // read ("黑方:") + (qipu.black)
                    qipuBlackText = ("黑方:") + (qipuBlackText);
                    // read ("标题:") + (qipu.title)
                    qipuTitleText = ("标题:") + (qipuTitleText);
                    // read ("轮次:") + (qipu.round)
                    qipuRoundText = ("轮次:") + (qipuRoundText);
                    // read ("红方:") + (qipu.red)
                    qipuRedText = ("红方:") + (qipuRedText);
                    // read ("开局:") + (qipu.opening)
                    qipuOpeningText = ("开局:") + (qipuOpeningText);
                    // read ("赛事:") + (qipu.event)
                    qipuEventText = ("赛事:") + (qipuEventText);
            }
        // 0xd covers a currentStep change (0x1), a new view model (0x4) or a full refresh (0x8).
        // The step text is current/total: step 5 of 120 gives "5/120", and a null view model gives
        // "0/0".
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.totalSteps
                    viewmodelTotalSteps = viewmodel.getTotalSteps();
                    // read viewmodel.currentStep
                    viewmodelCurrentStep = viewmodel.getCurrentStep();
                }
                // Moves the watch on local field 0 to the current ObservableInt; with a null view
                // model the value is null, which drops the previous listener.
                updateRegistration(0, viewmodelCurrentStep);


                // read String.valueOf(viewmodel.totalSteps)
                viewmodelStepsText = java.lang.String.valueOf(viewmodelTotalSteps);
                // read viewmodel.currentStep.get()
                viewmodelCurrentStepGet = java.lang.String.valueOf((viewmodelCurrentStep != null) ? viewmodelCurrentStep.get() : 0);
                // read viewmodel.currentStep.get() + ("/")
                viewmodelCurrentStepText = viewmodelCurrentStepGet + ("/");


                // read (viewmodel.currentStep.get() + ("/")) + (String.valueOf(viewmodel.totalSteps))
                viewmodelStepsText = viewmodelCurrentStepText + viewmodelStepsText;

                // useRed is not observable, so it is read only for 0x4 or 0x8. On a plain step
                // change (0x1) it stays false, but the setUseRed block at the end is skipped in
                // that case too.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isUseRed()
                        viewmodelUseRed = viewmodel.isUseRed();
                    }
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonQipuSteps, viewmodelStepsText);
        }
        // All six labels are rewritten together even when only one field of the record changed,
        // because the single 0x2 bit stands for the whole record.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuBlack, qipuBlackText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuEvent, qipuEventText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuOpening, qipuOpeningText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuRed, qipuRedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuRound, qipuRoundText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qipuTitle, qipuTitleText);
        }
        // If 0x4 or 0x8 is set while the view model is null, setUseRed receives false.
        if ((dirtyFlags & 0xcL) != 0) {

            this.qipuFenimage.setUseRed(viewmodelUseRed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.currentStep
        flag 1 (0x2L): qipu
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}

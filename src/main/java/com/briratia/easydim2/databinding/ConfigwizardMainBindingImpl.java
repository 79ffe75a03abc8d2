/*
 * Drives the main wizard layout, a ViewFlipper holding three included page bindings, by fanning
 * its values out to those pages. Most setters store a field, OR in one dirty bit under the lock,
 * notify the BR id and request a rebind. executeBindings then snapshots and clears the bits,
 * pushes each changed value to the pages that use it, and runs the pages' own bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each apply to this binding and to all
 * three pages, so the pages are treated as parts of one binding.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.ConfigWizardActivity;
import com.briratia.easydim2.R;

public class ConfigwizardMainBindingImpl extends ConfigwizardMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 4 slots: the ViewFlipper at index 0 plus one per page. setIncludes(0, …) says
        // the view at index 0 holds the includes tagged configwizard_page0 to configwizard_page2,
        // whose bindings go to slots 1, 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"configwizard_page0", "configwizard_page1", "configwizard_page2"},
            new int[] {1, 2, 3},
            new int[] {R.layout.configwizard_page0,
                R.layout.configwizard_page1,
                R.layout.configwizard_page2});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.briratia.easydim2.databinding.ConfigwizardPage0Binding mboundView0;
    @NonNull
    private final com.briratia.easydim2.databinding.ConfigwizardPage1Binding mboundView01;
    @NonNull
    private final com.briratia.easydim2.databinding.ConfigwizardPage2Binding mboundView02;

    // runtime
    private long mDirtyFlags = -1L;
    public ConfigwizardMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfigwizardMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                        , (ViewFlipper) bindings[0]
            );
        this.mboundView0 = (com.briratia.easydim2.databinding.ConfigwizardPage0Binding) bindings[1];
        // setContainedBinding makes each page binding a child of this one, so the page's rebinds
        // are driven from this binding's pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.briratia.easydim2.databinding.ConfigwizardPage1Binding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.briratia.easydim2.databinding.ConfigwizardPage2Binding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.viewfliipperconfig.setTag(null);
        setRootTag(root);
        // Ends construction with a full refresh, so the first pass pushes every value, defaults
        // included, to the pages.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8192 is 0x2000, the full-refresh bit contained in every mask in executeBindings, so
            // all ten branches run on the next pass; the pages are invalidated too, so they
            // rewrite their own views.
            mDirtyFlags = 8192L;
        }
        mboundView0.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any page also counts, since the pages are rebound as part of this
        // binding's pass.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Boolean and int ids are cast to the wrapper type and unboxed, so a null value for them
        // throws NullPointerException and a value of the wrong type throws ClassCastException;
        // unknown ids return false.
        if (BR.rightBtnVisibility == variableId) {
            setRightBtnVisibility((Boolean) variable);
        }
        else if (BR.timerText == variableId) {
            setTimerText((String) variable);
        }
        else if (BR.timerVisibility == variableId) {
            setTimerVisibility((Boolean) variable);
        }
        else if (BR.progressbarIndeterminate == variableId) {
            setProgressbarIndeterminate((Boolean) variable);
        }
        else if (BR.leftBtnVisibility == variableId) {
            setLeftBtnVisibility((Boolean) variable);
        }
        else if (BR.progressbarProgress == variableId) {
            setProgressbarProgress((Integer) variable);
        }
        else if (BR.middleBtnText == variableId) {
            setMiddleBtnText((String) variable);
        }
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((Boolean) variable);
        }
        else if (BR.progressbarVisibility == variableId) {
            setProgressbarVisibility((Boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((ConfigWizardActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((String) variable);
        }
        else if (BR.rightBtnText == variableId) {
            setRightBtnText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            // Every dirty-marking setter keeps this order: store the field, set its bit under the
            // lock, notify the BR id, then schedule a rebind; the bit is what lets executeBindings
            // skip unrelated values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setTimerText(@Nullable String TimerText) {
        this.mTimerText = TimerText;
    }
    @Override
    public void setTimerVisibility(boolean TimerVisibility) {
        this.mTimerVisibility = TimerVisibility;
    }
    @Override
    public void setProgressbarIndeterminate(boolean ProgressbarIndeterminate) {
        this.mProgressbarIndeterminate = ProgressbarIndeterminate;
    }
    @Override
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarProgress(int ProgressbarProgress) {
        this.mProgressbarProgress = ProgressbarProgress;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.progressbarProgress);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnText(@Nullable String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(@Nullable ConfigWizardActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnText(@Nullable String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(@Nullable String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    @Override
    public void setRightBtnText(@Nullable String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to each page, so their own bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so a setter that runs while the
            // pages are being updated sets a new bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        int progressbarProgress = mProgressbarProgress;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        boolean progressbarVisibility = mProgressbarVisibility;
        ConfigWizardActivity btnListener = mBtnListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String rightBtnText = mRightBtnText;
        // Each mask pairs one value's bit with the full-refresh bit 0x2000. Example: after
        // setLeftBtnText alone, dirtyFlags is 0x400. 0x400 & 0x2400 is non-zero, so only page 2's
        // left text is set, while every other mask yields 0 and its branch is skipped.
        long dirtyFlags_0 = dirtyFlags & 0x2001L;
        long dirtyFlags_1 = dirtyFlags & 0x2010L;
        long dirtyFlags_2 = dirtyFlags & 0x2020L;
        long dirtyFlags_3 = dirtyFlags & 0x2040L;
        long dirtyFlags_4 = dirtyFlags & 0x2080L;
        long dirtyFlags_5 = dirtyFlags & 0x2100L;
        long dirtyFlags_6 = dirtyFlags & 0x2200L;
        long dirtyFlags_7 = dirtyFlags & 0x2400L;
        long dirtyFlags_8 = dirtyFlags & 0x2800L;
        long dirtyFlags_9 = dirtyFlags & 0x3000L;

        // Routing: middle button text and visibility go to pages 0 and 1; the listener goes to all
        // three; the header subtitle goes to pages 1 and 2; left and right button text and
        // visibility, and progress bar progress and visibility, go only to page 2.
        if (dirtyFlags_3 != 0) {
            this.mboundView0.setMiddleBtnText(middleBtnText);
            this.mboundView01.setMiddleBtnText(middleBtnText);
        }
        if (dirtyFlags_6 != 0) {
            this.mboundView0.setBtnListener(btnListener);
            this.mboundView01.setBtnListener(btnListener);
            this.mboundView02.setBtnListener(btnListener);
        }
        if (dirtyFlags_4 != 0) {
            this.mboundView0.setMiddleBtnVisibility(middleBtnVisibility);
            this.mboundView01.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if (dirtyFlags_8 != 0) {
            this.mboundView01.setHeaderSubtitle(headerSubtitle);
            this.mboundView02.setHeaderSubtitle(headerSubtitle);
        }
        if (dirtyFlags_7 != 0) {
            this.mboundView02.setLeftBtnText(leftBtnText);
        }
        if (dirtyFlags_9 != 0) {
            this.mboundView02.setRightBtnText(rightBtnText);
        }
        if (dirtyFlags_1 != 0) {
            this.mboundView02.setLeftBtnVisibility(leftBtnVisibility);
        }
        if (dirtyFlags_0 != 0) {
            this.mboundView02.setRightBtnVisibility(rightBtnVisibility);
        }
        if (dirtyFlags_2 != 0) {
            this.mboundView02.setProgressbarProgress(progressbarProgress);
        }
        if (dirtyFlags_5 != 0) {
            this.mboundView02.setProgressbarVisibility(progressbarVisibility);
        }
        // Runs the pages' pending bindings now, so the values just set on them reach their views
        // within this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields (count 0), so there is never a field
        // change to handle.
        return false;
    }
    /* flag mapping
        0x1L: rightBtnVisibility
        0x10L: leftBtnVisibility
        0x20L: progressbarProgress
        0x40L: middleBtnText
        0x80L: middleBtnVisibility
        0x100L: progressbarVisibility
        0x200L: btnListener
        0x400L: leftBtnText
        0x800L: headerSubtitle
        0x1000L: rightBtnText
        0x2000L: null
    flag mapping end*/
}

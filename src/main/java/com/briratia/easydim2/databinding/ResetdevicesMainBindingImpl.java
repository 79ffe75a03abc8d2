/*
 * Implements the resetdevices_main binding, whose ViewFlipper root holds two included layouts,
 * resetdevices_page0 and devsdiagnosticresetdevices, kept here as child bindings. Each setter
 * stores its value, raises one bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags, then forwards each changed value to the page0 child, and the
 * listener and subtitle also to the diagnostic child. Only after that does it run both children's
 * bindings. invalidateAll sets bit 0x2000, which every forwarding test includes, so a full rebind
 * pushes all thirteen values.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class ResetdevicesMainBindingImpl extends ResetdevicesMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the ViewFlipper, and slots 1 and 2 receive the two included
        // bindings. mapBindings is called with the same count, 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 places both includes directly inside the root view. The tag names, slot numbers
        // and layout ids pair up by position, so page0 goes to slot 1 and the diagnostic layout to
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"resetdevices_page0", "devsdiagnosticresetdevices"},
            new int[] {1, 2},
            new int[] {R.layout.resetdevices_page0,
                R.layout.devsdiagnosticresetdevices});
        // Apart from the root and the includes, no view is looked up by id.
        sViewsWithIds = null;
    }
    /**
     * mboundView0 holds the page0 binding from slot 1, and mboundView01 holds the diagnostic
     * binding from slot 2.
     */
    @NonNull
    private final com.briratia.easydim2.databinding.DevsdiagnosticresetdevicesBinding mboundView01;
    @NonNull
    private final com.briratia.easydim2.databinding.ResetdevicesPage0Binding mboundView0;

    public ResetdevicesMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResetdevicesMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ViewFlipper) bindings[0]
            );
        this.mboundView0 = (com.briratia.easydim2.databinding.ResetdevicesPage0Binding) bindings[1];
        // Registers the child with this binding, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.briratia.easydim2.databinding.DevsdiagnosticresetdevicesBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.viewfliipperconfig.setTag(null);
        setRootTag(root);
        // Starts with every forwarding block enabled for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 lies above the thirteen setter bits (0x1 to 0x1000), and every block in
                // executeBindings tests it. For example, 0x2000 & 0x2200 is nonzero, so left text
                // is forwarded even when its own bit 0x200 is clear.
                mDirtyFlags = 0x2000L;
        }
        // The children are invalidated as well, so their own views rebind even where no new value
        // reaches them.
        mboundView0.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if this binding or either child still has dirty bits.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches by BR id. An unknown id leaves variableSet false, so the caller can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.rightBtnVisibility == variableId) {
            // The cast unboxes the value, so passing null for a boolean or int variable throws
            // NullPointerException.
            setRightBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarIndeterminate == variableId) {
            setProgressbarIndeterminate((boolean) variable);
        }
        else if (BR.leftBtnVisibility == variableId) {
            setLeftBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarProgress == variableId) {
            setProgressbarProgress((int) variable);
        }
        else if (BR.bodyVisibility == variableId) {
            setBodyVisibility((boolean) variable);
        }
        else if (BR.middleBtnText == variableId) {
            setMiddleBtnText((String) variable);
        }
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarVisibility == variableId) {
            setProgressbarVisibility((boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.ResetDevicesActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((String) variable);
        }
        else if (BR.bodyText == variableId) {
            setBodyText((String) variable);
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
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            // Each setter ORs its own bit: 0x1 right visibility, 0x2 indeterminate, 0x4 left
            // visibility, 0x8 progress, 0x10 body visibility, 0x20 middle text, 0x40 middle
            // visibility, 0x80 progressbar visibility, 0x100 listener, 0x200 left text, 0x400
            // subtitle, 0x800 body text, 0x1000 right text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this property. requestRebind schedules executeBindings rather than
        // running it now, so several setters in a row cost one pass.
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarIndeterminate(boolean ProgressbarIndeterminate) {
        this.mProgressbarIndeterminate = ProgressbarIndeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progressbarIndeterminate);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarProgress(int ProgressbarProgress) {
        this.mProgressbarProgress = ProgressbarProgress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progressbarProgress);
        super.requestRebind();
    }
    @Override
    public void setBodyVisibility(boolean BodyVisibility) {
        this.mBodyVisibility = BodyVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bodyVisibility);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnText(@Nullable String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(@Nullable com.briratia.easydim2.ResetDevicesActivity BtnListener) {
        // In executeBindings the listener is forwarded to both children.
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnText(@Nullable String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(@Nullable String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    @Override
    public void setBodyText(@Nullable String BodyText) {
        this.mBodyText = BodyText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.bodyText);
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so both included bindings use the same lifecycle as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change is
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // raises a fresh bit for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value set mid-pass may be forwarded now
        // and again on the next pass.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean progressbarIndeterminate = mProgressbarIndeterminate;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        int progressbarProgress = mProgressbarProgress;
        boolean bodyVisibility = mBodyVisibility;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean progressbarVisibility = mProgressbarVisibility;
        com.briratia.easydim2.ResetDevicesActivity btnListener = mBtnListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String bodyText = mBodyText;
        java.lang.String rightBtnText = mRightBtnText;

        // Each mask is the setter's own bit plus 0x2000. Here 0x2200 fires when the left text
        // changed (0x200) or after invalidateAll (0x2000).
        if ((dirtyFlags & 0x2200L) != 0) {
            this.mboundView0.setLeftBtnText(leftBtnText);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.mboundView0.setRightBtnText(rightBtnText);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            this.mboundView0.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            this.mboundView0.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            this.mboundView0.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.mboundView0.setMiddleBtnText(middleBtnText);
        }
        // The listener and the subtitle are the only values forwarded to the diagnostic child, as
        // well as to page0.
        if ((dirtyFlags & 0x2100L) != 0) {
            this.mboundView0.setBtnListener(btnListener);
            this.mboundView01.setBtnListener(btnListener);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            this.mboundView0.setHeaderSubtitle(headerSubtitle);
            this.mboundView01.setHeaderSubtitle(headerSubtitle);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.mboundView0.setProgressbarVisibility(progressbarVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.mboundView0.setProgressbarProgress(progressbarProgress);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.mboundView0.setProgressbarIndeterminate(progressbarIndeterminate);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            this.mboundView0.setBodyText(bodyText);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.mboundView0.setBodyVisibility(bodyVisibility);
        }
        // The children run after receiving their values, so their own passes see the new state in
        // this same cycle.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

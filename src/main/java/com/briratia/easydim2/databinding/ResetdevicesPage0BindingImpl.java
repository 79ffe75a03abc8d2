/*
 * Binds a reset-devices page by forwarding thirteen bindable values into four included child
 * bindings: a header, an explanation text, a progress bar and a footer with buttons. Each setter
 * stores its value and sets one bit in mDirtyFlags. executeBindings later pushes only the changed
 * values to the children and then runs each child's own bindings. invalidateAll sets a single
 * "everything" bit, so the next pass pushes every value and also applies the fixed setup of a
 * progress maximum of 3 and the title string. Every read and write of mDirtyFlags is guarded by
 * synchronized(this).
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class ResetdevicesPage0BindingImpl extends ResetdevicesPage0Binding  {

    /**
     * Slot 1 in the 9-slot bindings array is a container holding the header in slot 3 and the
     * footer in slot 6. Slot 2 holds the text view in slot 4 and the progress bar in slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "configwizard_footerresetdevices"},
            new int[] {3, 6},
            new int[] {R.layout.configwizard_header, R.layout.configwizard_footerresetdevices});
        sIncludes.setIncludes(2, 
            new String[] {"components_textview", "components_progressbar"},
            new int[] {4, 5},
            new int[] {R.layout.components_textview,
                R.layout.components_progressbar});
        // These views have ids but no binding expressions, so they are mapped to slots 7 (image)
        // and 8 (grid) to let mapBindings still place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.gridViewdevices, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Starting at all bits set means the binding counts as pending from the moment it is built.
     * The constructor's invalidateAll then overwrites this with the single 0x10000 bit.
     */
    private long mDirtyFlags = -1L;

    public ResetdevicesPage0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-element array by slot index. The
        // private constructor then casts each slot to the type that slot is known to hold.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ResetdevicesPage0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 local fields matches the four child bindings, which onFieldChange tells
        // apart by localFieldId 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (ConfigwizardFooterresetdevicesBinding) bindings[6]
            , (ComponentsTextviewBinding) bindings[4]
            , (android.widget.GridView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (ComponentsProgressbarBinding) bindings[5]
            , (ConfigwizardHeaderBinding) bindings[3]
            );
        // Tags on views captured into fields are cleared here, after they have been located.
        this.body.setTag(null);
        // Each included layout's binding is registered as a child of this one.
        setContainedBinding(this.buttons);
        setContainedBinding(this.explanation);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.progressbar);
        setContainedBinding(this.resetdevicesheader);
        setRootTag(root);
        // This call must come after every field is assigned, because invalidateAll calls
        // invalidateAll on all four children and would fail on an unassigned one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        resetdevicesheader.invalidateAll();
        explanation.invalidateAll();
        progressbar.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resetdevicesheader.hasPendingBindings()) {
            return true;
        }
        if (explanation.hasPendingBindings()) {
            return true;
        }
        if (progressbar.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.rightBtnVisibility == variableId) {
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
            setMiddleBtnText((java.lang.String) variable);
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
            setLeftBtnText((java.lang.String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else if (BR.bodyText == variableId) {
            setBodyText((java.lang.String) variable);
        }
        else if (BR.rightBtnText == variableId) {
            setRightBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: store the value, set its bit, notify observers of
     * that property and schedule a rebind. For example, this one sets 0x10, which matches only the
     * mask 0x10010 in executeBindings, so only the footer's right-button visibility is updated.
     */
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    public void setProgressbarIndeterminate(boolean ProgressbarIndeterminate) {
        this.mProgressbarIndeterminate = ProgressbarIndeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.progressbarIndeterminate);
        super.requestRebind();
    }
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    public void setProgressbarProgress(int ProgressbarProgress) {
        this.mProgressbarProgress = ProgressbarProgress;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.progressbarProgress);
        super.requestRebind();
    }
    public void setBodyVisibility(boolean BodyVisibility) {
        this.mBodyVisibility = BodyVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.bodyVisibility);
        super.requestRebind();
    }
    /**
     * This value uses bit 0x20000, which lies above the invalidate-all bit, so its mask in
     * executeBindings is 0x30000.
     */
    public void setMiddleBtnText(java.lang.String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    /**
     * The activity is passed on unchanged to the footer binding's setListener.
     */
    public void setBtnListener(com.briratia.easydim2.ResetDevicesActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    public void setLeftBtnText(java.lang.String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    public void setHeaderSubtitle(java.lang.String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    public void setBodyText(java.lang.String BodyText) {
        this.mBodyText = BodyText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.bodyText);
        super.requestRebind();
    }
    public void setRightBtnText(java.lang.String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resetdevicesheader.setLifecycleOwner(lifecycleOwner);
        explanation.setLifecycleOwner(lifecycleOwner);
        progressbar.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResetdevicesheader((ConfigwizardHeaderBinding) object, fieldId);
            case 1 :
                return onChangeExplanation((ComponentsTextviewBinding) object, fieldId);
            case 2 :
                return onChangeProgressbar((ComponentsProgressbarBinding) object, fieldId);
            case 3 :
                return onChangeButtons((ConfigwizardFooterresetdevicesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResetdevicesheader(ConfigwizardHeaderBinding Resetdevicesheader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExplanation(ComponentsTextviewBinding Explanation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressbar(ComponentsProgressbarBinding Progressbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(ConfigwizardFooterresetdevicesBinding Buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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

        if ((dirtyFlags & 0x11000L) != 0) {
            this.buttons.setLeftBtnText(leftBtnText);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.buttons.setRightBtnText(rightBtnText);
        }
        if ((dirtyFlags & 0x10040L) != 0) {
            this.buttons.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            this.buttons.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            this.buttons.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            this.buttons.setMiddleBtnText(middleBtnText);
        }
        // This step runs only after invalidateAll. It fixes the progress maximum at 3 and loads
        // the header title from a string resource.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.progressbar.setMax(3);
            this.resetdevicesheader.setTitle(getRoot().getResources().getString(R.string.ResetDevices));
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.explanation.setText(bodyText);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            this.explanation.setVisibility(bodyVisibility);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.progressbar.setVisibility(progressbarVisibility);
        }
        if ((dirtyFlags & 0x10020L) != 0) {
            this.progressbar.setIndeterminate(progressbarIndeterminate);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            this.progressbar.setProgress(progressbarProgress);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            this.resetdevicesheader.setHeaderSubtitle(headerSubtitle);
        }
        // The children run their bindings only after every new value has been pushed to them, so
        // they show those values in this same pass.
        executeBindingsOn(resetdevicesheader);
        executeBindingsOn(explanation);
        executeBindingsOn(progressbar);
        executeBindingsOn(buttons);
    }
    /* flag mapping
        flag 0 (0x1L): resetdevicesheader
        flag 1 (0x2L): explanation
        flag 2 (0x4L): progressbar
        flag 3 (0x8L): buttons
        flag 4 (0x10L): rightBtnVisibility
        flag 5 (0x20L): progressbarIndeterminate
        flag 6 (0x40L): leftBtnVisibility
        flag 7 (0x80L): progressbarProgress
        flag 8 (0x100L): bodyVisibility
        flag 9 (0x200L): middleBtnVisibility
        flag 10 (0x400L): progressbarVisibility
        flag 11 (0x800L): btnListener
        flag 12 (0x1000L): leftBtnText
        flag 13 (0x2000L): headerSubtitle
        flag 14 (0x4000L): bodyText
        flag 15 (0x8000L): rightBtnText
        flag 16 (0x10000L): invalidate all
        flag 17 (0x20000L): middleBtnText
    flag mapping end*/
}

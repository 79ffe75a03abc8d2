/*
 * Connects the config wizard page-two layout to its bindable values and pushes them into three
 * included child bindings: a header, a progress bar and a button footer. Each setter stores its
 * value, sets one bit in mDirtyFlags, announces the change and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock and forwards only the values whose bits
 * are set. A change reported by a child binding sets one of the low three bits instead.
 * invalidateAll sets only the initial-bind bit, and every forwarding mask includes that bit, so
 * the first pass writes every value, constants included.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class ConfigwizardPage2BindingImpl extends ConfigwizardPage2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root LinearLayout, 1 the RelativeLayout holding the
        // includes, 2 to 4 the included header, progress bar and footer, and 5 the image view;
        // mapBindings is given the same count of 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The three layouts are included inside slot 1, and each name pairs by position with a
        // slot index and a layout resource, so the three arrays must keep the same length and
        // order.
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "components_progressbar", "configwizard_footer"},
            new int[] {2, 3, 4},
            new int[] {R.layout.configwizard_header,
                R.layout.components_progressbar,
                R.layout.configwizard_footer});
        sViewsWithIds = new SparseIntArray();
        // imageView3 has an id but no expression, so it is registered here to land in slot 5.
        sViewsWithIds.put(R.id.imageView3, 5);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigwizardPage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills the six-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigwizardPage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of locally observed fields, matching the three child bindings handled
        // by onFieldChange ids 0 to 2; the arguments follow the parent constructor's order, which
        // differs from the slot order.
        super(bindingComponent, root, 3
            , (com.briratia.easydim2.databinding.ConfigwizardFooterBinding) bindings[4]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.briratia.easydim2.databinding.ComponentsProgressbarBinding) bindings[3]
            );
        // Registering each child as contained ties its rebind scheduling to this binding.
        setContainedBinding(this.buttons);
        setContainedBinding(this.configpage2header);
        // Tags that mapBindings used to find views are cleared once the views are captured.
        this.constraintLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.progressbar);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Forces the first full pass; without it the constants in executeBindings would not be
        // written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by the initial-bind bit
                // alone, which still passes every mask tested in executeBindings.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated as well, so their own views are refreshed in the same pass.
        configpage2header.invalidateAll();
        progressbar.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has any dirty bit or any child reports pending work; the children
        // are asked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (configpage2header.hasPendingBindings()) {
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
        // Dispatches by variable id. The casts unbox, so null for a boolean or int id throws
        // NullPointerException and a value of the wrong type throws ClassCastException. Returns
        // false for ids this layout does not use.
        boolean variableSet = true;
        if (BR.rightBtnVisibility == variableId) {
            setRightBtnVisibility((boolean) variable);
        }
        else if (BR.leftBtnVisibility == variableId) {
            setLeftBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarProgress == variableId) {
            setProgressbarProgress((int) variable);
        }
        else if (BR.progressbarVisibility == variableId) {
            setProgressbarVisibility((boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.ConfigWizardActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((java.lang.String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else if (BR.rightBtnText == variableId) {
            setRightBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        // All eight setters follow this pattern: the field is written before its bit is set, then
        // listeners are told and a rebind is scheduled. Bit 0x8 selects the right-button
        // visibility branch in executeBindings.
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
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
        // Example: setProgressbarProgress(85) on a clean binding leaves mDirtyFlags at 0x20; the
        // next pass tests 0x20 & 0x820, which is nonzero, and calls progressbar.setProgress(85)
        // against the fixed max of 170.
        this.mProgressbarProgress = ProgressbarProgress;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.progressbarProgress);
        super.requestRebind();
    }
    @Override
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(com.briratia.easydim2.ConfigWizardActivity BtnListener) {
        // The activity is forwarded to the footer as its listener under bit 0x80.
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnText(java.lang.String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(java.lang.String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    @Override
    public void setRightBtnText(java.lang.String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner, so the included layouts observe with this page's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        configpage2header.setLifecycleOwner(lifecycleOwner);
        progressbar.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are the observed slots for progressbar, buttons and header; any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressbar(((com.briratia.easydim2.databinding.ComponentsProgressbarBinding) object), fieldId);
            case 1 :
                return onChangeButtons(((com.briratia.easydim2.databinding.ConfigwizardFooterBinding) object), fieldId);
            case 2 :
                return onChangeConfigpage2header(((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeProgressbar(com.briratia.easydim2.databinding.ComponentsProgressbarBinding Progressbar, int fieldId) {
        // Only fieldId 0, a change of all properties, marks the matching low bit and returns true;
        // changes to single child properties are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeButtons(com.briratia.easydim2.databinding.ConfigwizardFooterBinding Buttons, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeConfigpage2header(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Configpage2header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // this pass keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are taken. A setter that writes between the two reads
        // has its bit set for the next pass, so its value may be applied twice but is not lost.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        int progressbarProgress = mProgressbarProgress;
        boolean progressbarVisibility = mProgressbarVisibility;
        com.briratia.easydim2.ConfigWizardActivity btnListener = mBtnListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String rightBtnText = mRightBtnText;
        // Initial-bind branch for values that never change: a hidden middle button with a
        // single-space label, the title string, and a determinate bar with max 170.
        if ((dirtyFlags & 0x800L) != 0) {

            this.buttons.setMiddleBtnVisibility(false);
            this.buttons.setMiddleBtnText(" ");
            this.configpage2header.setTitle(getRoot().getResources().getString(R.string.ModeSelection));
            this.progressbar.setIndeterminate(false);
            this.progressbar.setMax(170);
        }
        // Each mask is one property bit plus 0x800; 0x900 = 0x100 (leftBtnText) | 0x800, so the
        // text is pushed on a change or on a full rebind.
        if ((dirtyFlags & 0x900L) != 0) {

            this.buttons.setLeftBtnText(leftBtnText);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.buttons.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.configpage2header.setHeaderSubtitle(headerSubtitle);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            this.buttons.setRightBtnText(rightBtnText);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.buttons.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.progressbar.setVisibility(progressbarVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            this.progressbar.setProgress(progressbarProgress);
        }
        // Children run their own bindings right after receiving values, in header, progress bar,
        // footer order, so this pass's values reach their views now.
        executeBindingsOn(configpage2header);
        executeBindingsOn(progressbar);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressbar
        flag 1 (0x2L): buttons
        flag 2 (0x4L): configpage2header
        flag 3 (0x8L): rightBtnVisibility
        flag 4 (0x10L): leftBtnVisibility
        flag 5 (0x20L): progressbarProgress
        flag 6 (0x40L): progressbarVisibility
        flag 7 (0x80L): btnListener
        flag 8 (0x100L): leftBtnText
        flag 9 (0x200L): headerSubtitle
        flag 10 (0x400L): rightBtnText
        flag 11 (0x800L): initial bind
    flag mapping end*/
}

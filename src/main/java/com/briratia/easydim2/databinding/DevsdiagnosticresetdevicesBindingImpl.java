/*
 * Maps the inflated view tree into a six-slot array: 0 is the root LinearLayout, 1 the
 * RelativeLayout, 2 and 3 the included header and footer, 4 the image and 5 the list. It then
 * feeds values into the two child bindings. Its shared state is mDirtyFlags, a bitmask laid out in
 * the flag mapping at the end. Setters and child-change callbacks set bits in it under a lock, and
 * executeBindings reads and clears it. requestRebind schedules executeBindings, which writes only
 * the parts whose bits are set and then runs the child bindings.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class DevsdiagnosticresetdevicesBindingImpl extends DevsdiagnosticresetdevicesBinding {

    /**
     * Describes the includes: inside view slot 1, the header layout fills slot 2 and the footer
     * layout fills slot 3, out of six slots in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "configwizard_footerresetdevices"},
            new int[] {2, 3},
            new int[] {R.layout.configwizard_header,
                R.layout.configwizard_footerresetdevices});
        // Views that have ids but no binding expressions are placed directly into slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.ErrorList, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root and fills the six-slot array that the private constructor unpacks.
     */
    public DevsdiagnosticresetdevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DevsdiagnosticresetdevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here must match the two cases in onFieldChange: local field 0 is the footer and 1
        // is the header.
        super(bindingComponent, root, 2
            , (android.widget.ListView) bindings[5]
            , (com.briratia.easydim2.databinding.ConfigwizardFooterresetdevicesBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Registers the footer as a contained binding, so that its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.buttons);
        // Clears the tag that mapBindings used to find this view.
        this.constraintLayout.setTag(null);
        setContainedBinding(this.devsdiagnosticheader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so a later bind on the same view can find it.
        setRootTag(root);
        // Queues the first full pass, so the constant texts and the current variables reach the
        // children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x10 alone, including the all-ones start value; 0x10 is
                // inside both the 0x14 and 0x18 masks, so the listener and subtitle are still
                // pushed.
                mDirtyFlags = 0x10L;
        }
        devsdiagnosticheader.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own bits are set or if either child still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (devsdiagnosticheader.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id that is neither of the two this layout declares, so the
        // caller can tell it was ignored.
        boolean variableSet = true;
        // 1: btnListener
        if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.ResetDevicesActivity) variable);
        }
        // 15: headerSubtitle
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x4, so the next pass pushes the listener alone and skips the constant and
     * subtitle work.
     */
    public void setBtnListener(@Nullable com.briratia.easydim2.ResetDevicesActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, so only the header subtitle is pushed again on the next pass.
     */
    public void setHeaderSubtitle(@Nullable java.lang.String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both children, so any LiveData they observe follows the same
        // lifecycle.
        devsdiagnosticheader.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change dirtied this binding; ids other than 0 and 1 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.briratia.easydim2.databinding.ConfigwizardFooterresetdevicesBinding) object, fieldId);
            case 1 :
                return onChangeDevsdiagnosticheader((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtons(com.briratia.easydim2.databinding.ConfigwizardFooterresetdevicesBinding Buttons, int fieldId) {
        // 0: any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x1, which keeps hasPendingBindings true until the next
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevsdiagnosticheader(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Devsdiagnosticheader, int fieldId) {
        // 0: any property changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2 for a header change, in the same way as the footer case.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a setter that runs during this pass
        // sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass uses a single consistent pair of
        // values.
        com.briratia.easydim2.ResetDevicesActivity btnListener = mBtnListener;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String devsdiagnosticBtn0sRightBtnText = null;
        java.lang.String devsdiagnosticBtn0sLeftBtnText = null;
        java.lang.String devsdiagnosticBtn0sMiddleBtnText = null;
        java.lang.String devsdiagnosticHeadersTitle = null;
        boolean devsdiagnosticBtn0sLeftBtnVisibilityBoolean = false;
        boolean devsdiagnosticBtn0sRightBtnVisibilityBoolean = false;
        boolean devsdiagnosticBtn0sMiddleBtnVisibilityBoolean = false;

        // Works out the constant values only on a full invalidation; the middle button text and
        // the header title come from string resources through the root view.
        if ((dirtyFlags & 0x10L) != 0) {


                // read devsdiagnosticBtn0SLeftBtnText
                devsdiagnosticBtn0sLeftBtnText = " ";
                // read devsdiagnosticBtn0SLeftBtnVisibility
                devsdiagnosticBtn0sLeftBtnVisibilityBoolean = false;
                // read devsdiagnosticBtn0SRightBtnText
                devsdiagnosticBtn0sRightBtnText = " ";
                // read devsdiagnosticBtn0SRightBtnVisibility
                devsdiagnosticBtn0sRightBtnVisibilityBoolean = false;
                // read devsdiagnosticBtn0SMiddleBtnVisibility
                devsdiagnosticBtn0sMiddleBtnVisibilityBoolean = true;
                // read devsdiagnosticBtn0SMiddleBtnText
                java.lang.String devsdiagnosticBtn0sMiddleBtnTextRoot = getRoot().getResources().getString(R.string.BACK);
                // read devsdiagnosticHeadersTitle
                java.lang.String devsdiagnosticHeadersTitleRoot = getRoot().getResources().getString(R.string.DevicesConnected);
                // devsdiagnosticBtn0SMiddleBtnText = (devsdiagnosticBtn0sMiddleBtnTextRoot)
                devsdiagnosticBtn0sMiddleBtnText = devsdiagnosticBtn0sMiddleBtnTextRoot;
                // devsdiagnosticHeadersTitle = (devsdiagnosticHeadersTitleRoot)
                devsdiagnosticHeadersTitle = devsdiagnosticHeadersTitleRoot;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Sets the fixed footer state: the left and right buttons hidden, with a single-space
            // text, and the middle button visible with the resource text.
            this.buttons.setLeftBtnText(devsdiagnosticBtn0sLeftBtnText);
            this.buttons.setRightBtnText(devsdiagnosticBtn0sRightBtnText);
            this.buttons.setLeftBtnVisibility(devsdiagnosticBtn0sLeftBtnVisibilityBoolean);
            this.buttons.setRightBtnVisibility(devsdiagnosticBtn0sRightBtnVisibilityBoolean);
            this.buttons.setMiddleBtnVisibility(devsdiagnosticBtn0sMiddleBtnVisibilityBoolean);
            this.buttons.setMiddleBtnText(devsdiagnosticBtn0sMiddleBtnText);
            this.devsdiagnosticheader.setTitle(devsdiagnosticHeadersTitle);
        }
        // Example: after setBtnListener alone, the flags are 0x4, so 0x4 & 0x14 is nonzero and the
        // listener is pushed, while 0x4 & 0x18 is zero and the subtitle is skipped.
        if ((dirtyFlags & 0x14L) != 0) {

            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.devsdiagnosticheader.setHeaderSubtitle(headerSubtitle);
        }
        // Runs the children after their variables are set, so they show the new values in the same
        // pass.
        executeBindingsOn(devsdiagnosticheader);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): devsdiagnosticheader
        flag 2 (0x4L): btnListener
        flag 3 (0x8L): headerSubtitle
        flag 4 (0x10L): constant values
    flag mapping end*/
}

/*
 * Binds the configwizard_page1 page: it maps six views, including the header and footer include
 * bindings, and forwards four variables to them. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind; executeBindings copies and clears the
 * bits and pushes only the values whose masks match. Bit 0x40, set by invalidateAll and contained
 * in every mask, forces a full pass that also writes the fixed title and hides the footer's left
 * and right buttons. Both included bindings are always run at the end of each pass.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class ConfigwizardPage1BindingImpl extends ConfigwizardPage1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the LinearLayout at 0, the RelativeLayout at 1, the header and footer
        // includes inside slot 1 at 2 and 3, and the id-only views at 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "configwizard_footer"},
            new int[] {2, 3},
            new int[] {com.briratia.easydim2.R.layout.configwizard_header,
                com.briratia.easydim2.R.layout.configwizard_footer});
        // Gives views found by id their fixed slots: imageView3 at 4, parentlistview at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briratia.easydim2.R.id.imageView3, 4);
        sViewsWithIds.put(com.briratia.easydim2.R.id.parentlistview, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigwizardPage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigwizardPage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order: footer from slot 3
        // comes first, header from slot 2 second; both casts must change together with the static
        // tables.
        super(bindingComponent, root, 2
            , (com.briratia.easydim2.databinding.ConfigwizardFooterBinding) bindings[3]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ListView) bindings[5]
            );
        // Makes this binding the container of both included bindings before invalidateAll reaches
        // them.
        setContainedBinding(this.buttons);
        setContainedBinding(this.configpage1header);
        this.constraintLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits; 0x40 alone passes every mask below, so
                // the next pass still writes everything.
                mDirtyFlags = 0x40L;
        }
        configpage1header.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first under the lock, then each included binding; pending work in any of
            // them counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (configpage1header.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 22 middleBtnText, 23 middleBtnVisibility, 1 btnListener, 15 headerSubtitle
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a null value for middleBtnVisibility throws
        // NullPointerException when the Boolean is unboxed.
        boolean variableSet = true;
        if (BR.middleBtnText == variableId) {
            setMiddleBtnText((java.lang.String) variable);
        }
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((java.lang.Boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.ConfigWizardActivity) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMiddleBtnText(@Nullable java.lang.String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            // Bit 0x4 matches only the 0x44 mask, so this setter alone updates just the footer's
            // middle text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(@Nullable com.briratia.easydim2.ConfigWizardActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(@Nullable java.lang.String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            // Bit 0x20 feeds the 0x60 mask; with only this setter called, dirtyFlags is 0x20, 0x20
            // & 0x60 is nonzero and the subtitle goes to the header, while 0x20 & 0x40 is 0 so the
            // fixed title is not rewritten.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to both included bindings so all three observe one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        configpage1header.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the footer and id 1 the header; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.briratia.easydim2.databinding.ConfigwizardFooterBinding) object, fieldId);
            case 1 :
                return onChangeConfigpage1header((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
        }
        return false;
    }
    // field id 0: the whole included binding changed
    private boolean onChangeButtons(com.briratia.easydim2.databinding.ConfigwizardFooterBinding Buttons, int fieldId) {
        // Only BR._all sets the bit; neither 0x1 nor 0x2 is tested in executeBindings, so they
        // only keep hasPendingBindings true until the next pass clears them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigpage1header(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Configpage1header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so a setter racing this pass leaves its bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.ConfigWizardActivity btnListener = mBtnListener;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        if ((dirtyFlags & 0x44L) != 0) {

            this.buttons.setMiddleBtnText(middleBtnText);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.buttons.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.configpage1header.setHeaderSubtitle(headerSubtitle);
        }
        // Reached only after invalidateAll: hides the footer's side buttons with a single space as
        // their text and sets the header title from resources.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttons.setLeftBtnText(" ");
            this.buttons.setRightBtnText(" ");
            this.buttons.setLeftBtnVisibility(false);
            this.buttons.setRightBtnVisibility(false);
            this.configpage1header.setTitle(getRoot().getResources().getString(R.string.ModeSelection));
        }
        // Runs both included bindings every pass, flushing their own pending values even when no
        // bit was set here.
        executeBindingsOn(configpage1header);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): configpage1header
        flag 2 (0x4L): middleBtnText
        flag 3 (0x8L): middleBtnVisibility
        flag 4 (0x10L): btnListener
        flag 5 (0x20L): headerSubtitle
        flag 6 (0x40L): null
    flag mapping end*/
}

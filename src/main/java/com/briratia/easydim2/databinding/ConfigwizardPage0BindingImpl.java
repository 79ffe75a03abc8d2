/*
 * Binds the first wizard page: it maps six views from the inflated layout, two of them the
 * included header and footer bindings, and pushes values into those included bindings. Each setter
 * stores its variable, sets one bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later copies and clears the bits, forwards only the values whose bits were set,
 * and always ends by running both included bindings. invalidateAll sets bit 0x20, which every mask
 * in executeBindings contains, so the constructor's call forces one full pass that also writes the
 * fixed title, subtitle and hidden side buttons.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class ConfigwizardPage0BindingImpl extends ConfigwizardPage0Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in the bindings array: the LinearLayout at 0, the RelativeLayout at 1, the
        // header and footer includes inside slot 1 at 2 and 3, and the two id-only views at 4 and
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "configwizard_footer"},
            new int[] {2, 3},
            new int[] {com.briratia.easydim2.R.layout.configwizard_header,
                com.briratia.easydim2.R.layout.configwizard_footer});
        // Gives views found by id their fixed slots so mapBindings can place them: imageView3 at
        // 4, explanation at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briratia.easydim2.R.id.imageView3, 4);
        sViewsWithIds.put(com.briratia.easydim2.R.id.explanation, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigwizardPage0BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[6] using the two static tables; the private
        // constructor then unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfigwizardPage0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two included bindings watched through
        // onFieldChange ids 0 and 1; the casts rely on the slot layout from the static block, so a
        // layout change means changing these indices together.
        super(bindingComponent, root, 2
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.briratia.easydim2.databinding.ConfigwizardFooterBinding) bindings[3]
            );
        setContainedBinding(this.configpage0header);
        this.constraintLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.startbutton);
        setRootTag(root);
        // Runs only after every final field is assigned, because invalidateAll touches both
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are dropped; 0x20 alone passes
                // every test in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x20L;
        }
        configpage0header.invalidateAll();
        startbutton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags are checked first under the lock, then each included binding, so pending
        // work in either child also counts as pending here.
        if (configpage0header.hasPendingBindings()) {
            return true;
        }
        if (startbutton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 22 middleBtnText, 23 middleBtnVisibility, 1 btnListener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a null value for middleBtnVisibility throws NullPointerException when the
        // Boolean is unboxed.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMiddleBtnText(@Nullable java.lang.String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            // Bit 0x4 is caught by the 0x24 mask; with only this setter called, dirtyFlags is 0x4,
            // 0x4 & 0x24 is nonzero and the text goes to the footer, while the 0x28, 0x30 and 0x20
            // tests give 0 and skip.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so they observe on the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        configpage0header.setLifecycleOwner(lifecycleOwner);
        startbutton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the footer and id 1 the header; any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStartbutton((com.briratia.easydim2.databinding.ConfigwizardFooterBinding) object, fieldId);
            case 1 :
                return onChangeConfigpage0header((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
        }
        return false;
    }
    // field id 0: the whole included binding changed
    private boolean onChangeStartbutton(com.briratia.easydim2.databinding.ConfigwizardFooterBinding Startbutton, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; neither 0x1 nor 0x2 is tested in
        // executeBindings, so they only keep hasPendingBindings true until the next pass clears
        // them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigpage0header(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Configpage0header, int fieldId) {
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
        // Copy and reset under the lock, so a setter running during this pass sets a bit for the
        // next pass instead of having it cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.ConfigWizardActivity btnListener = mBtnListener;
        if ((dirtyFlags & 0x24L) != 0) {

            this.startbutton.setMiddleBtnText(middleBtnText);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.startbutton.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.startbutton.setListener(btnListener);
        }
        // Set only by invalidateAll: writes the header strings from resources and hides the
        // footer's left and right buttons, giving each a single space as text.
        if ((dirtyFlags & 0x20L) != 0) {

            this.configpage0header.setTitle(getRoot().getResources().getString(R.string.Welcome));
            this.configpage0header.setHeaderSubtitle(getRoot().getResources().getString(R.string.WelcometoEasydims2ConfigurationWizard));
            this.startbutton.setLeftBtnText(" ");
            this.startbutton.setRightBtnText(" ");
            this.startbutton.setLeftBtnVisibility(false);
            this.startbutton.setRightBtnVisibility(false);
        }
        // Included bindings run even when no bit was set here, so their own pending changes are
        // flushed in the same pass.
        executeBindingsOn(configpage0header);
        executeBindingsOn(startbutton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startbutton
        flag 1 (0x2L): configpage0header
        flag 2 (0x4L): middleBtnText
        flag 3 (0x8L): middleBtnVisibility
        flag 4 (0x10L): btnListener
        flag 5 (0x20L): null
    flag mapping end*/
}

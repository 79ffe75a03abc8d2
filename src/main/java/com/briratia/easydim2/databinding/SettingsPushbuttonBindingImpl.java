/*
 * Maps the settings_pushbutton layout's views into fields and binds no data. mapBindings fills
 * five slots: the root ScrollView in 0, and one LinearLayout and three MultipleCheckbox views in 1
 * to 4. The constructor hands those four views to the superclass. A pass only clears the single
 * dirty bit set by invalidateAll.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

/**
 * View-only binding of settings_pushbutton: the three push-button option groups.
 */
public class SettingsPushbuttonBindingImpl extends SettingsPushbuttonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the other slots are views found by id.
        sViewsWithIds = new SparseIntArray();
        // R.id.Pushbutton and R.id.pushbutton differ only in case; they are separate ids mapped to
        // slots 1 and 4.
        sViewsWithIds.put(R.id.Pushbutton, 1);
        sViewsWithIds.put(R.id.manualonautooff, 2);
        sViewsWithIds.put(R.id.manualoffautooon, 3);
        sViewsWithIds.put(R.id.pushbutton, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SettingsPushbuttonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsPushbuttonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order: slot 1, then 3, 2 and 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[3]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[2]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[4]
            );
        // The root ScrollView stays private to this class.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables: one bit only marks the binding pending.
                mDirtyFlags = 0x1L;
        }
        // Asks for a pass, and executeBindings then clears the bit set above.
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
            // Every id is reported as set and the value dropped, as the layout declares no
            // variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the settings movement layout, whose three section headers show fixed texts read from
 * string resources rather than caller-supplied values. Static tables map ids and three included
 * settings_title layouts to array slots, and the constructor hands them to the superclass fields
 * and keeps the nested title bindings. A single dirty bit, set by invalidateAll, makes
 * executeBindings read the three strings and set them on the nested bindings, which then run
 * themselves. Pending checks and the lifecycle owner are passed on to the nested bindings.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.R;

public class SettingsMovementBindingImpl extends SettingsMovementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 16 slots that the constructor also passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The title layouts included inside the containers at slots 2, 3 and 4 get their bindings
        // at slots 5, 6 and 7.
        sIncludes.setIncludes(2, 
            new String[] {"settings_title"},
            new int[] {5},
            new int[] {R.layout.settings_title});
        sIncludes.setIncludes(3, 
            new String[] {"settings_title"},
            new int[] {6},
            new int[] {R.layout.settings_title});
        sIncludes.setIncludes(4, 
            new String[] {"settings_title"},
            new int[] {7},
            new int[] {R.layout.settings_title});
        // Views found by id fill slots 8 to 15, read back by these indices in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sceneview, 8);
        sViewsWithIds.put(R.id.sceneselector, 9);
        sViewsWithIds.put(R.id.primarylevelbuttons, 10);
        sViewsWithIds.put(R.id.movementglobal, 11);
        sViewsWithIds.put(R.id.globalmovementdivider, 12);
        sViewsWithIds.put(R.id.middlelevel, 13);
        sViewsWithIds.put(R.id.middlelevelbuttons, 14);
        sViewsWithIds.put(R.id.timeoutbuttons, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView2;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView3;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView4;

    public SettingsMovementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsMovementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the superclass constructor order; 0 observable fields means
        // onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[13]
            , (com.briratia.easydim2.customviews.TripleButton) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[11]
            , (com.briratia.easydim2.customviews.TripleButton) bindings[10]
            , (com.briratia.easydim2.customviews.SceneSelector) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.briratia.easydim2.customviews.TripleButton) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The containers and root views located by their layout tag have that tag cleared once
        // held in fields.
        this.levels.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[5];
        // Each included title binding is registered as a child of this binding.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[7];
        setContainedBinding(this.mboundView4);
        this.middlemovement.setTag(null);
        this.timeoutsett.setTag(null);
        setRootTag(root);
        // Called after every field is set, since it reaches into the nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so it stands for everything needing a refresh.
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock so that a concurrent invalidation is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only an invalidation sets 0x1, so the strings are read once per invalidation, from the
        // root view's resources at that moment: PrimaryLevels goes to the title inside levels,
        // MiddleandMinimumLevels to the one in middlemovement, and Timeout to the one in
        // timeoutsett.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView2.setTitle(getRoot().getResources().getString(R.string.PrimaryLevels));
            this.mboundView3.setTitle(getRoot().getResources().getString(R.string.MiddleandMinimumLevels));
            this.mboundView4.setTitle(getRoot().getResources().getString(R.string.Timeout));
        }
        // Runs the nested bindings after their titles were set, so the text appears in this pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

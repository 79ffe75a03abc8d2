/*
 * Binds the daylight settings layout. mapBindings resolves 16 slots from the inflated tree. The
 * constructor passes eleven of them to the base class and keeps the root, container 1 and three
 * included title bindings. One dirty bit controls the title text: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it under a lock, sets the three titles from
 * string resources and flushes each include. Pending checks and the lifecycle owner also reach the
 * three includes.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.R;

public class SettingsDaylightBindingImpl extends SettingsDaylightBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 0 to 15: 0 to 4 are found by tag, 5 and 9 to 15 through the id table, and 6 to
        // 8 are the included titles.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // Each of containers 1, 2 and 3 holds one settings_title include, placed in slots 6, 7 and
        // 8 respectively.
        sIncludes.setIncludes(1, 
            new String[] {"settings_title"},
            new int[] {6},
            new int[] {com.briratia.easydim2.R.layout.settings_title});
        sIncludes.setIncludes(2, 
            new String[] {"settings_title"},
            new int[] {7},
            new int[] {com.briratia.easydim2.R.layout.settings_title});
        sIncludes.setIncludes(3, 
            new String[] {"settings_title"},
            new int[] {8},
            new int[] {com.briratia.easydim2.R.layout.settings_title});
        // Slot 5 sits between the tagged containers and the includes, so the id slots are not
        // contiguous; the casts in the private constructor depend on these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briratia.easydim2.R.id.sensortitle, 5);
        sViewsWithIds.put(com.briratia.easydim2.R.id.sceneview, 9);
        sViewsWithIds.put(com.briratia.easydim2.R.id.sceneselector, 10);
        sViewsWithIds.put(com.briratia.easydim2.R.id.daylightset, 11);
        sViewsWithIds.put(com.briratia.easydim2.R.id.minimumlevelbuttons, 12);
        sViewsWithIds.put(com.briratia.easydim2.R.id.offsetlevelbuttons, 13);
        sViewsWithIds.put(com.briratia.easydim2.R.id.sensorcalibrationselectabletitle, 14);
        sViewsWithIds.put(com.briratia.easydim2.R.id.sensorcalibrationmanual, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView11;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView2;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView3;

    public SettingsDaylightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every slot before delegating, so the private constructor only casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsDaylightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 are passed as the three container LinearLayouts and slot 5 as the plain
        // view; the order follows the base-class parameter list.
        super(bindingComponent, root, 0
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (com.briratia.easydim2.customviews.TripleButton) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.briratia.easydim2.customviews.TripleButton) bindings[13]
            , (com.briratia.easydim2.customviews.SceneSelector) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[15]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The root and container 1 are kept here only, not in the base class, and lose their
        // lookup tags once stored.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mboundView11 takes slot 6, mboundView2 slot 7 and mboundView3 slot 8; each is made a
        // child of this binding so its rebinds pass through here.
        this.mboundView11 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[8];
        setContainedBinding(this.mboundView3);
        // Slots 2 to 4 were also found by tag, so their tags are cleared after the base class has
        // stored them.
        this.minimumdaylightsettings.setTag(null);
        this.offsetdaylightsettings.setTag(null);
        this.sensorcalibrationsettings.setTag(null);
        setRootTag(root);
        // Called last because it touches all three include fields, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it covers all three titles at once.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding's bit is set or any of the three includes reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so the whole screen shares one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, since 0 was passed to super, so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a second invalidation during the pass sets the
        // bit again for the next run rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first pass after construction sees 0x1 and writes the titles; later passes with
        // flags 0 leave the titles as they are.
        if ((dirtyFlags & 0x1L) != 0) {

            // Slot 6 in container 1 gets General, slot 7 in container 2 gets DaylightMinimum, and
            // slot 8 in container 3 gets DaylightOffset.
            mboundView11.setTitle(getRoot().getResources().getString(R.string.General));
            mboundView2.setTitle(getRoot().getResources().getString(R.string.DaylightMinimum));
            mboundView3.setTitle(getRoot().getResources().getString(R.string.DaylightOffset));
        }
        // Flushing each include now pushes the titles just set to its views in this pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

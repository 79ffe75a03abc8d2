/*
 * Binds the about-settings layout to code. The public constructor has mapBindings walk the
 * inflated tree once into an 18-slot array. The private constructor passes the id-matched views
 * and two containers to the base class and keeps the root, container 1 and four included title
 * bindings itself. A single dirty bit drives the cycle: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it, fills the four titles from string resources and flushes
 * each include. Invalidation, pending checks and the lifecycle owner are also passed on to the
 * four includes.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.R;

public class SettingsAboutBindingImpl extends SettingsAboutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 18 slots run 0 to 17: 0 to 3 are the root and three containers, 4 to 7 are the
        // included title layouts, and 8 to 17 are the views found through the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The three arrays are parallel, so entry i of each describes the same include; container
        // 1 holds two settings_title includes, which land in slots 4 and 6.
        sIncludes.setIncludes(1, 
            new String[] {"settings_title", "settings_title"},
            new int[] {4, 6},
            new int[] {com.briratia.easydim2.R.layout.settings_title, com.briratia.easydim2.R.layout.settings_title});
        sIncludes.setIncludes(2, 
            new String[] {"settings_title"},
            new int[] {5},
            new int[] {com.briratia.easydim2.R.layout.settings_title});
        sIncludes.setIncludes(3, 
            new String[] {"settings_title"},
            new int[] {7},
            new int[] {com.briratia.easydim2.R.layout.settings_title});
        // Each view carrying one of these ids is placed in the given slot, 8 to 17, and the
        // private constructor later casts that slot to the type the base class expects.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briratia.easydim2.R.id.phoneversion, 8);
        sViewsWithIds.put(com.briratia.easydim2.R.id.controllerversion, 9);
        sViewsWithIds.put(com.briratia.easydim2.R.id.serialnumber, 10);
        sViewsWithIds.put(com.briratia.easydim2.R.id.controllername, 11);
        sViewsWithIds.put(com.briratia.easydim2.R.id.resetfactorysett, 12);
        sViewsWithIds.put(com.briratia.easydim2.R.id.upgradediv, 13);
        sViewsWithIds.put(com.briratia.easydim2.R.id.FirmwareUpgradeSett, 14);
        sViewsWithIds.put(com.briratia.easydim2.R.id.gotosite, 15);
        sViewsWithIds.put(com.briratia.easydim2.R.id.getwatchdog, 16);
        sViewsWithIds.put(com.briratia.easydim2.R.id.resetwatchdog, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView11;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView12;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView2;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsTitleBinding mboundView3;

    public SettingsAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view tree is resolved before delegating, so the private constructor receives a
        // filled array and can hand slots straight to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingsAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[11]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[9]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[16]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[15]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[8]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[12]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[17]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[13]
            );
        // The containers, the root and slot 1 were located by their binding tags rather than by
        // id, so their tags are cleared once they are stored; setRootTag then attaches this
        // binding to the root.
        this.advancedsettings.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The include in slot 4 is held as mboundView11 and the one in slot 6 as mboundView12;
        // setContainedBinding makes this binding their parent, so a rebind an include requests is
        // routed through here.
        this.mboundView11 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[6];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[5];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        this.updates.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll dereferences all four
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and it stands for the fixed titles; this replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView12.invalidateAll();
        mboundView3.invalidateAll();
        // Schedules executeBindings instead of running it at once, so several invalidations
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding's bit is set or any include has pending
            // bindings; the checks stop at the first one that is true.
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
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each include, so every part of the screen observes with one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so no observable is ever registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a concurrent invalidateAll either
        // lands before the read or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, so the first pass sets all four titles and leaves
        // the flags at 0; a later pass with flags 0 skips the resource lookups but still flushes
        // the includes.
        if ((dirtyFlags & 0x1L) != 0) {

            // The two includes of container 1, slots 4 and 6, get General and MoreInfo; the
            // includes of containers 2 and 3 get the other two strings.
            mboundView11.setTitle(getRoot().getResources().getString(R.string.General));
            mboundView12.setTitle(getRoot().getResources().getString(R.string.MoreInfo));
            mboundView2.setTitle(getRoot().getResources().getString(R.string.UpdateandFactoryReset));
            mboundView3.setTitle(getRoot().getResources().getString(R.string.AdvancedSettings));
        }
        // Each include is flushed after its title was set, so the new text reaches its views
        // within this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

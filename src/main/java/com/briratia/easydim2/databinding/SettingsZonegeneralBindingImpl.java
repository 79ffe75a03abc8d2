/*
 * Fills in the zone views of SettingsZonegeneralBinding for the settings_zonegeneral layout, whose
 * root is a ScrollView. mapBindings walks the view tree once into a ten-slot array. The private
 * constructor hands slots 1 to 9 to the parent class and keeps slot 0 as the root. The layout
 * binds no variables and no observable fields, so the dirty-flag methods only set and clear one
 * flag, and executeBindings changes no view.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public class SettingsZonegeneralBindingImpl extends SettingsZonegeneralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views located by ID are listed here, under slots 4 to 9. Slots 0 to 3 (the root and
        // the three settings layouts) are located by the tags the library places on them, and the
        // constructor clears those tags once the views are found.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zone1title, 4);
        sViewsWithIds.put(R.id.zone2title, 5);
        sViewsWithIds.put(R.id.zone3title, 6);
        sViewsWithIds.put(R.id.zone1changename, 7);
        sViewsWithIds.put(R.id.zone2changename, 8);
        sViewsWithIds.put(R.id.zone3changename, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SettingsZonegeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the highest slot index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsZonegeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.zone1settings.setTag(null);
        this.zone2settings.setTag(null);
        this.zone3settings.setTag(null);
        // setRootTag stores this binding on the root, so a later bind call on the same view can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Setting it marks everything for a rebind, which
                // requestRebind then schedules.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for every id and stores nothing, since executeBindings reads no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll then resets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

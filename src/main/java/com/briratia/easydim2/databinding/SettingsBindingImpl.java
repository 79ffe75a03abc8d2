/*
 * Binds the settings screen: a LinearLayout root holding a ViewFlipper whose seven pages are
 * included layouts, each with its own child binding. Three title strings are the only variables.
 * Each setter stores its value, sets its dirty bit and requests a rebind. executeBindings forwards
 * the dirty titles to the main page binding, then runs every page's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner act on this binding first and then on
 * all seven pages.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

/**
 * Binds settings: the ViewFlipper holds the seven included settings pages, and the three section
 * titles are forwarded to the main page.
 */
public class SettingsBindingImpl extends SettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in 0, the ViewFlipper (binding_1) in 1 and its seven pages, in
        // layout order, in 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"settings_mainpage", "settings_movement", "settings_zonegeneral", "settings_daylight",
                "settings_pushbutton", "settings_password", "settings_about"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.settings_mainpage, R.layout.settings_movement, R.layout.settings_zonegeneral,
                R.layout.settings_daylight, R.layout.settings_pushbutton, R.layout.settings_password,
                R.layout.settings_about});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsMainpageBinding mboundView11;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsMovementBinding mboundView12;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsZonegeneralBinding mboundView13;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsDaylightBinding mboundView14;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsPushbuttonBinding mboundView15;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsPasswordBinding mboundView16;
    @NonNull
    private final com.briratia.easydim2.databinding.SettingsAboutBinding mboundView17;

    /**
     * mapBindings fills the nine slots, including the page bindings that the private constructor
     * reads from slots 2 to 8.
     */
    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the ViewFlipper from slot 1 is passed up, as viewfliippersettings; the root and the
        // pages stay in this class's own fields.
        super(bindingComponent, root, 0
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast relies on the slot order set in the static block, mainpage in 2 through about
        // in 8. Reordering the includes there without reordering these casts would throw
        // ClassCastException.
        this.mboundView11 = (com.briratia.easydim2.databinding.SettingsMainpageBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.briratia.easydim2.databinding.SettingsMovementBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.briratia.easydim2.databinding.SettingsZonegeneralBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.briratia.easydim2.databinding.SettingsDaylightBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.briratia.easydim2.databinding.SettingsPushbuttonBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.briratia.easydim2.databinding.SettingsPasswordBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.briratia.easydim2.databinding.SettingsAboutBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        // Clears the view tags once the views are mapped; setRootTag then stores this binding on
        // the root so the view can be traced back to it.
        this.viewfliippersettings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, part of every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Every page is invalidated too, so a full refresh reaches all seven pages and not only
        // the forwarded titles.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pages are checked in layout order, and the first one with work ends the check.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The three ids map to the three setters; any other id returns false. A non-String value
        // throws ClassCastException at the cast.
        if (BR.GeneralSettingsTitle == variableId) {
            setGeneralSettingsTitle((String) variable);
        }
        else if (BR.SystemSettingsTitle == variableId) {
            setSystemSettingsTitle((String) variable);
        }
        else if (BR.ZonesSettingsTitle == variableId) {
            setZonesSettingsTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the title and sets flag 0; the value reaches the main page only in the next
     * executeBindings pass.
     */
    public void setGeneralSettingsTitle(@Nullable String GeneralSettingsTitle) {
        this.mGeneralSettingsTitle = GeneralSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.GeneralSettingsTitle);
        super.requestRebind();
    }
    public void setSystemSettingsTitle(@Nullable String SystemSettingsTitle) {
        this.mSystemSettingsTitle = SystemSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.SystemSettingsTitle);
        super.requestRebind();
    }
    public void setZonesSettingsTitle(@Nullable String ZonesSettingsTitle) {
        this.mZonesSettingsTitle = ZonesSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ZonesSettingsTitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All seven pages share the owner, so they observe with the same lifecycle as this
        // binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared together under the lock, so a title set during the pass marks
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String generalSettingsTitle = mGeneralSettingsTitle;
        java.lang.String systemSettingsTitle = mSystemSettingsTitle;
        java.lang.String zonesSettingsTitle = mZonesSettingsTitle;

        // Each mask is one title's bit plus the invalidate bit 0x8. Example: after
        // setSystemSettingsTitle alone the bits are 0x2. Then 0x2 & 0x9 and 0x2 & 0xc are 0 while
        // 0x2 & 0xa is 2, so only the system title is forwarded. After invalidateAll the bits are
        // 0x8 and all three titles are forwarded, null ones included.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView11.setGeneralSettingsTitle(generalSettingsTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView11.setSystemSettingsTitle(systemSettingsTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView11.setZonesSettingsTitle(zonesSettingsTitle);
        }
        // The pages run after the forwarding, so the titles show in this same pass.
        executeBindingsOn(mboundView11);
        // The remaining six pages take no values from here; this only runs whatever they already
        // have pending.
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GeneralSettingsTitle
        flag 1 (0x2L): SystemSettingsTitle
        flag 2 (0x4L): ZonesSettingsTitle
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds the settings main page layout and fills its three section headers with caller-supplied
 * text. Static tables map view ids and three included settings_title layouts to slots in the array
 * that mapBindings fills, and the constructor hands those slots to the superclass fields and keeps
 * the root views and the nested title bindings. Each title setter stores its string, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under the
 * lock, pushes only the changed titles into the matching nested binding, then runs those nested
 * bindings. Invalidation, pending checks and the lifecycle owner are passed on to the nested
 * bindings as well.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class SettingsMainpageBindingImpl extends SettingsMainpageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 22 here matches the slot count given to mapBindings, so slots 0 to 21 exist for
        // views and nested bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The settings_title layout included inside the container at slot 2 gets its binding
        // stored at slot 5; the next two calls do the same for slot 3 into 6 and slot 4 into 7.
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
        // Views found by id go into slots 8 to 21, and the constructor reads them back by these
        // same indices, so both places must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dimmer_settings, 8);
        sViewsWithIds.put(R.id.dimmerday_settings, 9);
        sViewsWithIds.put(R.id.autologinsettings, 10);
        sViewsWithIds.put(R.id.autologinsettings_resetdevices_div, 11);
        sViewsWithIds.put(R.id.modessett, 12);
        sViewsWithIds.put(R.id.movementsett, 13);
        sViewsWithIds.put(R.id.daylightsett, 14);
        sViewsWithIds.put(R.id.pushbuttonsett, 15);
        sViewsWithIds.put(R.id.zonegeneralsett, 16);
        sViewsWithIds.put(R.id.resetdevicesett, 17);
        sViewsWithIds.put(R.id.resetdevicesdevider, 18);
        sViewsWithIds.put(R.id.passwordmanager, 19);
        sViewsWithIds.put(R.id.passwordmanagerupdivider, 20);
        sViewsWithIds.put(R.id.aboutsystem, 21);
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

    public SettingsMainpageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SettingsMainpageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false; the casts must follow the superclass constructor's parameter order, or the wrong
        // view lands in a field or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[21]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[10]
            , (android.view.View) bindings[11]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[14]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[8]
            , (com.briratia.easydim2.customviews.MultipleCheckbox) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[12]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[13]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[19]
            , (android.view.View) bindings[20]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[15]
            , (android.view.View) bindings[18]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[17]
            , (com.briratia.easydim2.customviews.SelectableTitle) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Views that were located by their layout tag rather than by id have that tag cleared once
        // they are held in a field.
        this.aboutphone.setTag(null);
        this.generalsettings.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[5];
        // Registers the included title binding as a child of this one, so it is treated as part of
        // this binding's tree.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[6];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.briratia.easydim2.databinding.SettingsTitleBinding) bindings[7];
        setContainedBinding(this.mboundView4);
        this.zonesettings.setTag(null);
        // Links this binding to the root view, so a later bind or lookup on that root returns this
        // instance.
        setRootTag(root);
        // Runs last because invalidateAll calls into mboundView2 to mboundView4, which are null
        // until the lines above assign them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the flag-3 entry in the mapping below; every mask in executeBindings
                // includes it, so after invalidation all three titles are pushed again, even the
                // null ones. Assigning rather than OR-ing replaces any bits already set.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so their own views refresh on the next pass and
        // not only this binding's.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in this binding's flags means a pass is still owed; if none is set,
            // each nested binding is checked in turn.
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

    // variable ids: 4 zonesSettingsTitle, 3 systemSettingsTitle, 2 generalSettingsTitle
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken; a value that is not a String throws at the cast.
        boolean variableSet = true;
        if (BR.ZonesSettingsTitle == variableId) {
            setZonesSettingsTitle((String) variable);
        }
        else if (BR.SystemSettingsTitle == variableId) {
            setSystemSettingsTitle((String) variable);
        }
        else if (BR.GeneralSettingsTitle == variableId) {
            setGeneralSettingsTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZonesSettingsTitle(@Nullable String ZonesSettingsTitle) {
        // Example: setting the zones title ORs in 0x1, and in executeBindings only the 0x9 mask
        // matches, so only mboundView3 gets new text.
        this.mZonesSettingsTitle = ZonesSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the zones title property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.ZonesSettingsTitle);
        super.requestRebind();
    }
    @Override
    public void setSystemSettingsTitle(@Nullable String SystemSettingsTitle) {
        this.mSystemSettingsTitle = SystemSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.SystemSettingsTitle);
        super.requestRebind();
    }
    @Override
    public void setGeneralSettingsTitle(@Nullable String GeneralSettingsTitle) {
        this.mGeneralSettingsTitle = GeneralSettingsTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.GeneralSettingsTitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested title bindings get the same owner, so they follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running at the same time
        // adds a new bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ZonesSettingsTitle = mZonesSettingsTitle;
        java.lang.String SystemSettingsTitle = mSystemSettingsTitle;
        java.lang.String GeneralSettingsTitle = mGeneralSettingsTitle;
        // 0xc is the general-title bit 0x4 plus the invalidate-all bit 0x8. Right after
        // construction the flags are 0x8, so this and the two checks below all match.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setTitle(GeneralSettingsTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView3.setTitle(ZonesSettingsTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView4.setTitle(SystemSettingsTitle);
        }
        // Runs the nested bindings now, after their titles were set, so the new text reaches their
        // views in this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zonesSettingsTitle
        flag 1 (0x2L): systemSettingsTitle
        flag 2 (0x4L): generalSettingsTitle
        flag 3 (0x8L): null
    flag mapping end*/
}

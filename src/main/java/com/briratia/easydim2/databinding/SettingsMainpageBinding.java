/*
 * Declares the binding for the settings main page. It carries three nullable String title
 * variables observed by data binding and seventeen views passed in by a concrete subclass:
 * selectable titles, multiple checkboxes, container layouts and plain divider views. The title
 * setters are abstract, and each getter returns the last stored value. Static factories inflate
 * R.layout.settings_mainpage or bind an existing view, using the default DataBindingUtil component
 * unless one is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SelectableTitle;

public abstract class SettingsMainpageBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mGeneralSettingsTitle;
    @Bindable
    protected String mZonesSettingsTitle;
    @Bindable
    protected String mSystemSettingsTitle;

    /**
     * Nine parameters are SelectableTitle or MultipleCheckbox values that share types, so the
     * subclass must pass slots in exactly this order; a swap would compile but wire the wrong
     * view.
     */
    protected SettingsMainpageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout aboutphone
        , SelectableTitle aboutsystem
        , MultipleCheckbox autologinsettings
        , View autologinsettingsResetdevicesDiv
        , SelectableTitle daylightsett
        , MultipleCheckbox dimmerSettings
        , MultipleCheckbox dimmerdaySettings
        , LinearLayout generalsettings
        , SelectableTitle modessett
        , SelectableTitle movementsett
        , SelectableTitle passwordmanager
        , View passwordmanagerupdivider
        , SelectableTitle pushbuttonsett
        , View resetdevicesdevider
        , SelectableTitle resetdevicesett
        , SelectableTitle zonegeneralsett
        , LinearLayout zonesettings
    ) {
        // super must run first to set up the root and local field tracking before any view field
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutphone = aboutphone;
        this.aboutsystem = aboutsystem;
        this.autologinsettings = autologinsettings;
        this.autologinsettingsResetdevicesDiv = autologinsettingsResetdevicesDiv;
        this.daylightsett = daylightsett;
        this.dimmerSettings = dimmerSettings;
        this.dimmerdaySettings = dimmerdaySettings;
        this.generalsettings = generalsettings;
        this.modessett = modessett;
        this.movementsett = movementsett;
        this.passwordmanager = passwordmanager;
        this.passwordmanagerupdivider = passwordmanagerupdivider;
        this.pushbuttonsett = pushbuttonsett;
        this.resetdevicesdevider = resetdevicesdevider;
        this.resetdevicesett = resetdevicesett;
        this.zonegeneralsett = zonegeneralsett;
        this.zonesettings = zonesettings;
    }
    @NonNull
    public final LinearLayout aboutphone;
    @NonNull
    public final SelectableTitle aboutsystem;
    @NonNull
    public final MultipleCheckbox autologinsettings;
    /**
     * These three plain View fields are exposed only as View, so callers can use only View methods
     * on them, such as visibility.
     */
    @NonNull
    public final View autologinsettingsResetdevicesDiv;
    @NonNull
    public final SelectableTitle daylightsett;
    @NonNull
    public final MultipleCheckbox dimmerSettings;
    @NonNull
    public final MultipleCheckbox dimmerdaySettings;
    /**
     * The three LinearLayout fields are containers, so callers can show, hide or add to a whole
     * group at once.
     */
    @NonNull
    public final LinearLayout generalsettings;
    @NonNull
    public final SelectableTitle modessett;
    @NonNull
    public final SelectableTitle movementsett;
    @NonNull
    public final SelectableTitle passwordmanager;
    @NonNull
    public final View passwordmanagerupdivider;
    @NonNull
    public final SelectableTitle pushbuttonsett;
    @NonNull
    public final View resetdevicesdevider;
    @NonNull
    public final SelectableTitle resetdevicesett;
    @NonNull
    public final SelectableTitle zonegeneralsett;
    @NonNull
    public final LinearLayout zonesettings;

    /**
     * Returns the stored value, which is null until a setter has run.
     */
    @Nullable
    public String getGeneralSettingsTitle() {
        return mGeneralSettingsTitle;
    }

    /**
     * Left abstract so the concrete binding can store the value and request a rebind.
     */
    public abstract void setGeneralSettingsTitle(@Nullable String GeneralSettingsTitle);
    @Nullable
    public String getZonesSettingsTitle() {
        return mZonesSettingsTitle;
    }

    public abstract void setZonesSettingsTitle(@Nullable String ZonesSettingsTitle);
    @Nullable
    public String getSystemSettingsTitle() {
        return mSystemSettingsTitle;
    }

    public abstract void setSystemSettingsTitle(@Nullable String SystemSettingsTitle);

    @NonNull
    public static SettingsMainpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingUtil component; with attachToRoot false, the
        // parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsMainpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument lets a caller replace the default DataBindingComponent.
        return ViewDataBinding.<SettingsMainpageBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings_mainpage, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsMainpageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsMainpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingsMainpageBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings_mainpage, null, false, component);
    }
    @NonNull
    public static SettingsMainpageBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.settings_mainpage instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsMainpageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning the binding registered for R.layout.settings_mainpage.
        return (SettingsMainpageBinding)bind(component, view, com.briratia.easydim2.R.layout.settings_mainpage);
    }
}

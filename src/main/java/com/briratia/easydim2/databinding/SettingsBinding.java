/*
 * Declares the binding contract for the settings layout: three nullable String title variables
 * observed by data binding, plus the ViewFlipper taken from the layout. A subclass supplies the
 * title setters. The static factories either inflate R.layout.settings or attach to an already
 * inflated view, and each returns this type.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mGeneralSettingsTitle;
    @Bindable
    protected String mSystemSettingsTitle;
    @Bindable
    protected String mZonesSettingsTitle;

    /**
     * Receives the flipper already resolved from the view tree; the local field count tells the
     * base class how many observables it tracks.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewFlipper viewfliippersettings
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewfliippersettings = viewfliippersettings;
    }
    @NonNull
    public final ViewFlipper viewfliippersettings;

    @Nullable
    public String getGeneralSettingsTitle() {
        return mGeneralSettingsTitle;
    }

    /**
     * Abstract so that the concrete binding can store the value and schedule a rebind; each getter
     * only returns the last stored value.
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
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; with attachToRoot false, the parent
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings, null, false, component);
    }
    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.settings instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingsBinding)bind(component, view, com.briratia.easydim2.R.layout.settings);
    }
}

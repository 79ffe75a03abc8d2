/*
 * Declares the binding for the daylight settings layout. A concrete subclass resolves eleven views
 * from the tree and passes them in, and they are kept as public final fields: a multiple checkbox,
 * two triple buttons, a scene selector, two selectable titles, four containers and a plain view.
 * No variables are declared, so callers drive these views directly. The static factories inflate
 * R.layout.settings_daylight or bind an existing view, using the default DataBindingUtil component
 * unless one is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SceneSelector;
import com.briratia.easydim2.customviews.SelectableTitle;
import com.briratia.easydim2.customviews.TripleButton;

public abstract class SettingsDaylightBinding extends ViewDataBinding {

    /**
     * The parameter order must match the order in which the subclass passes resolved slots;
     * several parameters share a type, so a swap would still compile and put the wrong view in a
     * field.
     */
    protected SettingsDaylightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MultipleCheckbox daylightset
        , LinearLayout minimumdaylightsettings
        , TripleButton minimumlevelbuttons
        , LinearLayout offsetdaylightsettings
        , TripleButton offsetlevelbuttons
        , SceneSelector sceneselector
        , LinearLayout sceneview
        , SelectableTitle sensorcalibrationmanual
        , SelectableTitle sensorcalibrationselectabletitle
        , LinearLayout sensorcalibrationsettings
        , View sensortitle
    ) {
        // super runs first so the root and field tracking exist before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.daylightset = daylightset;
        this.minimumdaylightsettings = minimumdaylightsettings;
        this.minimumlevelbuttons = minimumlevelbuttons;
        this.offsetdaylightsettings = offsetdaylightsettings;
        this.offsetlevelbuttons = offsetlevelbuttons;
        this.sceneselector = sceneselector;
        this.sceneview = sceneview;
        this.sensorcalibrationmanual = sensorcalibrationmanual;
        this.sensorcalibrationselectabletitle = sensorcalibrationselectabletitle;
        this.sensorcalibrationsettings = sensorcalibrationsettings;
        this.sensortitle = sensortitle;
    }
    @NonNull
    public final MultipleCheckbox daylightset;
    @NonNull
    public final LinearLayout minimumdaylightsettings;
    @NonNull
    public final TripleButton minimumlevelbuttons;
    @NonNull
    public final LinearLayout offsetdaylightsettings;
    @NonNull
    public final TripleButton offsetlevelbuttons;
    @NonNull
    public final SceneSelector sceneselector;
    @NonNull
    public final LinearLayout sceneview;
    @NonNull
    public final SelectableTitle sensorcalibrationmanual;
    @NonNull
    public final SelectableTitle sensorcalibrationselectabletitle;
    @NonNull
    public final LinearLayout sensorcalibrationsettings;
    /**
     * Typed only as View, so callers get generic View operations on it and nothing more.
     */
    @NonNull
    public final View sensortitle;

    @NonNull
    public static SettingsDaylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsDaylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument lets a caller supply its own DataBindingComponent instead of the
        // default one.
        return ViewDataBinding.<SettingsDaylightBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings_daylight, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsDaylightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsDaylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the returned root stays detached until the caller adds it.
        return ViewDataBinding.<SettingsDaylightBinding>inflateInternal(inflater, com.briratia.easydim2.R.layout.settings_daylight, null, false, component);
    }
    @NonNull
    public static SettingsDaylightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsDaylightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind producing the binding registered for R.layout.settings_daylight.
        return (SettingsDaylightBinding)bind(component, view, com.briratia.easydim2.R.layout.settings_daylight);
    }
}

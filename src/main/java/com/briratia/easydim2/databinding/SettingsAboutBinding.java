/*
 * Holds typed references to the views of the settings about layout: nine SelectableTitle rows, two
 * LinearLayout groups and one plain View. No bindable values are declared. The constructor only
 * stores the views passed to it. The static inflate and bind methods create an instance for
 * R.layout.settings_about and use the default binding component when none is given.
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

import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.SelectableTitle;

public abstract class SettingsAboutBinding extends ViewDataBinding {
  @NonNull
  public final SelectableTitle FirmwareUpgradeSett;

  @NonNull
  public final LinearLayout advancedsettings;

  @NonNull
  public final SelectableTitle controllername;

  @NonNull
  public final SelectableTitle controllerversion;

  @NonNull
  public final SelectableTitle getwatchdog;

  @NonNull
  public final SelectableTitle gotosite;

  @NonNull
  public final SelectableTitle phoneversion;

  @NonNull
  public final SelectableTitle resetfactorysett;

  @NonNull
  public final SelectableTitle resetwatchdog;

  @NonNull
  public final SelectableTitle serialnumber;

  @NonNull
  public final LinearLayout updates;

  /**
   * Typed as plain View, so without a cast only View methods such as setVisibility are available
   * on it.
   */
  @NonNull
  public final View upgradediv;

  /**
   * The views arrive from the implementation's constructor in this parameter order and are stored
   * as they are. _localFieldCount goes straight to ViewDataBinding.
   */
  protected SettingsAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectableTitle FirmwareUpgradeSett, LinearLayout advancedsettings,
      SelectableTitle controllername, SelectableTitle controllerversion, SelectableTitle getwatchdog,
      SelectableTitle gotosite, SelectableTitle phoneversion, SelectableTitle resetfactorysett,
      SelectableTitle resetwatchdog, SelectableTitle serialnumber, LinearLayout updates,
      View upgradediv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FirmwareUpgradeSett = FirmwareUpgradeSett;
    this.advancedsettings = advancedsettings;
    this.controllername = controllername;
    this.controllerversion = controllerversion;
    this.getwatchdog = getwatchdog;
    this.gotosite = gotosite;
    this.phoneversion = phoneversion;
    this.resetfactorysett = resetfactorysett;
    this.resetwatchdog = resetwatchdog;
    this.serialnumber = serialnumber;
    this.updates = updates;
    this.upgradediv = upgradediv;
  }

  @NonNull
  public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.settings_about into root, following attachToRoot, and
    // returns the binding cast to this type.
    return ViewDataBinding.<SettingsAboutBinding>inflateInternal(inflater, R.layout.settings_about, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root stays detached until the caller adds it
    // to a container.
    return ViewDataBinding.<SettingsAboutBinding>inflateInternal(inflater, R.layout.settings_about, null, false, component);
  }

  @NonNull
  public static SettingsAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from R.layout.settings_about, the id passed to
    // bind.
    return (SettingsAboutBinding)bind(component, view, R.layout.settings_about);
  }
}

/*
 * Declares the binding for the settings_title layout, a single TextView whose text comes from a
 * bindable title string. Subclasses implement setTitle to store the value and schedule a rebind,
 * and getTitle returns whatever was last stored. The settings page bindings set this title on
 * their included copies of the layout. The static inflate and bind overloads create or attach the
 * binding through inflateInternal, using DataBindingUtil's default component when none is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class SettingsTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsTitle;

  /**
   * Marked bindable so that property changes on it can be reported to listeners; it stays null
   * until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  protected SettingsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsTitle = settingsTitle;
  }

  /**
   * Implemented by a subclass, which stores the value and arranges for the TextView to be updated
   * on the next binding pass.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    // Returns the stored value even if no binding pass has put it into the TextView yet.
    return mTitle;
  }

  @NonNull
  public static SettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsTitleBinding>inflateInternal(inflater, R.layout.settings_title, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsTitleBinding>inflateInternal(inflater, R.layout.settings_title, null, false, component);
  }

  public static SettingsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated settings_title layout.
    return (SettingsTitleBinding)bind(component, view, R.layout.settings_title);
  }
}

/*
 * Declares the typed fields of the settings_pushbutton layout, three MultipleCheckbox views and
 * one LinearLayout, and static factories for that layout. The field Pushbutton, the container, and
 * pushbutton, a checkbox, differ only in letter case, so a change to either name must keep the two
 * apart. The constructor stores the views in its parameter order, inflate goes through
 * inflateInternal, and bind wraps an existing view; the overloads without a component use
 * DataBindingUtil's default one.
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
import com.briratia.easydim2.customviews.MultipleCheckbox;

public abstract class SettingsPushbuttonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Pushbutton;

  @NonNull
  public final MultipleCheckbox manualoffautooon;

  @NonNull
  public final MultipleCheckbox manualonautooff;

  @NonNull
  public final MultipleCheckbox pushbutton;

  /**
   * The Pushbutton container comes first, before the checkboxes, and the subclass must supply the
   * views in this order.
   */
  protected SettingsPushbuttonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Pushbutton, MultipleCheckbox manualoffautooon, MultipleCheckbox manualonautooff,
      MultipleCheckbox pushbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Pushbutton = Pushbutton;
    this.manualoffautooon = manualoffautooon;
    this.manualonautooff = manualonautooff;
    this.pushbutton = pushbutton;
  }

  @NonNull
  public static SettingsPushbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsPushbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<SettingsPushbuttonBinding>inflateInternal(inflater, R.layout.settings_pushbutton, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPushbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsPushbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller places the returned view.
    return ViewDataBinding.<SettingsPushbuttonBinding>inflateInternal(inflater, R.layout.settings_pushbutton, null, false, component);
  }

  public static SettingsPushbuttonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsPushbuttonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated settings_pushbutton layout.
    return (SettingsPushbuttonBinding)bind(component, view, R.layout.settings_pushbutton);
  }
}

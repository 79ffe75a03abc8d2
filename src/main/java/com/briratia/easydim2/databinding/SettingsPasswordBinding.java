/*
 * Declares the typed fields of the settings_password layout: two PasswordChanger views and two
 * LinearLayout containers, plus static ways to get a binding for that layout. The protected
 * constructor stores the views it is given, in its parameter order. The inflate overloads inflate
 * the layout through inflateInternal, and the bind overloads wrap an existing view. The overloads
 * without a component argument fall back to DataBindingUtil's default component.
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
import com.briratia.easydim2.customviews.PasswordChanger;

public abstract class SettingsPasswordBinding extends ViewDataBinding {
  @NonNull
  public final PasswordChanger managerpassword;

  @NonNull
  public final LinearLayout managersettings;

  @NonNull
  public final PasswordChanger userpassword;

  @NonNull
  public final LinearLayout usersettings;

  /**
   * The subclass must pass the views in this exact order: managerpassword, managersettings,
   * userpassword, usersettings.
   */
  protected SettingsPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordChanger managerpassword, LinearLayout managersettings,
      PasswordChanger userpassword, LinearLayout usersettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.managerpassword = managerpassword;
    this.managersettings = managersettings;
    this.userpassword = userpassword;
    this.usersettings = usersettings;
  }

  @NonNull
  public static SettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<SettingsPasswordBinding>inflateInternal(inflater, R.layout.settings_password, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SettingsPasswordBinding>inflateInternal(inflater, R.layout.settings_password, null, false, component);
  }

  public static SettingsPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated settings_password layout.
    return (SettingsPasswordBinding)bind(component, view, R.layout.settings_password);
  }
}

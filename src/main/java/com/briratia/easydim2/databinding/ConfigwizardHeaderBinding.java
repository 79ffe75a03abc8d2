/*
 * Declares the wizard header binding with two bindable strings, a title and a subtitle, and no
 * view fields of its own. The implementing class supplies the setters, and the getters return the
 * last stored value. Every inflate and bind overload targets R.layout.configwizard_header and
 * fills in the default component when none is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class ConfigwizardHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mHeaderSubtitle;

  /**
   * Passes the local field count straight through and captures no views.
   */
  protected ConfigwizardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null for both the title and the subtitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);

  @Nullable
  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  @NonNull
  public static ConfigwizardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigwizardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass its own component; the others forward here with
    // the default.
    return ViewDataBinding.<ConfigwizardHeaderBinding>inflateInternal(inflater, R.layout.configwizard_header, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigwizardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigwizardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigwizardHeaderBinding>inflateInternal(inflater, R.layout.configwizard_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from configwizard_header; the result is cast to this type.
   */
  public static ConfigwizardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigwizardHeaderBinding)bind(component, view, R.layout.configwizard_header);
  }
}

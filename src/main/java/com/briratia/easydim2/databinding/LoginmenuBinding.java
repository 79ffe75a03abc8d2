/*
 * Gives typed access to the loginmenu layout, exposing its single ViewFlipper as a final field.
 * Static factories either inflate R.layout.loginmenu or bind an already inflated view. Both routes
 * go through ViewDataBinding's inflateInternal or bind with that layout id. When no component is
 * supplied, the default DataBindingUtil component is passed along.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class LoginmenuBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper viewfliipperlogin;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields. The flipper
   * comes from the subclass's view mapping.
   */
  protected LoginmenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper viewfliipperlogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewfliipperlogin = viewfliipperlogin;
  }

  @NonNull
  public static LoginmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns the layout without attaching it to a parent.
    return ViewDataBinding.<LoginmenuBinding>inflateInternal(inflater, R.layout.loginmenu, root, attachToRoot, component);
  }

  @NonNull
  public static LoginmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from a parent are not applied and the caller
    // attaches the root itself.
    return ViewDataBinding.<LoginmenuBinding>inflateInternal(inflater, R.layout.loginmenu, null, false, component);
  }

  public static LoginmenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginmenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id R.layout.loginmenu tells bind which binding to create for the given view; the
    // result is cast to this type.
    return (LoginmenuBinding)bind(component, view, R.layout.loginmenu);
  }
}

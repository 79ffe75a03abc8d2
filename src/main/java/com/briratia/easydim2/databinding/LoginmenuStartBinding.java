/*
 * Gives typed access to the loginmenu_start layout's views: a ProgressBar, two TextViews for
 * progress and wait messages, an image and two RelativeLayouts. Each field is final and assigned
 * once in the constructor from views a subclass has located. The class declares no bindable
 * variables. The static inflate and bind factories resolve R.layout.loginmenu_start through
 * ViewDataBinding's inflateInternal and bind. Where no component is given, they use the default
 * DataBindingUtil component.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class LoginmenuStartBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ProgressBar firmwareupgradebar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView menuloginProgresstext;

  @NonNull
  public final TextView menuloginWaittext;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The parameter order fixes which located view becomes which field. The two RelativeLayouts,
   * body and relativeLayout, share a type, so swapping them would compile unnoticed.
   */
  protected LoginmenuStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, ProgressBar firmwareupgradebar, ImageView imageView3,
      TextView menuloginProgresstext, TextView menuloginWaittext, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.firmwareupgradebar = firmwareupgradebar;
    this.imageView3 = imageView3;
    this.menuloginProgresstext = menuloginProgresstext;
    this.menuloginWaittext = menuloginWaittext;
    this.relativeLayout = relativeLayout;
  }

  @NonNull
  public static LoginmenuStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<LoginmenuStartBinding>inflateInternal(inflater, R.layout.loginmenu_start, root, attachToRoot, component);
  }

  @NonNull
  public static LoginmenuStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller is responsible for adding the returned root to a view
    // hierarchy.
    return ViewDataBinding.<LoginmenuStartBinding>inflateInternal(inflater, R.layout.loginmenu_start, null, false, component);
  }

  public static LoginmenuStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginmenuStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is produced for the view before it is cast to this type.
    return (LoginmenuStartBinding)bind(component, view, R.layout.loginmenu_start);
  }
}

/*
 * Gives typed access to the loginmenu_login layout's views: username and password EditTexts, a
 * login Button, a CheckBox, a wait TextView, an image and two container layouts. Each field is
 * final and assigned once in the constructor from views the subclass has already located. The
 * class declares no bindable variables, so callers read and write these views directly. The static
 * inflate and bind factories mirror the other layout bindings. They pass R.layout.loginmenu_login
 * and the default DataBindingUtil component when none is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class LoginmenuLoginBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final Button loginbtn;

  @NonNull
  public final CheckBox logincheckox;

  @NonNull
  public final TextView menuloginWaittext;

  @NonNull
  public final EditText passwordtxt;

  @NonNull
  public final EditText usernametxt;

  /**
   * The argument order is fixed: a subclass must pass the views in exactly this sequence. A
   * swapped pair of same-typed views, such as the two EditTexts, would compile and silently
   * mislabel the fields.
   */
  protected LoginmenuLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, ImageView imageView3, LinearLayout linearLayout4, Button loginbtn,
      CheckBox logincheckox, TextView menuloginWaittext, EditText passwordtxt,
      EditText usernametxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.imageView3 = imageView3;
    this.linearLayout4 = linearLayout4;
    this.loginbtn = loginbtn;
    this.logincheckox = logincheckox;
    this.menuloginWaittext = menuloginWaittext;
    this.passwordtxt = passwordtxt;
    this.usernametxt = usernametxt;
  }

  @NonNull
  public static LoginmenuLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to that parent.
    return ViewDataBinding.<LoginmenuLoginBinding>inflateInternal(inflater, R.layout.loginmenu_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginmenuLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginmenuLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean no parent layout parameters are applied.
    return ViewDataBinding.<LoginmenuLoginBinding>inflateInternal(inflater, R.layout.loginmenu_login, null, false, component);
  }

  public static LoginmenuLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginmenuLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a loginmenu_login layout, since the layout id decides which
    // binding is created before the cast.
    return (LoginmenuLoginBinding)bind(component, view, R.layout.loginmenu_login);
  }
}

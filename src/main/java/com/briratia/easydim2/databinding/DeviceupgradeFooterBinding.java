/*
 * Declares the footer's three text buttons and the bindable values that drive them: left, middle
 * and right text and visibility, plus the click listener. The setters are abstract, so a subclass
 * decides how a new value reaches the views; the getters return the stored fields. The static
 * inflate and bind methods produce an instance for the deviceupgrade_footer layout, either by
 * inflating it or by wrapping a view that already exists.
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

public abstract class DeviceupgradeFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftbutton;

  @NonNull
  public final TextView middlebutton;

  @NonNull
  public final TextView rightbutton;

  /**
   * Written by the subclass setters and read back by the getters below. The fields are protected
   * so the subclass can copy them into the views.
   */
  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected String mLeftBtnText;

  @Bindable
  protected String mRightBtnText;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected String mMiddleBtnText;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  @Bindable
  protected com.briratia.easydim2.DeviceUpgradeActivity mListener;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the three views arrive
   * already resolved from the layout.
   */
  protected DeviceupgradeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftbutton, TextView middlebutton, TextView rightbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftbutton = leftbutton;
    this.middlebutton = middlebutton;
    this.rightbutton = rightbutton;
  }

  public abstract void setLeftBtnVisibility(boolean leftBtnVisibility);

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public abstract void setLeftBtnText(String leftBtnText);

  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public abstract void setRightBtnText(String rightBtnText);

  public String getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setRightBtnVisibility(boolean rightBtnVisibility);

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public abstract void setMiddleBtnText(String middleBtnText);

  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public abstract void setMiddleBtnVisibility(boolean middleBtnVisibility);

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public abstract void setListener(com.briratia.easydim2.DeviceUpgradeActivity listener);

  public com.briratia.easydim2.DeviceUpgradeActivity getListener() {
    return mListener;
  }

  @NonNull
  public static DeviceupgradeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument form takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceupgradeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceupgradeFooterBinding>inflateInternal(inflater, R.layout.deviceupgrade_footer, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceupgradeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceupgradeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DeviceupgradeFooterBinding>inflateInternal(inflater, R.layout.deviceupgrade_footer, null, false, component);
  }

  public static DeviceupgradeFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceupgradeFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from deviceupgrade_footer instead of inflating a new one.
    return (DeviceupgradeFooterBinding)bind(component, view, R.layout.deviceupgrade_footer);
  }
}

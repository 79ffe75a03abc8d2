/*
 * Declares the bindable state and view references for the device upgrade layout and leaves every
 * setter abstract for a subclass, while the getters read the protected fields directly. Static
 * inflate and bind factories build an instance for R.layout.deviceupgrade. The overloads without a
 * component fall back to the default component from DataBindingUtil.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.DeviceUpgradeActivity;
import com.briratia.easydim2.R;

public abstract class DeviceupgradeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final DeviceupgradeFooterBinding buttons;

  @NonNull
  public final ConfigwizardHeaderBinding configpage4header;

  @NonNull
  public final ComponentsTextviewBinding explanation;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ComponentsProgressbarBinding progressbar;

  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  @Bindable
  protected String mMiddleBtnText;

  @Bindable
  protected DeviceUpgradeActivity mBtnListener;

  @Bindable
  protected String mHeaderSubtitle;

  @Bindable
  protected int mProgressbarProgress;

  @Bindable
  protected boolean mProgressbarVisibility;

  @Bindable
  protected String mBodyText;

  @Bindable
  protected boolean mBodyVisibility;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views and child
   * bindings are final and stored once here.
   */
  protected DeviceupgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, DeviceupgradeFooterBinding buttons,
      ConfigwizardHeaderBinding configpage4header, ComponentsTextviewBinding explanation,
      ImageView imageView3, ComponentsProgressbarBinding progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttons = buttons;
    this.configpage4header = configpage4header;
    this.explanation = explanation;
    this.imageView3 = imageView3;
    this.progressbar = progressbar;
  }

  /**
   * Storing the value is left to the subclass, while each getter returns the protected field as
   * last stored, which may run ahead of the views until the next binding pass.
   */
  public abstract void setLeftBtnVisibility(boolean leftBtnVisibility);

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public abstract void setRightBtnVisibility(boolean rightBtnVisibility);

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public abstract void setMiddleBtnVisibility(boolean middleBtnVisibility);

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public abstract void setMiddleBtnText(String middleBtnText);

  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public abstract void setBtnListener(DeviceUpgradeActivity btnListener);

  public DeviceUpgradeActivity getBtnListener() {
    return mBtnListener;
  }

  public abstract void setHeaderSubtitle(String headerSubtitle);

  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  public abstract void setProgressbarProgress(int progressbarProgress);

  public int getProgressbarProgress() {
    return mProgressbarProgress;
  }

  public abstract void setProgressbarVisibility(boolean progressbarVisibility);

  public boolean getProgressbarVisibility() {
    return mProgressbarVisibility;
  }

  public abstract void setBodyText(String bodyText);

  public String getBodyText() {
    return mBodyText;
  }

  public abstract void setBodyVisibility(boolean bodyVisibility);

  public boolean getBodyVisibility() {
    return mBodyVisibility;
  }

  @NonNull
  public static DeviceupgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceupgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.deviceupgrade and returns its binding; with attachToRoot
    // false, the parent supplies only layout parameters.
    return ViewDataBinding.<DeviceupgradeBinding>inflateInternal(inflater, R.layout.deviceupgrade, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceupgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceupgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root gets no layout parameters from a parent.
    return ViewDataBinding.<DeviceupgradeBinding>inflateInternal(inflater, R.layout.deviceupgrade, null, false, component);
  }

  @NonNull
  public static DeviceupgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceupgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // R.layout.deviceupgrade.
    return (DeviceupgradeBinding)bind(component, view, R.layout.deviceupgrade);
  }
}

/*
 * Declares the reset devices wizard footer binding: three button TextViews, bindable text and
 * visibility values for each, and the ResetDevicesActivity that receives clicks. The implementing
 * class supplies the setters and writes the values into the views, while the getters here return
 * the stored fields. Every static inflate and bind method resolves to
 * R.layout.configwizard_footerresetdevices. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.briratia.easydim2.ResetDevicesActivity;

public abstract class ConfigwizardFooterresetdevicesBinding extends ViewDataBinding {
  /**
   * Left, middle and right button views, passed in by the implementing constructor in that order
   * and fixed for the binding's life.
   */
  @NonNull
  public final TextView leftbutton;

  @NonNull
  public final TextView middlebutton;

  @NonNull
  public final TextView rightbutton;

  @Bindable
  protected String mLeftBtnText;

  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected String mRightBtnText;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected String mMiddleBtnText;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  /**
   * Receives the three button clicks; when null, the implementation ignores clicks.
   */
  @Bindable
  protected ResetDevicesActivity mListener;

  protected ConfigwizardFooterresetdevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leftbutton, TextView middlebutton, TextView rightbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftbutton = leftbutton;
    this.middlebutton = middlebutton;
    this.rightbutton = rightbutton;
  }

  /**
   * The setters are abstract so the implementation can mark the matching dirty bit and schedule a
   * rebind. The getters only read the field and never trigger one.
   */
  public abstract void setLeftBtnText(@Nullable String leftBtnText);

  @Nullable
  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public abstract void setLeftBtnVisibility(boolean leftBtnVisibility);

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public abstract void setRightBtnText(@Nullable String rightBtnText);

  @Nullable
  public String getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setRightBtnVisibility(boolean rightBtnVisibility);

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public abstract void setMiddleBtnText(@Nullable String middleBtnText);

  @Nullable
  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public abstract void setMiddleBtnVisibility(boolean middleBtnVisibility);

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public abstract void setListener(@Nullable ResetDevicesActivity listener);

  @Nullable
  public ResetDevicesActivity getListener() {
    return mListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ConfigwizardFooterresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigwizardFooterresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigwizardFooterresetdevicesBinding>inflateInternal(inflater, R.layout.configwizard_footerresetdevices, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ConfigwizardFooterresetdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigwizardFooterresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigwizardFooterresetdevicesBinding>inflateInternal(inflater, R.layout.configwizard_footerresetdevices, null, false, component);
  }

  /**
   * Wraps a view already inflated from configwizard_footerresetdevices; the result is cast to this
   * type, so the view must come from that layout.
   */
  public static ConfigwizardFooterresetdevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardFooterresetdevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConfigwizardFooterresetdevicesBinding)bind(component, view, R.layout.configwizard_footerresetdevices);
  }
}

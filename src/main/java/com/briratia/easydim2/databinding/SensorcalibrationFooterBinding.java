/*
 * Declares an abstract binding for a sensor-calibration footer with three TextView buttons. It
 * stores each button's text and visibility, plus a listener activity, in bindable fields. The
 * getters return those stored values, while the matching setters are left for a subclass to
 * implement. The static inflate and bind factories create instances from the
 * sensorcalibration_footer layout, either by inflating it or by wrapping a view that already
 * exists.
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
import com.briratia.easydim2.SensorCalibrationActivity;

public abstract class SensorcalibrationFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftbutton;

  @NonNull
  public final TextView middlebutton;

  @NonNull
  public final TextView rightbutton;

  /**
   * These fields are protected so the implementing setters can store into them. Until a setter
   * runs, the strings read as null and the flags read as false.
   */
  @Bindable
  protected String mLeftBtnText;

  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected SensorCalibrationActivity mListener;

  @Bindable
  protected String mRightBtnText;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected String mMiddleBtnText;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  /**
   * The three button views are supplied by the subclass once it has located them. The field count
   * is passed on to ViewDataBinding unchanged.
   */
  protected SensorcalibrationFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leftbutton, TextView middlebutton, TextView rightbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftbutton = leftbutton;
    this.middlebutton = middlebutton;
    this.rightbutton = rightbutton;
  }

  /**
   * Each abstract setter is expected to store its value and schedule a rebind. Its getter only
   * reads back the stored field.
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

  public abstract void setListener(@Nullable SensorCalibrationActivity listener);

  @Nullable
  public SensorCalibrationActivity getListener() {
    return mListener;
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

  /**
   * This variant uses the default binding component. When attachToRoot is true, the inflated view
   * is added to root.
   */
  @NonNull
  public static SensorcalibrationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SensorcalibrationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SensorcalibrationFooterBinding>inflateInternal(inflater, R.layout.sensorcalibration_footer, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the inflated view is not attached to anything.
   */
  @NonNull
  public static SensorcalibrationFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SensorcalibrationFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SensorcalibrationFooterBinding>inflateInternal(inflater, R.layout.sensorcalibration_footer, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one. The result is
   * cast to this type.
   */
  public static SensorcalibrationFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SensorcalibrationFooterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SensorcalibrationFooterBinding)bind(bindingComponent, view, R.layout.sensorcalibration_footer);
  }
}

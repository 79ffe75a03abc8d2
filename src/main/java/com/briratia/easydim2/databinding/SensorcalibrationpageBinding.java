/*
 * Declares the views and bindable values of the sensor calibration page. There are six views,
 * including a nested footer binding and a nested header binding. There are eight values: three
 * button visibilities, three button texts, a button listener activity and a header subtitle; their
 * setters are left to an implementation, while the getters return the stored fields directly.
 * Static inflate and bind methods build an instance for R.layout.sensorcalibrationpage, either by
 * inflating it or by wrapping a view already inflated, and use the default binding component when
 * none is given.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;
import com.briratia.easydim2.SensorCalibrationActivity;

/**
 * The button values mirror the footer's own properties. The implementation copies them into
 * buttons whenever they change.
 */
public abstract class SensorcalibrationpageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final SensorcalibrationFooterBinding buttons;

  @NonNull
  public final ConfigwizardHeaderBinding configpage4header;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ListView parentlistview;

  @NonNull
  public final TextView timerCountdown;

  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  @Bindable
  protected String mLeftBtnText;

  @Bindable
  protected String mRightBtnText;

  @Bindable
  protected String mMiddleBtnText;

  /**
   * Passed on to the footer's listener property, which the footer consults when a button is
   * clicked.
   */
  @Bindable
  protected SensorCalibrationActivity mBtnListener;

  @Bindable
  protected String mHeaderSubtitle;

  /**
   * _localFieldCount is the number of observed slots the implementation tracks; its constructor
   * passes 2, one for the footer and one for the header.
   */
  protected SensorcalibrationpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, SensorcalibrationFooterBinding buttons,
      ConfigwizardHeaderBinding configpage4header, ImageView imageView3, ListView parentlistview,
      TextView timerCountdown) {
    // Only the views are stored here; the bindable fields keep their Java defaults (false or null)
    // until a setter runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttons = buttons;
    this.configpage4header = configpage4header;
    this.imageView3 = imageView3;
    this.parentlistview = parentlistview;
    this.timerCountdown = timerCountdown;
  }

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

  public abstract void setLeftBtnText(String leftBtnText);

  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public abstract void setRightBtnText(String rightBtnText);

  public String getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setMiddleBtnText(String middleBtnText);

  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public abstract void setBtnListener(SensorCalibrationActivity btnListener);

  public SensorCalibrationActivity getBtnListener() {
    return mBtnListener;
  }

  public abstract void setHeaderSubtitle(String headerSubtitle);

  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  @NonNull
  public static SensorcalibrationpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SensorcalibrationpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id into root, following attachToRoot, and
    // returns the binding cast to this type.
    return ViewDataBinding.<SensorcalibrationpageBinding>inflateInternal(inflater, R.layout.sensorcalibrationpage, root, attachToRoot, component);
  }

  @NonNull
  public static SensorcalibrationpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SensorcalibrationpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root has no parent and must be added
    // to a container by the caller.
    return ViewDataBinding.<SensorcalibrationpageBinding>inflateInternal(inflater, R.layout.sensorcalibrationpage, null, false, component);
  }

  @NonNull
  public static SensorcalibrationpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SensorcalibrationpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from R.layout.sensorcalibrationpage, the id passed
    // to bind.
    return (SensorcalibrationpageBinding)bind(component, view, R.layout.sensorcalibrationpage);
  }
}

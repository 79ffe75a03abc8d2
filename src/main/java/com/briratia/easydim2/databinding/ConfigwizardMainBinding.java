/*
 * Declares the typed binding for the configwizard_main layout. It exposes that layout's
 * ViewFlipper root and keeps the wizard's bindable values: button texts and visibilities, header
 * subtitle, progress bar state, timer state and the button listener. Each value has a getter,
 * while its setter is left abstract for the concrete binding, which marks values dirty and pushes
 * them into the included pages. Callers get an instance through the inflate or bind factories, and
 * every one of them passes R.layout.configwizard_main to the data binding runtime. The shorter
 * overloads fill in the default DataBindingComponent.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.ConfigWizardActivity;
import com.briratia.easydim2.R;

public abstract class ConfigwizardMainBinding extends ViewDataBinding {
  /**
   * Root of the configwizard_main layout; the concrete binding supplies it from slot 0 of its view
   * array.
   */
  @NonNull
  public final ViewFlipper viewfliipperconfig;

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
   * The activity the concrete binding hands on to each included page binding as their button
   * listener.
   */
  @Bindable
  protected ConfigWizardActivity mBtnListener;

  @Bindable
  protected String mHeaderSubtitle;

  @Bindable
  protected int mProgressbarProgress;

  @Bindable
  protected boolean mProgressbarVisibility;

  @Bindable
  protected boolean mProgressbarIndeterminate;

  @Bindable
  protected String mTimerText;

  @Bindable
  protected boolean mTimerVisibility;

  protected ConfigwizardMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper viewfliipperconfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewfliipperconfig = viewfliipperconfig;
  }

  /**
   * Getters return the last value stored by the matching setter and trigger no rebind.
   */
  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public String getRightBtnText() {
    return mRightBtnText;
  }

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public ConfigWizardActivity getBtnListener() {
    return mBtnListener;
  }

  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  public int getProgressbarProgress() {
    return mProgressbarProgress;
  }

  public boolean getProgressbarVisibility() {
    return mProgressbarVisibility;
  }

  public boolean getProgressbarIndeterminate() {
    return mProgressbarIndeterminate;
  }

  public String getTimerText() {
    return mTimerText;
  }

  public boolean getTimerVisibility() {
    return mTimerVisibility;
  }

  /**
   * The concrete binding implements the setters; each one stores the value and most of them also
   * mark it dirty and schedule a rebind.
   */
  public abstract void setLeftBtnText(@Nullable String LeftBtnText);

  public abstract void setLeftBtnVisibility(boolean LeftBtnVisibility);

  public abstract void setRightBtnText(@Nullable String RightBtnText);

  public abstract void setRightBtnVisibility(boolean RightBtnVisibility);

  public abstract void setMiddleBtnText(@Nullable String MiddleBtnText);

  public abstract void setMiddleBtnVisibility(boolean MiddleBtnVisibility);

  public abstract void setBtnListener(@Nullable ConfigWizardActivity BtnListener);

  public abstract void setHeaderSubtitle(@Nullable String HeaderSubtitle);

  public abstract void setProgressbarProgress(int ProgressbarProgress);

  public abstract void setProgressbarVisibility(boolean ProgressbarVisibility);

  public abstract void setProgressbarIndeterminate(boolean ProgressbarIndeterminate);

  public abstract void setTimerText(@Nullable String TimerText);

  public abstract void setTimerVisibility(boolean TimerVisibility);

  @NonNull
  public static ConfigwizardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default DataBindingComponent; attachToRoot
    // adds the inflated view to root as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.configwizard_main and returns the binding the runtime
    // creates for it, cast to this type.
    return ViewDataBinding.<ConfigwizardMainBinding>inflateInternal(inflater, R.layout.configwizard_main, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigwizardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root is inflated unattached, so layout parameters a parent
    // would supply are not applied.
    return ViewDataBinding.<ConfigwizardMainBinding>inflateInternal(inflater, R.layout.configwizard_main, null, false, component);
  }

  public static ConfigwizardMainBinding bind(@NonNull View view) {
    // Binds an already inflated configwizard_main root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigwizardMainBinding)bind(component, view, R.layout.configwizard_main);
  }
}

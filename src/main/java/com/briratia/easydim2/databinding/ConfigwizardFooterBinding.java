/*
 * Holds the three button TextViews of the configwizard_footer layout together with seven bindable
 * values: a text and a visibility flag for each button, plus a ConfigWizardActivity listener.
 * Callers store values through abstract setters that a subclass implements, and they read them
 * back through getters that return the protected fields unchanged. The static inflate and bind
 * overloads create instances for the configwizard_footer layout. They use DataBindingUtil's
 * default component when none is given.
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

import com.briratia.easydim2.ConfigWizardActivity;
import com.briratia.easydim2.R;

public abstract class ConfigwizardFooterBinding extends ViewDataBinding {
  /**
   * The three view fields are final and assigned once in the constructor, in left, middle, right
   * order.
   */
  @NonNull
  public final TextView leftbutton;

  @NonNull
  public final TextView middlebutton;

  @NonNull
  public final TextView rightbutton;

  @Bindable
  protected String mLeftBtnText;

  /**
   * Each visibility flag is a plain boolean that reads false until a value is stored.
   */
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
   * Receiver for the footer's button clicks. It may be null, since setListener accepts null.
   */
  @Bindable
  protected ConfigWizardActivity mListener;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three TextView arguments must be the
   * left, middle and right buttons in that order, because they are stored by position.
   */
  protected ConfigwizardFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftbutton, TextView middlebutton, TextView rightbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftbutton = leftbutton;
    this.middlebutton = middlebutton;
    this.rightbutton = rightbutton;
  }

  public abstract void setLeftBtnText(@Nullable String LeftBtnText);

  @Nullable
  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public abstract void setLeftBtnVisibility(boolean LeftBtnVisibility);

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public abstract void setRightBtnText(@Nullable String RightBtnText);

  @Nullable
  public String getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setRightBtnVisibility(boolean RightBtnVisibility);

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public abstract void setMiddleBtnText(@Nullable String MiddleBtnText);

  @Nullable
  public String getMiddleBtnText() {
    return mMiddleBtnText;
  }

  public abstract void setMiddleBtnVisibility(boolean MiddleBtnVisibility);

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public abstract void setListener(@Nullable ConfigWizardActivity Listener);

  @Nullable
  public ConfigWizardActivity getListener() {
    return mListener;
  }

  @NonNull
  public static ConfigwizardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigwizardFooterBinding>inflateInternal(inflater, R.layout.configwizard_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigwizardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with root null and attachToRoot false, so the returned root view is not yet part of
    // any hierarchy.
    return ViewDataBinding.<ConfigwizardFooterBinding>inflateInternal(inflater, R.layout.configwizard_footer, null, false, component);
  }

  public static ConfigwizardFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under the configwizard_footer layout id and casts it
    // to this type.
    return (ConfigwizardFooterBinding)bind(component, view, R.layout.configwizard_footer);
  }
}

/*
 * Ties the left, middle and right button TextViews of the configwizard_footerfactoryreset layout
 * to seven bindable values: a text and a visibility flag for each button, plus a
 * FactoryResetActivity listener. It has the same shape as the wizard footer binding but uses its
 * own layout and a different listener type. The setters are abstract and left to a subclass, while
 * the getters return the protected fields as stored. The static inflate and bind overloads create
 * instances and use DataBindingUtil's default component when none is passed.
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

import com.briratia.easydim2.FactoryResetActivity;
import com.briratia.easydim2.R;

public abstract class ConfigwizardFooterfactoryresetBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned once by the constructor, in left, middle, right order.
   */
  @NonNull
  public final TextView leftbutton;

  @NonNull
  public final TextView middlebutton;

  @NonNull
  public final TextView rightbutton;

  /**
   * Button texts are nullable and start as null until a subclass stores a value.
   */
  @Bindable
  protected String mLeftBtnText;

  /**
   * Visibility flags are plain booleans that read false until they are set.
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
   * Receiver for the footer's button clicks; setListener accepts null.
   */
  @Bindable
  protected FactoryResetActivity mListener;

  /**
   * The three TextView arguments are stored by position, so they must arrive as left, middle,
   * right. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ConfigwizardFooterfactoryresetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leftbutton, TextView middlebutton, TextView rightbutton) {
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

  public abstract void setListener(@Nullable FactoryResetActivity Listener);

  @Nullable
  public FactoryResetActivity getListener() {
    return mListener;
  }

  @NonNull
  public static ConfigwizardFooterfactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardFooterfactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated footer is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ConfigwizardFooterfactoryresetBinding>inflateInternal(inflater, R.layout.configwizard_footerfactoryreset, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigwizardFooterfactoryresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardFooterfactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ConfigwizardFooterfactoryresetBinding>inflateInternal(inflater, R.layout.configwizard_footerfactoryreset, null, false, component);
  }

  public static ConfigwizardFooterfactoryresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardFooterfactoryresetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for view under the configwizard_footerfactoryreset layout id
    // and casts it to this type.
    return (ConfigwizardFooterfactoryresetBinding)bind(component, view, R.layout.configwizard_footerfactoryreset);
  }
}

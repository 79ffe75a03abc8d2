/*
 * Gives typed access to the factoryreset layout. It holds a body RelativeLayout, an image and four
 * included bindings: footer, text view, header and progress bar. It also declares eleven bindable
 * variables, covering the footer button texts and visibility, the listener, the header subtitle,
 * the progress value and visibility, and the body text and visibility. Each variable has a getter
 * here that returns its protected field and an abstract setter that a subclass implements. The
 * static inflate and bind factories pass the factoryreset layout id to ViewDataBinding, using the
 * default component when none is given.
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

import com.briratia.easydim2.FactoryResetActivity;
import com.briratia.easydim2.R;

public abstract class FactoryresetBinding extends ViewDataBinding {
  /**
   * The body container; the included child bindings are final fields that are assigned once in the
   * constructor.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ConfigwizardFooterfactoryresetBinding buttons;

  /**
   * The included text-view binding, kept separate from body.
   */
  @NonNull
  public final ComponentsTextviewBinding explanation;

  @NonNull
  public final ConfigwizardHeaderBinding factoryresetheader;

  @NonNull
  public final ImageView imageView3;

  /**
   * The included progress-bar binding, which sits alongside the progress variables of this class.
   */
  @NonNull
  public final ComponentsProgressbarBinding progressbar;

  /**
   * Left footer button text; the object variables start as null and stay null until a setter
   * stores a value.
   */
  @Bindable
  protected String mLeftBtnText;

  /**
   * Primitive variables start at false, or at 0 for the progress value, until their setters run.
   */
  @Bindable
  protected boolean mLeftBtnVisibility;

  @Bindable
  protected String mRightBtnText;

  @Bindable
  protected boolean mRightBtnVisibility;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  @Bindable
  protected FactoryResetActivity mBtnListener;

  @Bindable
  protected String mHeaderSubtitle;

  /**
   * The progress value is a plain int, and no range check is made on it here.
   */
  @Bindable
  protected int mProgressbarProgress;

  @Bindable
  protected boolean mProgressbarVisibility;

  @Bindable
  protected String mBodyText;

  @Bindable
  protected boolean mBodyVisibility;

  /**
   * Stores the six view and child-binding references in the order the subclass passes them;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FactoryresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, ConfigwizardFooterfactoryresetBinding buttons,
      ComponentsTextviewBinding explanation, ConfigwizardHeaderBinding factoryresetheader,
      ImageView imageView3, ComponentsProgressbarBinding progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.buttons = buttons;
    this.explanation = explanation;
    this.factoryresetheader = factoryresetheader;
    this.imageView3 = imageView3;
    this.progressbar = progressbar;
  }

  @Nullable
  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  /**
   * Abstract: the subclass must store the value, so that getLeftBtnText returns it, and then
   * schedule a rebind.
   */
  public abstract void setLeftBtnText(@Nullable String leftBtnText);

  public boolean getLeftBtnVisibility() {
    return mLeftBtnVisibility;
  }

  public abstract void setLeftBtnVisibility(boolean leftBtnVisibility);

  @Nullable
  public String getRightBtnText() {
    return mRightBtnText;
  }

  public abstract void setRightBtnText(@Nullable String rightBtnText);

  public boolean getRightBtnVisibility() {
    return mRightBtnVisibility;
  }

  public abstract void setRightBtnVisibility(boolean rightBtnVisibility);

  public boolean getMiddleBtnVisibility() {
    return mMiddleBtnVisibility;
  }

  public abstract void setMiddleBtnVisibility(boolean middleBtnVisibility);

  /**
   * Returns the last stored FactoryResetActivity, or null if none has been set.
   */
  @Nullable
  public FactoryResetActivity getBtnListener() {
    return mBtnListener;
  }

  public abstract void setBtnListener(@Nullable FactoryResetActivity btnListener);

  @Nullable
  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);

  public int getProgressbarProgress() {
    return mProgressbarProgress;
  }

  /**
   * The subclass stores the int exactly as given.
   */
  public abstract void setProgressbarProgress(int progressbarProgress);

  public boolean getProgressbarVisibility() {
    return mProgressbarVisibility;
  }

  public abstract void setProgressbarVisibility(boolean progressbarVisibility);

  @Nullable
  public String getBodyText() {
    return mBodyText;
  }

  public abstract void setBodyText(@Nullable String bodyText);

  public boolean getBodyVisibility() {
    return mBodyVisibility;
  }

  public abstract void setBodyVisibility(boolean bodyVisibility);

  /**
   * Inflates with the default component; with attachToRoot true, the view is added to root.
   */
  @NonNull
  public static FactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id, with the component typed as Object.
    return ViewDataBinding.<FactoryresetBinding>inflateInternal(inflater, R.layout.factoryreset, root, attachToRoot, component);
  }

  @NonNull
  public static FactoryresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FactoryresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment, so no parent layout params are applied to the inflated view.
    return ViewDataBinding.<FactoryresetBinding>inflateInternal(inflater, R.layout.factoryreset, null, false, component);
  }

  /**
   * Binds a view that already exists, using the default component.
   */
  public static FactoryresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FactoryresetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding from ViewDataBinding.bind to this layout's type.
    return (FactoryresetBinding)bind(component, view, R.layout.factoryreset);
  }
}

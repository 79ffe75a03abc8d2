/*
 * Declares the abstract binding for a progress bar layout. It exposes the ProgressBar, keeps
 * visibility, indeterminate, progress and max as bindable fields whose setters a concrete subclass
 * supplies, and provides static inflate and bind factories for the components_progressbar layout.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class ComponentsProgressbarBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressbar;

  /**
   * A boolean, not a View visibility constant; the concrete binding turns it into VISIBLE or
   * INVISIBLE.
   */
  @Bindable
  protected boolean mVisibility;

  @Bindable
  protected boolean mIndeterminate;

  @Bindable
  protected int mProgress;

  @Bindable
  protected int mMax;

  /**
   * Receives the ProgressBar already located in the inflated tree; the field is final for the
   * binding's lifetime.
   */
  protected ComponentsProgressbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressbar = progressbar;
  }

  public abstract void setVisibility(boolean visibility);

  public boolean getVisibility() {
    return mVisibility;
  }

  public abstract void setIndeterminate(boolean indeterminate);

  public boolean getIndeterminate() {
    return mIndeterminate;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setMax(int max);

  public int getMax() {
    return mMax;
  }

  @NonNull
  public static ComponentsProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the four-argument overload does the inflating and
    // attaches the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentsProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentsProgressbarBinding>inflateInternal(inflater, R.layout.components_progressbar, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentsProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentsProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<ComponentsProgressbarBinding>inflateInternal(inflater, R.layout.components_progressbar, null, false, component);
  }

  public static ComponentsProgressbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentsProgressbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // components_progressbar.
    return (ComponentsProgressbarBinding)bind(component, view, R.layout.components_progressbar);
  }
}

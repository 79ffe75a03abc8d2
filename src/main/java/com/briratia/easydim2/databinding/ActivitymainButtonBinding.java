/*
 * Declares the abstract binding for one scene button layout. It holds the title, id and listener
 * as bindable fields, leaves their setters to a concrete subclass, and offers static inflate and
 * bind factories that all resolve to the activitymain_button layout.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.DeviceControlActivity;
import com.briratia.easydim2.R;

public abstract class ActivitymainButtonBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected int mId;

  @Bindable
  protected DeviceControlActivity mListener;

  protected ActivitymainButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setId(int id);

  public int getId() {
    return mId;
  }

  public abstract void setListener(@Nullable DeviceControlActivity listener);

  @Nullable
  public DeviceControlActivity getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitymainButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitymainButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, and adds the
    // view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitymainButtonBinding>inflateInternal(inflater, R.layout.activitymain_button, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitymainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitymainButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitymainButtonBinding>inflateInternal(inflater, R.layout.activitymain_button, null, false, component);
  }

  public static ActivitymainButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitymainButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // activitymain_button.
    return (ActivitymainButtonBinding)bind(component, view, R.layout.activitymain_button);
  }
}

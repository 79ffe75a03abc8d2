/*
 * Gives typed access to the views and included bindings of the devsdiagnosticresetdevices layout,
 * and holds two bindable variables: a ResetDevicesActivity used as the button listener and a
 * header subtitle string. The final view fields are set once in the constructor. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and the variants
 * without a component pass DataBindingUtil.getDefaultComponent(). The getters return the stored
 * fields, while the setters are abstract, so a subclass must store each value and schedule a
 * rebind.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;
import com.briratia.easydim2.ResetDevicesActivity;

public abstract class DevsdiagnosticresetdevicesBinding extends ViewDataBinding {
  /**
   * The list view from the layout; it is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final ListView ErrorList;

  /**
   * The included footer binding; the subclass pushes button texts, visibility and the listener
   * into it rather than into views.
   */
  @NonNull
  public final ConfigwizardFooterresetdevicesBinding buttons;

  @NonNull
  public final RelativeLayout constraintLayout;

  /**
   * The included header binding, which receives the title and the subtitle from this binding.
   */
  @NonNull
  public final ConfigwizardHeaderBinding devsdiagnosticheader;

  @NonNull
  public final ImageView imageView3;

  @Bindable
  protected ResetDevicesActivity mBtnListener;

  @Bindable
  protected String mHeaderSubtitle;

  /**
   * _localFieldCount is the number of child slots that onFieldChange tracks; the subclass passes
   * 2, one for the footer and one for the header.
   */
  protected DevsdiagnosticresetdevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView ErrorList, ConfigwizardFooterresetdevicesBinding buttons,
      RelativeLayout constraintLayout, ConfigwizardHeaderBinding devsdiagnosticheader,
      ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ErrorList = ErrorList;
    this.buttons = buttons;
    this.constraintLayout = constraintLayout;
    this.devsdiagnosticheader = devsdiagnosticheader;
    this.imageView3 = imageView3;
  }

  public abstract void setBtnListener(@Nullable ResetDevicesActivity btnListener);

  @Nullable
  public String getHeaderSubtitle() {
    return mHeaderSubtitle;
  }

  public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);

  @Nullable
  public ResetDevicesActivity getBtnListener() {
    return mBtnListener;
  }

  /**
   * Uses the default component; with attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static DevsdiagnosticresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DevsdiagnosticresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and returns the binding attached to the new view tree.
    return ViewDataBinding.<DevsdiagnosticresetdevicesBinding>inflateInternal(inflater, R.layout.devsdiagnosticresetdevices, root, attachToRoot, component);
  }

  @NonNull
  public static DevsdiagnosticresetdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DevsdiagnosticresetdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the view is not attached, and no parent layout params are
    // applied.
    return ViewDataBinding.<DevsdiagnosticresetdevicesBinding>inflateInternal(inflater, R.layout.devsdiagnosticresetdevices, null, false, component);
  }

  /**
   * Binds a view that already exists instead of inflating a new one, again using the default
   * component.
   */
  public static DevsdiagnosticresetdevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DevsdiagnosticresetdevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result from ViewDataBinding.bind to this type.
    return (DevsdiagnosticresetdevicesBinding)bind(component, view, R.layout.devsdiagnosticresetdevices);
  }
}

/*
 * Declares the typed binding for the configwizard_page0 layout. It holds that layout's views,
 * including a nested header binding and a footer binding. It also holds three bindable values
 * (middle button text, middle button visibility and the button listener), whose setters a concrete
 * subclass implements. The main wizard binding pushes these values in during its own
 * executeBindings. Instances come from the inflate and bind factories, all keyed to
 * R.layout.configwizard_page0, with the shorter overloads filling in the default
 * DataBindingComponent.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.ConfigWizardActivity;
import com.briratia.easydim2.R;

public abstract class ConfigwizardPage0Binding extends ViewDataBinding {
  /**
   * Binding of the header included in this page, exposed as a field just like the plain views;
   * startbutton below is likewise a footer binding, not a view.
   */
  @NonNull
  public final ConfigwizardHeaderBinding configpage0header;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConfigwizardFooterBinding startbutton;

  /**
   * These start at null, false and null until the main binding's first pass sets them.
   */
  @Bindable
  protected String mMiddleBtnText;

  @Bindable
  protected boolean mMiddleBtnVisibility;

  @Bindable
  protected ConfigWizardActivity mBtnListener;

  /**
   * Only stores the views and child bindings that the concrete subclass found in the inflated
   * layout.
   */
  protected ConfigwizardPage0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConfigwizardHeaderBinding configpage0header, RelativeLayout constraintLayout,
      TextView explanation, ImageView imageView3, ConfigwizardFooterBinding startbutton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configpage0header = configpage0header;
    this.constraintLayout = constraintLayout;
    this.explanation = explanation;
    this.imageView3 = imageView3;
    this.startbutton = startbutton;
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

  public abstract void setMiddleBtnText(@Nullable String MiddleBtnText);

  public abstract void setMiddleBtnVisibility(boolean MiddleBtnVisibility);

  public abstract void setBtnListener(@Nullable ConfigWizardActivity BtnListener);

  @NonNull
  public static ConfigwizardPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.configwizard_page0 through the data binding runtime and casts the binding
    // it returns.
    return ViewDataBinding.<ConfigwizardPage0Binding>inflateInternal(inflater, R.layout.configwizard_page0, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigwizardPage0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigwizardPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigwizardPage0Binding>inflateInternal(inflater, R.layout.configwizard_page0, null, false, component);
  }

  /**
   * Attaches to an already inflated configwizard_page0 root view using the default component.
   */
  public static ConfigwizardPage0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigwizardPage0Binding bind(@NonNull View view, @Nullable Object component) {
    return (ConfigwizardPage0Binding)bind(component, view, R.layout.configwizard_page0);
  }
}

/*
 * Binds the components_textview layout to one TextView and two bindable values, a text string and
 * a visibility flag, kept in protected fields that the abstract setters are left to a subclass to
 * write. Instances come from the static inflate and bind factories, which hand the layout id and a
 * binding component to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil's default one.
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

public abstract class ComponentsTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView explanation;

  /**
   * getText returns this field as stored and does not read the TextView, so it stays null until a
   * subclass writes it.
   */
  @Bindable
  protected String mText;

  /**
   * A plain boolean, so getVisibility reports false until a value is stored.
   */
  @Bindable
  protected boolean mVisibility;

  protected ComponentsTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explanation = explanation;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setVisibility(boolean Visibility);

  public boolean getVisibility() {
    return mVisibility;
  }

  @NonNull
  public static ComponentsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentsTextviewBinding>inflateInternal(inflater, R.layout.components_textview, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentsTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentsTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ComponentsTextviewBinding>inflateInternal(inflater, R.layout.components_textview, null, false, component);
  }

  public static ComponentsTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentsTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under the components_textview layout id and narrows it
    // to this type.
    return (ComponentsTextviewBinding)bind(component, view, R.layout.components_textview);
  }
}

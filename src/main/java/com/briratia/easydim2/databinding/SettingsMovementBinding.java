/*
 * Declares the typed view fields of the settings_movement layout and the static ways to obtain a
 * binding for it. The protected constructor receives the views in a fixed order from the
 * implementing class and keeps each one in a final field. The inflate overloads inflate the layout
 * through inflateInternal, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.MultipleCheckbox;
import com.briratia.easydim2.customviews.SceneSelector;
import com.briratia.easydim2.customviews.TripleButton;

public abstract class SettingsMovementBinding extends ViewDataBinding {
  @NonNull
  public final View globalmovementdivider;

  @NonNull
  public final LinearLayout levels;

  @NonNull
  public final MultipleCheckbox middlelevel;

  @NonNull
  public final TripleButton middlelevelbuttons;

  @NonNull
  public final LinearLayout middlemovement;

  @NonNull
  public final MultipleCheckbox movementglobal;

  @NonNull
  public final TripleButton primarylevelbuttons;

  @NonNull
  public final SceneSelector sceneselector;

  @NonNull
  public final LinearLayout sceneview;

  @NonNull
  public final TripleButton timeoutbuttons;

  @NonNull
  public final LinearLayout timeoutsett;

  /**
   * Parameters run in alphabetical field order; the implementing class passes its slot-array
   * entries in exactly this sequence.
   */
  protected SettingsMovementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View globalmovementdivider, LinearLayout levels, MultipleCheckbox middlelevel,
      TripleButton middlelevelbuttons, LinearLayout middlemovement,
      MultipleCheckbox movementglobal, TripleButton primarylevelbuttons,
      SceneSelector sceneselector, LinearLayout sceneview, TripleButton timeoutbuttons,
      LinearLayout timeoutsett) {
    // _localFieldCount tells the base class how many observable fields this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.globalmovementdivider = globalmovementdivider;
    this.levels = levels;
    this.middlelevel = middlelevel;
    this.middlelevelbuttons = middlelevelbuttons;
    this.middlemovement = middlemovement;
    this.movementglobal = movementglobal;
    this.primarylevelbuttons = primarylevelbuttons;
    this.sceneselector = sceneselector;
    this.sceneview = sceneview;
    this.timeoutbuttons = timeoutbuttons;
    this.timeoutsett = timeoutsett;
  }

  @NonNull
  public static SettingsMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SettingsMovementBinding>inflateInternal(inflater, R.layout.settings_movement, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout is not attached anywhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<SettingsMovementBinding>inflateInternal(inflater, R.layout.settings_movement, null, false, component);
  }

  public static SettingsMovementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMovementBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated settings_movement layout; the result is cast to
    // this type.
    return (SettingsMovementBinding)bind(component, view, R.layout.settings_movement);
  }
}

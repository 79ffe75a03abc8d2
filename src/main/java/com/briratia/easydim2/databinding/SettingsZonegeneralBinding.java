/*
 * Gives typed access to the views of the settings_zonegeneral layout. The layout repeats one group
 * for each of three zones: a title view, a SelectableTitle for changing the zone name and a
 * LinearLayout holding the zone's settings. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one. A subclass finds the views and hands them to the protected
 * constructor, and the final fields keep them from then on.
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
import com.briratia.easydim2.customviews.SelectableTitle;

public abstract class SettingsZonegeneralBinding extends ViewDataBinding {
  @NonNull
  public final SelectableTitle zone1changename;

  @NonNull
  public final LinearLayout zone1settings;

  @NonNull
  public final View zone1title;

  @NonNull
  public final SelectableTitle zone2changename;

  @NonNull
  public final LinearLayout zone2settings;

  @NonNull
  public final View zone2title;

  @NonNull
  public final SelectableTitle zone3changename;

  @NonNull
  public final LinearLayout zone3settings;

  @NonNull
  public final View zone3title;

  /**
   * Arguments arrive grouped per zone, in the order name, settings, title. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected SettingsZonegeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectableTitle zone1changename, LinearLayout zone1settings, View zone1title,
      SelectableTitle zone2changename, LinearLayout zone2settings, View zone2title,
      SelectableTitle zone3changename, LinearLayout zone3settings, View zone3title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zone1changename = zone1changename;
    this.zone1settings = zone1settings;
    this.zone1title = zone1title;
    this.zone2changename = zone2changename;
    this.zone2settings = zone2settings;
    this.zone2title = zone2title;
    this.zone3changename = zone3changename;
    this.zone3settings = zone3settings;
    this.zone3title = zone3title;
  }

  @NonNull
  public static SettingsZonegeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsZonegeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SettingsZonegeneralBinding>inflateInternal(inflater, R.layout.settings_zonegeneral, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsZonegeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsZonegeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is neither attached nor sized by a parent's layout
    // parameters.
    return ViewDataBinding.<SettingsZonegeneralBinding>inflateInternal(inflater, R.layout.settings_zonegeneral, null, false, component);
  }

  @NonNull
  public static SettingsZonegeneralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsZonegeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from settings_zonegeneral.
    return (SettingsZonegeneralBinding)bind(component, view, R.layout.settings_zonegeneral);
  }
}

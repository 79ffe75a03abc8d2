/*
 * Gives typed access to the mainmenu layout's views: a ListView, a scan ProgressBar, a TextView
 * named devsfound, a tryagain Button, an image and three container layouts. Each field is final
 * and assigned once in the constructor from views a subclass has located. The class declares no
 * bindable variables, so screen code updates these views directly. The static inflate and bind
 * factories resolve R.layout.mainmenu through ViewDataBinding and fall back to the default
 * DataBindingUtil component. Like the other layout bindings, the inflate forms without a root
 * return an unattached view tree.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;

public abstract class MainmenuBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView devsfound;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ProgressBar progressbardialogscan;

  @NonNull
  public final Button tryagain;

  /**
   * A subclass must pass the views in this exact order. The two LinearLayouts, linearLayout3 and
   * linearLayout7, share a type, so a swapped pair would compile and bind the wrong view.
   */
  protected MainmenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout body, TextView devsfound, ImageView imageView3, LinearLayout linearLayout3,
      LinearLayout linearLayout7, ListView listview, ProgressBar progressbardialogscan,
      Button tryagain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.devsfound = devsfound;
    this.imageView3 = imageView3;
    this.linearLayout3 = linearLayout3;
    this.linearLayout7 = linearLayout7;
    this.listview = listview;
    this.progressbardialogscan = progressbardialogscan;
    this.tryagain = tryagain;
  }

  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to that parent.
    return ViewDataBinding.<MainmenuBinding>inflateInternal(inflater, R.layout.mainmenu, root, attachToRoot, component);
  }

  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean no parent layout parameters are applied.
    return ViewDataBinding.<MainmenuBinding>inflateInternal(inflater, R.layout.mainmenu, null, false, component);
  }

  public static MainmenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainmenuBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.mainmenu tells bind which binding to create for the view; the result is cast to
    // this type.
    return (MainmenuBinding)bind(component, view, R.layout.mainmenu);
  }
}

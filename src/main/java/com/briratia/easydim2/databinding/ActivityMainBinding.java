/*
 * A data-binding class for the activity_main layout. It holds typed references to the layout's
 * views, including seven included scene-button bindings and a vertical range bar. It also declares
 * bindable variables for seven button labels and a DeviceControlActivity click handler. Each
 * variable's setter is abstract and left to a concrete subclass, while its getter returns the
 * protected field. The static inflate and bind factories all go through ViewDataBinding with
 * R.layout.activity_main, and the default-component overloads forward to the deprecated overloads
 * that take an explicit component.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.briratia.easydim2.DeviceControlActivity;
import com.briratia.easydim2.R;
import com.briratia.easydim2.customviews.RangeBarVertical;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ListView drawerListview;

    @NonNull
    public final RelativeLayout imageView3;

    @NonNull
    public final RelativeLayout leftDrawer;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout logoutbtn;

    @NonNull
    public final View mainmenutoolbar;

    @NonNull
    public final RelativeLayout rightDrawer;

    @NonNull
    public final ActivitymainButtonBinding scene1btn;

    @NonNull
    public final ActivitymainButtonBinding scene2btn;

    @NonNull
    public final ActivitymainButtonBinding scene3btn;

    @NonNull
    public final ActivitymainButtonBinding scene4btn;

    @NonNull
    public final ActivitymainButtonBinding scene5btn;

    @NonNull
    public final ActivitymainButtonBinding scene6btn;

    @NonNull
    public final ActivitymainButtonBinding scene7btn;

    @NonNull
    public final RangeBarVertical seekBarDim;

    /**
     * Backing fields for the bindable variables. Each getter returns its field, which is null
     * until an implementing setter writes to it.
     */
    @Bindable
    protected String mBtn1Text;

    @Bindable
    protected String mBtn2Text;

    @Bindable
    protected String mBtn3Text;

    @Bindable
    protected String mBtn4Text;

    @Bindable
    protected String mBtn5Text;

    @Bindable
    protected String mBtn6Text;

    @Bindable
    protected String mBtn7Text;

    /**
     * The object whose methods the layout's click expressions can call; it is typed as the
     * activity, not as a listener interface.
     */
    @Bindable
    protected DeviceControlActivity mBtnOnClick;

    /**
     * Receives views already resolved from the inflated layout and stores them in matching final
     * fields. _localFieldCount is passed to the base class, which uses it to size its
     * observable-field tracking.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, ListView drawerListview, RelativeLayout imageView3,
        RelativeLayout leftDrawer, LinearLayout linearLayout, FrameLayout logoutbtn, View mainmenutoolbar,
        RelativeLayout rightDrawer, ActivitymainButtonBinding scene1btn,
        ActivitymainButtonBinding scene2btn, ActivitymainButtonBinding scene3btn,
        ActivitymainButtonBinding scene4btn, ActivitymainButtonBinding scene5btn,
        ActivitymainButtonBinding scene6btn, ActivitymainButtonBinding scene7btn,
        RangeBarVertical seekBarDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerListview = drawerListview;
        this.imageView3 = imageView3;
        this.leftDrawer = leftDrawer;
        this.linearLayout = linearLayout;
        this.logoutbtn = logoutbtn;
        this.mainmenutoolbar = mainmenutoolbar;
        this.rightDrawer = rightDrawer;
        this.scene1btn = scene1btn;
        this.scene2btn = scene2btn;
        this.scene3btn = scene3btn;
        this.scene4btn = scene4btn;
        this.scene5btn = scene5btn;
        this.scene6btn = scene6btn;
        this.scene7btn = scene7btn;
        this.seekBarDim = seekBarDim;
    }

    /**
     * Abstract: getBtn1Text only reflects what an implementation stores in mBtn1Text. The same
     * holds for the other six labels and for the click handler below.
     */
    public abstract void setBtn1Text(@Nullable String btn1Text);

    @Nullable
    public String getBtn1Text() {
        return mBtn1Text;
    }

    public abstract void setBtn2Text(@Nullable String btn2Text);

    @Nullable
    public String getBtn2Text() {
        return mBtn2Text;
    }

    public abstract void setBtn3Text(@Nullable String btn3Text);

    @Nullable
    public String getBtn3Text() {
        return mBtn3Text;
    }

    public abstract void setBtn4Text(@Nullable String btn4Text);

    @Nullable
    public String getBtn4Text() {
        return mBtn4Text;
    }

    public abstract void setBtn5Text(@Nullable String btn5Text);

    @Nullable
    public String getBtn5Text() {
        return mBtn5Text;
    }

    public abstract void setBtn6Text(@Nullable String btn6Text);

    @Nullable
    public String getBtn6Text() {
        return mBtn6Text;
    }

    public abstract void setBtn7Text(@Nullable String btn7Text);

    @Nullable
    public String getBtn7Text() {
        return mBtn7Text;
    }

    public abstract void setBtnOnClick(@Nullable DeviceControlActivity btnOnClick);

    @Nullable
    public DeviceControlActivity getBtnOnClick() {
        return mBtnOnClick;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root supplies only layout
     * parameters, as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit binding component; it inflates activity_main
     * directly.
     */
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a parent.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_main instead of inflating a new one.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call is told to expect activity_main, and its result is cast to this
        // class.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}

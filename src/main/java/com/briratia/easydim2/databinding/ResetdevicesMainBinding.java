/*
 * Declares the typed binding for the resetdevices_main layout. It holds thirteen bindable values
 * in protected fields: button texts and visibilities, a listener, a header subtitle, progress bar
 * state and body text. The getters are defined here, while the setters are left abstract so the
 * implementation can store each value and schedule a rebind. The only view held directly is the
 * ViewFlipper root. Every inflate and bind overload goes through ViewDataBinding with
 * R.layout.resetdevices_main, using DataBindingUtil's default component when none is passed.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;
import com.briratia.easydim2.ResetDevicesActivity;

public abstract class ResetdevicesMainBinding extends ViewDataBinding {
    /**
     * The subclass setters write these fields and raise a matching dirty bit. The subclass's
     * executeBindings later reads them, and that is how a change reaches the views.
     */
    @Bindable
    protected String mLeftBtnText;
    @Bindable
    protected boolean mLeftBtnVisibility;
    @Bindable
    protected String mRightBtnText;
    @Bindable
    protected boolean mRightBtnVisibility;
    @Bindable
    protected String mMiddleBtnText;
    @Bindable
    protected boolean mMiddleBtnVisibility;
    /**
     * Typed as ResetDevicesActivity, so setVariable in the implementation casts the incoming
     * object to that class.
     */
    @Bindable
    protected ResetDevicesActivity mBtnListener;
    @Bindable
    protected String mHeaderSubtitle;
    @Bindable
    protected boolean mProgressbarVisibility;
    @Bindable
    protected int mProgressbarProgress;
    @Bindable
    protected boolean mProgressbarIndeterminate;
    @Bindable
    protected String mBodyText;
    @Bindable
    protected boolean mBodyVisibility;
    /**
     * The layout root. The subclass passes it in from bindings slot 0.
     */
    @NonNull
    public final ViewFlipper viewfliipperconfig;

    /**
     * _localFieldCount is the number of observable fields this binding watches. The implementation
     * passes 0.
     */
    protected ResetdevicesMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewFlipper viewfliipperconfig
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewfliipperconfig = viewfliipperconfig;
    }
    /**
     * The implementation stores the value, sets its dirty bit, notifies observers and requests a
     * rebind. Views therefore change at the next executeBindings pass, not during this call.
     */
    public abstract void setLeftBtnText(@Nullable String leftBtnText);
    @Nullable
    public String getLeftBtnText() {
        return mLeftBtnText;
    }
    public abstract void setLeftBtnVisibility(boolean leftBtnVisibility);
    public boolean getLeftBtnVisibility() {
        return mLeftBtnVisibility;
    }
    public abstract void setRightBtnText(@Nullable String rightBtnText);
    @Nullable
    public String getRightBtnText() {
        return mRightBtnText;
    }
    public abstract void setRightBtnVisibility(boolean rightBtnVisibility);
    public boolean getRightBtnVisibility() {
        return mRightBtnVisibility;
    }
    public abstract void setMiddleBtnText(@Nullable String middleBtnText);
    @Nullable
    public String getMiddleBtnText() {
        return mMiddleBtnText;
    }
    public abstract void setMiddleBtnVisibility(boolean middleBtnVisibility);
    public boolean getMiddleBtnVisibility() {
        return mMiddleBtnVisibility;
    }
    public abstract void setBtnListener(@Nullable com.briratia.easydim2.ResetDevicesActivity btnListener);
    @Nullable
    public com.briratia.easydim2.ResetDevicesActivity getBtnListener() {
        return mBtnListener;
    }
    public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);
    @Nullable
    public String getHeaderSubtitle() {
        return mHeaderSubtitle;
    }
    public abstract void setProgressbarVisibility(boolean progressbarVisibility);
    public boolean getProgressbarVisibility() {
        return mProgressbarVisibility;
    }
    public abstract void setProgressbarProgress(int progressbarProgress);
    public int getProgressbarProgress() {
        return mProgressbarProgress;
    }
    public abstract void setProgressbarIndeterminate(boolean progressbarIndeterminate);
    public boolean getProgressbarIndeterminate() {
        return mProgressbarIndeterminate;
    }
    public abstract void setBodyText(@Nullable String bodyText);
    @Nullable
    public String getBodyText() {
        return mBodyText;
    }
    public abstract void setBodyVisibility(boolean bodyVisibility);
    public boolean getBodyVisibility() {
        return mBodyVisibility;
    }
    @NonNull
    public static ResetdevicesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered with DataBindingUtil as the default, which is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the inflated view is not added to root, and root only
        // supplies layout parameters.
        return (ResetdevicesMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.resetdevices_main, root, attachToRoot, component);
    }
    @NonNull
    public static ResetdevicesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return (ResetdevicesMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.resetdevices_main, null, false, component);
    }
    @NonNull
    public static ResetdevicesMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from resetdevices_main.
        return (ResetdevicesMainBinding)bind(component, view, R.layout.resetdevices_main);
    }
}

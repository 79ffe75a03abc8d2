/*
 * Declares the typed binding for the resetdevices_page0 layout, which resetdevices_main includes
 * inside its ViewFlipper. It holds the same thirteen bindable values as the parent binding, and
 * the parent's executeBindings pushes them in through the abstract setters. It also exposes the
 * page's views (body, device grid and image) and four included bindings: the footer buttons,
 * explanation text, progress bar and header. The getters return stored values, and the inflate and
 * bind overloads create instances from R.layout.resetdevices_page0.
 */
package com.briratia.easydim2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.R;
import com.briratia.easydim2.ResetDevicesActivity;

public abstract class ResetdevicesPage0Binding extends ViewDataBinding {
    /**
     * These values arrive from the parent binding rather than being set directly by the activity
     * in the shown code.
     */
    @Bindable
    protected String mLeftBtnText;
    @Bindable
    protected boolean mLeftBtnVisibility;
    @Bindable
    protected String mRightBtnText;
    @Bindable
    protected boolean mRightBtnVisibility;
    /**
     * The parent forwards the middle button's text and visibility, so the label follows what the
     * button does.
     */
    @Bindable
    protected String mMiddleBtnText;
    @Bindable
    protected boolean mMiddleBtnVisibility;
    /**
     * The parent forwards the same listener object to this binding and to the diagnostic binding.
     */
    @Bindable
    protected ResetDevicesActivity mBtnListener;
    @Bindable
    protected String mHeaderSubtitle;
    @Bindable
    protected boolean mProgressbarVisibility;
    @Bindable
    protected boolean mProgressbarIndeterminate;
    @Bindable
    protected int mProgressbarProgress;
    @Bindable
    protected String mBodyText;
    @Bindable
    protected boolean mBodyVisibility;
    @NonNull
    public final RelativeLayout body;
    /**
     * Included bindings are kept as typed fields, and the views inside each include are reached
     * through them.
     */
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardFooterresetdevicesBinding buttons;
    @NonNull
    public final com.briratia.easydim2.databinding.ComponentsTextviewBinding explanation;
    /**
     * The only adapter-backed view among the fields.
     */
    @NonNull
    public final GridView gridViewdevices;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final com.briratia.easydim2.databinding.ComponentsProgressbarBinding progressbar;
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardHeaderBinding resetdevicesheader;

    /**
     * The implementation resolves the views and child bindings; the constructor only stores them.
     */
    protected ResetdevicesPage0Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout body, ConfigwizardFooterresetdevicesBinding buttons
        , ComponentsTextviewBinding explanation, GridView gridViewdevices, ImageView imageView3
        , ComponentsProgressbarBinding progressbar, ConfigwizardHeaderBinding resetdevicesheader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.buttons = buttons;
        this.explanation = explanation;
        this.gridViewdevices = gridViewdevices;
        this.imageView3 = imageView3;
        this.progressbar = progressbar;
        this.resetdevicesheader = resetdevicesheader;
    }
    /**
     * The parent calls these setters from its executeBindings when the matching dirty bit is set,
     * so a value here can change during the parent's pass.
     */
    public abstract void setLeftBtnText(@Nullable String leftBtnText);
    /**
     * Returns what was stored, which may not yet be shown until this binding's own pass runs.
     */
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
    public abstract void setBtnListener(@Nullable ResetDevicesActivity btnListener);
    @Nullable
    public ResetDevicesActivity getBtnListener() {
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
    public abstract void setProgressbarIndeterminate(boolean progressbarIndeterminate);
    public boolean getProgressbarIndeterminate() {
        return mProgressbarIndeterminate;
    }
    /**
     * An int, with no range enforced by this class.
     */
    public abstract void setProgressbarProgress(int progressbarProgress);
    public int getProgressbarProgress() {
        return mProgressbarProgress;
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
    public static ResetdevicesPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on resetdevices_page0 being mapped to this binding type.
        return (ResetdevicesPage0Binding)ViewDataBinding.inflateInternal(inflater, R.layout.resetdevices_page0, root, attachToRoot, component);
    }
    @NonNull
    public static ResetdevicesPage0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesPage0Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned root view itself.
        return (ResetdevicesPage0Binding)ViewDataBinding.inflateInternal(inflater, R.layout.resetdevices_page0, null, false, component);
    }
    @NonNull
    public static ResetdevicesPage0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ResetdevicesPage0Binding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from resetdevices_page0.
        return (ResetdevicesPage0Binding)bind(component, view, R.layout.resetdevices_page0);
    }
}

/*
 * Declares the binding for the configwizard_page2 layout: public final handles to the included
 * footer, header and progress bar bindings and to the layout's RelativeLayout and image. Eight
 * bindable variables cover the footer's left and right button text and visibility, the button
 * listener, the header subtitle, and the progress bar's progress and visibility. Subclasses supply
 * every setter, while the getters only return the protected fields, so a setter must store into
 * its field for the getter to see it. Static inflate and bind helpers create an instance for this
 * layout, with the default binding component unless one is passed.
 */
package com.briratia.easydim2.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public abstract class ConfigwizardPage2Binding extends ViewDataBinding {
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardFooterBinding buttons;
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardHeaderBinding configpage2header;
    @NonNull
    public final android.widget.RelativeLayout constraintLayout;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final com.briratia.easydim2.databinding.ComponentsProgressbarBinding progressbar;
    // variables
    @Bindable
    protected String mLeftBtnText;
    @Bindable
    protected boolean mLeftBtnVisibility;
    @Bindable
    protected String mRightBtnText;
    @Bindable
    protected boolean mRightBtnVisibility;
    @Bindable
    protected com.briratia.easydim2.ConfigWizardActivity mBtnListener;
    @Bindable
    protected String mHeaderSubtitle;
    @Bindable
    protected int mProgressbarProgress;
    @Bindable
    protected boolean mProgressbarVisibility;

    /**
     * Only stores the five handles; _localFieldCount tells the base class how many observed fields
     * the subclass watches.
     */
    protected ConfigwizardPage2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.briratia.easydim2.databinding.ConfigwizardFooterBinding buttons
        , com.briratia.easydim2.databinding.ConfigwizardHeaderBinding configpage2header
        , android.widget.RelativeLayout constraintLayout
        , android.widget.ImageView imageView3
        , com.briratia.easydim2.databinding.ComponentsProgressbarBinding progressbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.configpage2header = configpage2header;
        this.constraintLayout = constraintLayout;
        this.imageView3 = imageView3;
        this.progressbar = progressbar;
    }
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
    public abstract void setBtnListener(@Nullable com.briratia.easydim2.ConfigWizardActivity btnListener);
    @Nullable
    public com.briratia.easydim2.ConfigWizardActivity getBtnListener() {
        return mBtnListener;
    }
    public abstract void setHeaderSubtitle(@Nullable String headerSubtitle);
    @Nullable
    public String getHeaderSubtitle() {
        return mHeaderSubtitle;
    }
    /**
     * This class places no range check on the progress value; its getter reads 0 until a setter
     * stores something.
     */
    public abstract void setProgressbarProgress(int progressbarProgress);
    public int getProgressbarProgress() {
        return mProgressbarProgress;
    }
    public abstract void setProgressbarVisibility(boolean progressbarVisibility);
    public boolean getProgressbarVisibility() {
        return mProgressbarVisibility;
    }

    @NonNull
    public static ConfigwizardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfigwizardPage2Binding>inflateInternal(inflater, com.briratia.easydim2.R.layout.configwizard_page2, root, attachToRoot, component);
    }
    @NonNull
    public static ConfigwizardPage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root with false: the view is inflated detached, with no parent layout params.
        return ViewDataBinding.<ConfigwizardPage2Binding>inflateInternal(inflater, com.briratia.easydim2.R.layout.configwizard_page2, null, false, component);
    }
    @NonNull
    public static ConfigwizardPage2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigwizardPage2Binding)bind(component, view, com.briratia.easydim2.R.layout.configwizard_page2);
    }
}

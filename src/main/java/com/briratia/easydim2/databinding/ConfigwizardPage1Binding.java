/*
 * Declares the binding for the configwizard_page1 layout: public final handles to the included
 * footer and header bindings and to the layout's RelativeLayout, image and ListView, plus four
 * bindable variables for the footer's middle button, the button listener and the header subtitle.
 * Subclasses supply the setters, and the getters only return the protected fields, so a setter
 * must store into its field for the getter to reflect it. Static inflate and bind helpers create
 * an instance for this layout, using the default binding component unless one is passed.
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
public abstract class ConfigwizardPage1Binding extends ViewDataBinding {
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardFooterBinding buttons;
    @NonNull
    public final com.briratia.easydim2.databinding.ConfigwizardHeaderBinding configpage1header;
    @NonNull
    public final android.widget.RelativeLayout constraintLayout;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ListView parentlistview;
    // variables
    @Bindable
    protected String mMiddleBtnText;
    @Bindable
    protected boolean mMiddleBtnVisibility;
    @Bindable
    protected com.briratia.easydim2.ConfigWizardActivity mBtnListener;
    @Bindable
    protected String mHeaderSubtitle;

    /**
     * Only stores the handles; _localFieldCount tells the base class how many observed fields the
     * subclass watches.
     */
    protected ConfigwizardPage1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.briratia.easydim2.databinding.ConfigwizardFooterBinding buttons
        , com.briratia.easydim2.databinding.ConfigwizardHeaderBinding configpage1header
        , android.widget.RelativeLayout constraintLayout
        , android.widget.ImageView imageView3
        , android.widget.ListView parentlistview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttons = buttons;
        this.configpage1header = configpage1header;
        this.constraintLayout = constraintLayout;
        this.imageView3 = imageView3;
        this.parentlistview = parentlistview;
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

    @NonNull
    public static ConfigwizardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfigwizardPage1Binding>inflateInternal(inflater, com.briratia.easydim2.R.layout.configwizard_page1, root, attachToRoot, component);
    }
    @NonNull
    public static ConfigwizardPage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the view is inflated with no parent and no parent
        // layout params.
        return ViewDataBinding.<ConfigwizardPage1Binding>inflateInternal(inflater, com.briratia.easydim2.R.layout.configwizard_page1, null, false, component);
    }
    @NonNull
    public static ConfigwizardPage1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfigwizardPage1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ConfigwizardPage1Binding)bind(component, view, com.briratia.easydim2.R.layout.configwizard_page1);
    }
}

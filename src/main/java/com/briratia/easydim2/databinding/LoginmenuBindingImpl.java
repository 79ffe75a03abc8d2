/*
 * Binds a ViewFlipper root whose two pages are the included start and login layouts, each with its
 * own child binding. The layout has no variables, so this binding's own pass only clears its bit.
 * Its real work is passing invalidation, pending checks, the lifecycle owner and rebinding down to
 * both children, start page first and login page second.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.R;

/**
 * Binds loginmenu: the root ViewFlipper holds the included start and login pages. There are no
 * variables.
 */
public class LoginmenuBindingImpl extends LoginmenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root ViewFlipper in 0, then the start page in 1 and the login page in 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"loginmenu_start", "loginmenu_login"},
            new int[] {1, 2},
            new int[] {R.layout.loginmenu_start, R.layout.loginmenu_login});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.briratia.easydim2.databinding.LoginmenuStartBinding mboundView0;
    @NonNull
    private final com.briratia.easydim2.databinding.LoginmenuLoginBinding mboundView01;

    public LoginmenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginmenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ViewFlipper) bindings[0]
            );
        // Slot numbers come from the setIncludes call in the static block: 1 holds the start page
        // binding and 2 the login page binding. setContainedBinding links each child to this
        // parent.
        this.mboundView0 = (com.briratia.easydim2.databinding.LoginmenuStartBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.briratia.easydim2.databinding.LoginmenuLoginBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.viewfliipperlogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child bindings are invalidated too, so a full refresh also reaches both pages.
        mboundView0.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either page still has work; the checks stop at the first
        // true.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables declared, any id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both pages get the same owner, so they observe with the same lifecycle as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each page's pending bindings in this pass rather than waiting for
        // their own rebind.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one scene button: the title string is shown as the button text, and clicks are forwarded
 * to the listener's onButtonClick. Setters store a value, set a dirty bit and request a rebind,
 * and executeBindings applies only what the bits call for. The click callback is built once in the
 * constructor and reads the current listener each time a click arrives.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.DeviceControlActivity;

public class ActivitymainButtonBindingImpl extends ActivitymainButtonBinding implements com.briratia.easydim2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView0;

    public ActivitymainButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, the root Button, and no includes or id lookups, so
        // mapBindings fills a single slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivitymainButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that attaches the click callback, and it is also part of
                // the 0x9 text mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns false for any id other than title, id or listener; for id, a null or non-Integer
     * value fails the unboxing cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.id == variableId) {
            setId((int) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.briratia.easydim2.DeviceControlActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read it.
     */
    public void setId(int Id) {
        this.mId = Id;
    }
    public void setListener(@Nullable DeviceControlActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * No observable local fields are registered, so a change is never recorded here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.briratia.easydim2.DeviceControlActivity listener = mListener;

        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback10);
        }
        // The 0x9 mask means title (0x1) changed or a full invalidation (0x8) took place; setting
        // only the listener (0x4) changes no view, because the callback reads mListener on each
        // click.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.briratia.easydim2.DeviceControlActivity listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // The listener was read into a local once, so a setListener(null) arriving between the
        // check and the call cannot cause a NullPointerException; when no listener is set, the
        // click is ignored.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onButtonClick(callbackArg_0);
        }
    }
    // callback impls
    private final com.briratia.easydim2.generated.callback.OnClickListener mCallback10;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): id
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}

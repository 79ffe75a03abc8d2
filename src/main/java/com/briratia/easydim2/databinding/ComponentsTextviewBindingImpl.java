/*
 * Keeps a root TextView's text and visibility in step with two variables. setText and
 * setVisibility, reached directly or through setVariable, store the value, set one dirty bit and
 * ask for a rebind. executeBindings later takes and clears the bits under the lock and writes only
 * the properties whose bits are set. The constructor calls invalidateAll, whose bit matches both
 * masks, so the first pass writes both properties.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;

/**
 * Applies the text and the visibility to the TextView at the layout root.
 */
public class ComponentsTextviewBindingImpl extends ComponentsTextviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ComponentsTextviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ComponentsTextviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the view's tag once mapBindings has found it; setRootTag then stores this binding
        // on the root view.
        this.explanation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, part of every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the constructor's 0x4, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller can tell the variable belongs to
        // another layout. A non-String for text or a non-Boolean for visibility throws
        // ClassCastException, and a null visibility throws NullPointerException on unboxing.
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    public void setVisibility(boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        boolean visibility = mVisibility;
        int visibilityViewINVISIBLE = 0;

        // Example: after only setText the bits are 0x1. Then 0x1 & 0x6 is 0, so visibility is left
        // alone, while 0x1 & 0x5 writes the text.
        if ((dirtyFlags & 0x6L) != 0) {
            // False maps to INVISIBLE rather than GONE, so the TextView keeps its space in the
            // layout.
            visibilityViewINVISIBLE = ((visibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanation, text);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.explanation.setVisibility(visibilityViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}

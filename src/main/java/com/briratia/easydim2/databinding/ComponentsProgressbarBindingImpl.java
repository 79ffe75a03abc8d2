/*
 * Binds a single ProgressBar to four values: max, progress, indeterminate mode and a boolean
 * visibility. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, then calls the matching ProgressBar setter only
 * for values whose own bit, or the full-invalidation bit 0x10, is set.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;

public class ComponentsProgressbarBindingImpl extends ComponentsProgressbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ComponentsProgressbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the ProgressBar is the layout root and needs no id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ComponentsProgressbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[0]
            );
        // The bar has no entry in an id table, and its view tag is reset to null once mapping has
        // located it.
        this.progressbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full pass applies all four
                // values.
                mDirtyFlags = 0x10L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.indeterminate == variableId) {
            setIndeterminate((boolean) variable);
        }
        else if (BR.max == variableId) {
            setMax((int) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((int) variable);
        }
        else if (BR.visibility == variableId) {
            setVisibility((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndeterminate(boolean Indeterminate) {
        this.mIndeterminate = Indeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.indeterminate);
        super.requestRebind();
    }
    public void setMax(int Max) {
        this.mMax = Max;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.max);
        super.requestRebind();
    }
    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }
    public void setVisibility(boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Takes the snapshot and clears the flags under the lock, so a setter that runs during
        // this pass sets its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean indeterminate = mIndeterminate;
        int max = mMax;
        int progress = mProgress;
        boolean visibility = mVisibility;
        int visibilityViewINVISIBLE = 0;

        if ((dirtyFlags & 0x18L) != 0) {

                if (visibility) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }

            // true maps to VISIBLE and false to INVISIBLE, so a hidden bar keeps its layout space;
            // for example, setVisibility(false) sets bit 0x8, and the next pass calls
            // setVisibility(INVISIBLE).
            visibilityViewINVISIBLE = ((visibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Max is applied before progress because ProgressBar clamps progress to its current range;
        // if max goes from 100 to 200 and progress to 150 in one pass, flags 0x6 run setMax(200)
        // first, so setProgress(150) is not clamped to 100.
        if ((dirtyFlags & 0x12L) != 0) {
            this.progressbar.setMax(max);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.progressbar.setProgress(progress);
        }
        // The 0x11 mask means indeterminate (0x1) changed or a full invalidation took place.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progressbar.setIndeterminate(indeterminate);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.progressbar.setVisibility(visibilityViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): indeterminate
        flag 1 (0x2L): max
        flag 2 (0x4L): progress
        flag 3 (0x8L): visibility
        flag 4 (0x10L): null
    flag mapping end*/
}

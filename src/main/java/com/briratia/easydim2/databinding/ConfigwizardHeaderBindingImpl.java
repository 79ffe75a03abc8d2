/*
 * Binds a title and a subtitle string onto the two TextViews inside a LinearLayout header. Each
 * setter stores its value, sets one dirty bit, fires a property-change notice and asks for a
 * rebind. executeBindings later takes and clears the bits under the lock and writes only the texts
 * whose own bit, or the full-refresh bit 0x4, is set. The constructor ends with invalidateAll, so
 * the first pass writes both texts even while they are still null.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briratia.easydim2.BR;

public class ConfigwizardHeaderBindingImpl extends ConfigwizardHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included and no view is looked up by id, so mapBindings fills its array from
        // the layout's tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    // runtime
    private long mDirtyFlags = -1L;
    public ConfigwizardHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the array mapBindings returns: the root layout at index 0, the title
        // view at 1 and the subtitle view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfigwizardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag records this binding on the root view, so later binding lookups on that root
        // return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, and both masks in executeBindings contain it, so the
            // next pass rewrites the title and the subtitle.
            mDirtyFlags = 4L;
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
        // Ids this layout does not declare return false; a value that is not a String throws
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(@Nullable String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the same lock the setters use, so a setter that
            // runs during the writes below sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        // Example: after setTitle alone, dirtyFlags is 0x1. 0x1 & 0x5 is 0x1, so the title view is
        // written, while 0x1 & 0x6 is 0, so the subtitle view is left untouched.
        long dirtyFlags_0 = dirtyFlags & 0x6L;
        long dirtyFlags_1 = dirtyFlags & 0x5L;

        if (dirtyFlags_1 != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if (dirtyFlags_0 != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, headerSubtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields (count 0), so there is never a field
        // change to report.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): headerSubtitle
        flag 2 (0x4L): null
    flag mapping end*/
}

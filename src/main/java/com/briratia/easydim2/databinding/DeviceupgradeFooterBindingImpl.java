/*
 * Drives the footer's three buttons. Each setter stores a value, sets its own bit in mDirtyFlags
 * under the lock and schedules a rebind, and executeBindings turns the stored values into button
 * visibility and text. A boolean becomes View.VISIBLE or View.INVISIBLE, so a hidden button still
 * keeps its place in the row. Clicks go through three wrappers built once in the constructor; each
 * carries a source id that lands in _internalCallbackOnClick, which reads the current listener at
 * click time and calls its left, middle or right handler.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;

public class DeviceupgradeFooterBindingImpl extends DeviceupgradeFooterBinding implements com.briratia.easydim2.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One click wrapper per button, kept in fields so the same instances stay attached across
     * rebinds. The ids 1, 2 and 3 passed in the constructor select left, middle and right in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The bits are right visibility 0x1, left visibility 0x2, middle text 0x4, middle visibility
     * 0x8, listener 0x10, left text 0x20, right text 0x40 and full refresh 0x80. The value is all
     * ones until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DeviceupgradeFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, and 1 to 3 are the left, middle and right
        // TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceupgradeFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, and onFieldChange accordingly reports no change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.leftbutton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.middlebutton.setTag(null);
        this.rightbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 1);
        // The wrappers must exist before this first full bind, because the 0x80 pass attaches them
        // to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing pending single bits loses nothing, because every mask in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. The boolean casts unbox, so passing null for those variables
        // throws NullPointerException.
        boolean variableSet = true;
        if (BR.rightBtnVisibility == variableId) {
            setRightBtnVisibility((boolean) variable);
        }
        else if (BR.leftBtnVisibility == variableId) {
            setLeftBtnVisibility((boolean) variable);
        }
        else if (BR.middleBtnText == variableId) {
            setMiddleBtnText((java.lang.String) variable);
        }
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((boolean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.briratia.easydim2.DeviceUpgradeActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((java.lang.String) variable);
        }
        else if (BR.rightBtnText == variableId) {
            setRightBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnText(@Nullable String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.briratia.easydim2.DeviceUpgradeActivity Listener) {
        // Bit 0x10 is not part of any mask in executeBindings. Clicks read mListener when they
        // happen, so a new listener takes effect without any view being rebound.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnText(@Nullable String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    @Override
    public void setRightBtnText(@Nullable String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setter running during this pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.DeviceUpgradeActivity listener = mListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String rightBtnText = mRightBtnText;
        // These defaults of 0 never reach a view: each value is computed and applied under the
        // same mask, so when its branch is skipped the view is not touched either.
        int leftBtnVisibilityViewVISIBLEViewINVISIBLE = 0;
        int middleBtnVisibilityViewVISIBLEViewINVISIBLE = 0;
        int rightBtnVisibilityViewVISIBLEViewINVISIBLE = 0;

        // Example: setRightBtnVisibility(false) leaves the flags at 0x1, which matches 0x81. The
        // value becomes View.INVISIBLE and is applied to rightbutton further down.
        if ((dirtyFlags & 0x81L) != 0) {
            if((dirtyFlags & 0x81L) != 0) {
                if(rightBtnVisibility) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read rightBtnVisibility ? View.VISIBLE : View.INVISIBLE
                rightBtnVisibilityViewVISIBLEViewINVISIBLE = (rightBtnVisibility) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if((dirtyFlags & 0x82L) != 0) {
                if(leftBtnVisibility) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read leftBtnVisibility ? View.VISIBLE : View.INVISIBLE
                leftBtnVisibilityViewVISIBLEViewINVISIBLE = (leftBtnVisibility) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(middleBtnVisibility) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read middleBtnVisibility ? View.VISIBLE : View.INVISIBLE
                middleBtnVisibilityViewVISIBLEViewINVISIBLE = (middleBtnVisibility) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        if ((dirtyFlags & 0x82L) != 0) {
            this.leftbutton.setVisibility(leftBtnVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Text uses left 0x20, middle 0x4 and right 0x40, each joined with the full-refresh
            // bit; for example, 0xa0 is the mask for the left text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftbutton, leftBtnText);
        }
        // The wrappers are attached only on a full refresh and then stay in place, since they look
        // up the listener themselves.
        if ((dirtyFlags & 0x80L) != 0) {
            this.leftbutton.setOnClickListener(mCallback4);
            this.middlebutton.setOnClickListener(mCallback5);
            this.rightbutton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.middlebutton.setVisibility(middleBtnVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middlebutton, middleBtnText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.rightbutton.setVisibility(rightBtnVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightbutton, rightBtnText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.briratia.easydim2.DeviceUpgradeActivity listener = mListener;
        boolean listenerJavaLangObjectNull = false;
        com.briratia.easydim2.DeviceUpgradeActivity listener1 = mListener;
        boolean listenerJavaLangObjectNull1 = false;
        boolean listenerJavaLangObjectNull2 = false;

        // sourceId is the id given to the wrapper in the constructor: 1 left, 2 middle, 3 right;
        // any other id does nothing.
        switch(sourceId) {
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // With no listener set, a click does nothing instead of throwing
                // NullPointerException.
                if (listenerJavaLangObjectNull) {
                    listener.onMiddleButtonClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener1) != (null);
                if (listenerJavaLangObjectNull1) {
                    listener1.onRightButtonClick();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {
                    listener.onLeftButtonClick();
                }
                break;
            }
        }
    }
}

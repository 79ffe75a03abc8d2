/*
 * Implements the footer binding by queueing view updates. Each setter stores its value, sets one
 * bit in mDirtyFlags, notifies observers and asks for a rebind. executeBindings later takes and
 * clears those bits and pushes only the affected values into the three buttons. Visibility flags
 * become View.VISIBLE or View.INVISIBLE, texts go through TextViewBindingAdapter, and the click
 * listeners are attached only on the full refresh that invalidateAll requests. Clicks come in
 * through three OnClickListener callbacks numbered 1 to 3 and reach whichever ConfigWizardActivity
 * listener is current. mDirtyFlags is read and written under the instance lock.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;

public class ConfigwizardFooterBindingImpl extends ConfigwizardFooterBinding implements com.briratia.easydim2.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id lookup table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout, taken from bindings[0].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfigwizardFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: index 0 is the root LinearLayout and indexes 1 to 3 are
        // the left, middle and right buttons, which the private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfigwizardFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each mapped view's tag is reset to null; setRootTag then marks root with this binding so
        // bind can find it from the view later.
        this.leftbutton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.middlebutton.setTag(null);
        this.rightbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets all texts, visibilities and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every block in executeBindings tests it together
                // with its own bit, so this single value refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter or invalidateAll has run since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its BR id to the matching typed setter and returns false for ids this
        // layout does not declare. The boolean casts unbox the value, so null passed for a
        // visibility id throws NullPointerException, and a value of the wrong type throws
        // ClassCastException.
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
            setListener((com.briratia.easydim2.ConfigWizardActivity) variable);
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

    /**
     * Like every setter here, it writes the field before setting the dirty bit under the lock, so
     * the rebind that requestRebind schedules reads the new value.
     */
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    public void setMiddleBtnText(@Nullable java.lang.String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    public void setListener(@Nullable com.briratia.easydim2.ConfigWizardActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x10. Clicks read mListener at the moment they
            // happen, so replacing the listener needs no view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setLeftBtnText(@Nullable java.lang.String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    public void setRightBtnText(@Nullable java.lang.String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never reports a change that would trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every block below uses the same value read at
        // this point.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.ConfigWizardActivity listener = mListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String rightBtnText = mRightBtnText;
        int rightBtnVisibilityViewVISIBLE = 0;
        int leftBtnVisibilityViewVISIBLE = 0;
        int middleBtnVisibilityViewVISIBLE = 0;

        // Worked case: after setRightBtnVisibility(false), dirtyFlags is 0x1. Because 0x1 & 0x81
        // is non-zero, the value becomes View.INVISIBLE, and the last block hides the right button
        // while its space in the layout is kept.
        if ((dirtyFlags & 0x81L) != 0) {



                if ((dirtyFlags & 0x81L) != 0) {
                    if (rightBtnVisibility) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read rightBtnVisibility ? View.VISIBLE : View.INVISIBLE
                rightBtnVisibilityViewVISIBLE = rightBtnVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x82L) != 0) {



                if ((dirtyFlags & 0x82L) != 0) {
                    if (leftBtnVisibility) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read leftBtnVisibility ? View.VISIBLE : View.INVISIBLE
                leftBtnVisibilityViewVISIBLE = leftBtnVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x88L) != 0) {



                if ((dirtyFlags & 0x88L) != 0) {
                    if (middleBtnVisibility) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read middleBtnVisibility ? View.VISIBLE : View.INVISIBLE
                middleBtnVisibilityViewVISIBLE = middleBtnVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Only the full-refresh bit attaches the click listeners, so they are set on the first
        // pass and after invalidateAll, never by an ordinary setter.
        if ((dirtyFlags & 0x80L) != 0) {

            this.leftbutton.setOnClickListener(mCallback11);
            this.middlebutton.setOnClickListener(mCallback12);
            this.rightbutton.setOnClickListener(mCallback13);
        }
        // 0xa0 is the left-text bit 0x20 plus the full-refresh bit 0x80. A null text is passed to
        // the adapter as is.
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftbutton, leftBtnText);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.leftbutton.setVisibility(leftBtnVisibilityViewVISIBLE);
        }
        // 0x84 pairs the middle-text bit 0x4 with the full-refresh bit.
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middlebutton, middleBtnText);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.middlebutton.setVisibility(middleBtnVisibilityViewVISIBLE);
        }
        // 0xc0 combines the right-text bit 0x40 with the full-refresh bit 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightbutton, rightBtnText);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.rightbutton.setVisibility(rightBtnVisibilityViewVISIBLE);
        }
    }
    /**
     * Created once in the constructor and reused on every full refresh, so the buttons always get
     * the same listener objects.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Dispatches a click by source id: 1 calls onLeftButtonClick, 2 calls onMiddleButtonClick and
     * 3 calls onRightButtonClick on the listener current at click time. With no listener set the
     * click is ignored, and an id matching no case does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                com.briratia.easydim2.ConfigWizardActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onMiddleButtonClick();
                }
                break;
            }
            case 3: {
                com.briratia.easydim2.ConfigWizardActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onRightButtonClick();
                }
                break;
            }
            case 1: {
                com.briratia.easydim2.ConfigWizardActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onLeftButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightBtnVisibility
        flag 1 (0x2L): leftBtnVisibility
        flag 2 (0x4L): middleBtnText
        flag 3 (0x8L): middleBtnVisibility
        flag 4 (0x10L): listener
        flag 5 (0x20L): leftBtnText
        flag 6 (0x40L): rightBtnText
        flag 7 (0x80L): null
    flag mapping end*/
}

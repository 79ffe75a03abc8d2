/*
 * Binds a row of three footer buttons. Seven values are held: visibility and text for the left,
 * middle and right buttons, plus a listener activity. Each setter sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later reads and clears those bits and pushes only the changed
 * values into the three TextViews. Bit 0x80 means "refresh everything": invalidateAll sets it, and
 * it is the only bit that attaches the click callbacks. The three OnClickListener objects are
 * built with this binding as their Listener and with ids 1, 2 and 3. _internalCallbackOnClick maps
 * those ids to the listener's left, middle or right handler.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;

/**
 * Implementing the callback OnClickListener's Listener interface lets all three button callbacks
 * lead back into this one binding, told apart by source id.
 */
public class SensorcalibrationFooterBindingImpl extends SensorcalibrationFooterBinding implements com.briratia.easydim2.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no views reached by id
     * alone. mapBindings receives them as they are.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a four-slot array. As the private constructor casts them, slot 0 is the
     * root LinearLayout and slots 1 to 3 are the left, middle and right TextViews.
     */
    public SensorcalibrationFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SensorcalibrationFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange reports no change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // After mapping, the tag on each bound view is cleared. The root is then tagged with this
        // binding so that a later bind on the same root can find it.
        this.leftbutton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.middlebutton.setTag(null);
        this.rightbutton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 2);
        // This call comes after the callbacks are assigned because the rebind it requests attaches
        // mCallback14 to mCallback16, and those must not be null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
            setListener((com.briratia.easydim2.SensorCalibrationActivity) variable);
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
     * Each setter follows the same steps: store the value, OR in its own bit from the flag mapping
     * (0x1 here), notify observers of the property, then request a rebind. Several setter calls
     * made before the rebind runs are handled by one executeBindings pass.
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
    /**
     * Bit 0x10 is in none of the masks in executeBindings, so no view is rewritten. A new listener
     * takes effect on the next click because _internalCallbackOnClick reads mListener at that
     * moment.
     */
    public void setListener(@Nullable com.briratia.easydim2.SensorCalibrationActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter running during this
        // pass sets its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass is written from the
        // same snapshot.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.SensorCalibrationActivity listener = mListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String rightBtnText = mRightBtnText;
        int rightBtnVisibilityViewVISIBLEViewINVISIBLE = 0;
        int leftBtnVisibilityViewVISIBLEViewINVISIBLE = 0;
        int middleBtnVisibilityViewVISIBLEViewINVISIBLE = 0;

        // Example: after setRightBtnVisibility(false), dirtyFlags is 0x1. Since 0x1 & 0x81 is
        // nonzero, the value becomes View.INVISIBLE, which keeps the button's space in the row.
        // Only the right button's visibility is written below.
        if ((dirtyFlags & 0x81L) != 0) {
            if ((dirtyFlags & 0x81L) != 0) {
                if (rightBtnVisibility) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            rightBtnVisibilityViewVISIBLEViewINVISIBLE = ((rightBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                if (leftBtnVisibility) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            leftBtnVisibilityViewVISIBLEViewINVISIBLE = ((leftBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if ((dirtyFlags & 0x88L) != 0) {
                if (middleBtnVisibility) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            middleBtnVisibilityViewVISIBLEViewINVISIBLE = ((middleBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {

            // Views are written only after all values are computed. Each write is guarded by its
            // own property bit ORed with 0x80; here that is 0x2 for left visibility.
            this.leftbutton.setVisibility(leftBtnVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Mask 0xa0 is leftBtnText's bit 0x20 plus the full-refresh bit, so the text is
            // rewritten when it changes or on a full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftbutton, leftBtnText);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are set only when 0x80 is present, which is normally the first pass after
            // construction. They stay attached through later partial passes.
            this.leftbutton.setOnClickListener(mCallback14);
            this.middlebutton.setOnClickListener(mCallback15);
            this.rightbutton.setOnClickListener(mCallback16);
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
        // Mask 0xc0 is rightBtnText's bit 0x40 plus the full-refresh bit.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightbutton, rightBtnText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onRightButtonClick()
        boolean listenerJavaLangObjectNull = false;
        // listener.onMiddleButtonClick()
        boolean listenerJavaLangObjectNull1 = false;
        // listener
        com.briratia.easydim2.SensorCalibrationActivity listener = mListener;
        // listener.onLeftButtonClick()
        boolean listenerJavaLangObjectNull2 = false;



        // If no listener is set, the click is ignored. An id other than 1, 2 or 3 matches no case
        // and does nothing.
        switch(sourceId) {
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {


                    listener.onRightButtonClick();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull1) {


                    listener.onMiddleButtonClick();
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull2 = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull2) {


                    listener.onLeftButtonClick();
                }
                break;
            }
        }
    }
    // callbacks
    private final com.briratia.easydim2.generated.callback.OnClickListener mCallback16;
    private final com.briratia.easydim2.generated.callback.OnClickListener mCallback14;
    private final com.briratia.easydim2.generated.callback.OnClickListener mCallback15;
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

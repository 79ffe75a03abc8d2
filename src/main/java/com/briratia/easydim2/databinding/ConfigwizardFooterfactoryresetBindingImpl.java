/*
 * Binds the factory reset wizard footer: a LinearLayout root holding three TextView buttons whose
 * text and visibility come from bound variables, and whose clicks go to a FactoryResetActivity.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the object lock and writes only the views whose bits are
 * set. Clicks pass through three OnClickListener callbacks tagged 1, 2 and 3, which all land in
 * _internalCallbackOnClick and forward to whatever is in mListener at that moment. The constructor
 * must end with invalidateAll, because the click callbacks are attached only on a full rebind.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;

/**
 * Implements the callback Listener interface so each button's OnClickListener can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ConfigwizardFooterfactoryresetBindingImpl extends ConfigwizardFooterfactoryresetBinding implements com.briratia.easydim2.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables stay null, so mapBindings is given no included layouts and no extra views
     * to look up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // bits 0x1-0x40: bound variables, bit 0x80: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root view taken from slot 0 of the bindings array; its tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click callbacks for the right (id 3), left (id 1) and middle (id 2) buttons, built once in
     * the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ConfigwizardFooterfactoryresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                      @NonNull View root) {
        // Four views are mapped: the root at index 0 and the left, middle and right TextViews at
        // indices 1 to 3, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ConfigwizardFooterfactoryresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                      View root, Object[] bindings) {
        // A local field count of 0 means no bound variable is an observable object, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag on each mapped view once mapBindings has used it to find the view.
        this.leftbutton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.middlebutton.setTag(null);
        this.rightbutton.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.briratia.easydim2.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts at -1L with every bit set. invalidateAll narrows that to 0x80, and
        // hasPendingBindings stays true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of ORing because 0x80 alone passes every mask tested in
            // executeBindings (0x81, 0x82, 0x84, 0x88, 0xa0, 0xc0, 0x80).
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

    /**
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * declare. The three boolean variables are unboxed, so null for one of them throws
     * NullPointerException; a value of the wrong type throws ClassCastException.
     */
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
            setListener((com.briratia.easydim2.FactoryResetActivity) variable);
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
     * Dirty bits per setter: 0x1 right visibility, 0x2 left visibility, 0x4 middle text, 0x8
     * middle visibility, 0x10 listener, 0x20 left text, 0x40 right text. The value is stored
     * before its bit is set, so a pass that sees the bit also sees the value.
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
     * Bit 0x10 is tested by no view update in executeBindings. The callbacks read mListener when
     * clicked, so a new listener takes effect without rewiring the buttons.
     */
    public void setListener(@Nullable com.briratia.easydim2.FactoryResetActivity Listener) {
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

    /**
     * Copies the dirty bits and zeroes them under the lock, so a setter that runs during the pass
     * sets a fresh bit and causes another pass instead of being lost. Example: after only
     * setLeftBtnText("Next"), dirtyFlags is 0x20; just the 0xa0 test matches, so only the left
     * button's text is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.FactoryResetActivity listener = mListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String rightBtnText = mRightBtnText;
        int rightBtnVisibilityViewINVISIBLEViewVISIBLE = 0;
        int leftBtnVisibilityViewINVISIBLEViewVISIBLE1 = 0;
        int middleBtnVisibilityViewINVISIBLEViewVISIBLE2 = 0;

        // Maps true to View.VISIBLE and false to View.INVISIBLE, so a hidden button keeps its
        // space in the row. The value is computed only when its own bit or 0x80 is set; otherwise
        // it stays 0 and is not applied.
        if ((dirtyFlags & 0x81L) != 0) {
                if ((dirtyFlags & 0x81L) != 0) {
                    if (rightBtnVisibility) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            rightBtnVisibilityViewINVISIBLEViewVISIBLE = ((rightBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x82L) != 0) {
                if ((dirtyFlags & 0x82L) != 0) {
                    if (leftBtnVisibility) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            leftBtnVisibilityViewINVISIBLEViewVISIBLE1 = ((leftBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
                if ((dirtyFlags & 0x88L) != 0) {
                    if (middleBtnVisibility) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            middleBtnVisibilityViewINVISIBLEViewVISIBLE2 = ((middleBtnVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0x82L) != 0) {
            this.leftbutton.setVisibility(leftBtnVisibilityViewINVISIBLEViewVISIBLE1);
        }
        // Each mask is one variable's bit ORed with 0x80. For example, 0xa0 is left text (0x20)
        // plus full rebind, so a full pass rewrites every property.
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftbutton, leftBtnText);
        }
        // Attached only on a full rebind, which the constructor guarantees by calling
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.leftbutton.setOnClickListener(mCallback1);
            this.middlebutton.setOnClickListener(mCallback2);
            this.rightbutton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.middlebutton.setVisibility(middleBtnVisibilityViewINVISIBLEViewVISIBLE2);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middlebutton, middleBtnText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.rightbutton.setVisibility(rightBtnVisibilityViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightbutton, rightBtnText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback got in the constructor: 1 left, 2 middle, 3 right. Any
        // other id does nothing, and a null mListener drops the click.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // listener
                com.briratia.easydim2.FactoryResetActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onRightButtonClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.briratia.easydim2.FactoryResetActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onLeftButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.briratia.easydim2.FactoryResetActivity listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onMiddleButtonClick();
                }
                break;
            }
        }
    }
}

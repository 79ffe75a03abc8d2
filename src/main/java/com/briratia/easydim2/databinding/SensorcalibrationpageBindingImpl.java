/*
 * Binds the sensor calibration page and passes its values on to two nested bindings. The header
 * gets a fixed title string and the subtitle; the footer gets the button texts, visibilities and
 * listener. Each setter records one bit in mDirtyFlags and requests a rebind. executeBindings
 * reads and clears the bits, calls the nested setters whose bits are set, and then runs both
 * nested bindings so their views update in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into both nested bindings, keeping parent and children in step.
 */
package com.briratia.easydim2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class SensorcalibrationpageBindingImpl extends SensorcalibrationpageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used. setIncludes states that the view in slot 1 (the body) contains the
        // header and footer layouts, which receive slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "sensorcalibration_footer"},
            new int[] {2, 3},
            new int[] { com.briratia.easydim2.R.layout.configwizard_header,
                            com.briratia.easydim2.R.layout.sensorcalibration_footer});
        // Views that have ids but no bound values get slots 4 to 6 so that the abstract class can
        // expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briratia.easydim2.R.id.imageView3, 4);
        sViewsWithIds.put(com.briratia.easydim2.R.id.parentlistview, 5);
        sViewsWithIds.put(com.briratia.easydim2.R.id.timerCountdown, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SensorcalibrationpageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SensorcalibrationpageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches onFieldChange: id 0 is the footer and id 1 is the
        // header.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (com.briratia.easydim2.databinding.SensorcalibrationFooterBinding) bindings[3]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.body.setTag(null);
        // Registers each nested binding with this parent so that changes reported by a child reach
        // onFieldChange.
        setContainedBinding(this.buttons);
        setContainedBinding(this.configpage4header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x400, the full-refresh bit, is kept. Every mask in executeBindings
                // contains 0x400, so the next pass forwards every value to the children.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so their own views are rewritten in full, not only
        // the properties forwarded to them.
        configpage4header.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending bindings in either child count as well, since the parent's pass is what runs
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (configpage4header.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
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
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.SensorCalibrationActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((java.lang.String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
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
     * Bits here follow this class's own mapping, not the footer's: right visibility is 0x4 here
     * but 0x1 in the footer.
     */
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    public void setMiddleBtnText(@Nullable java.lang.String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.middleBtnText);
        super.requestRebind();
    }
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is tested by mask 0x440, so a new listener is passed to the footer's setListener on
     * the next pass.
     */
    public void setBtnListener(@Nullable com.briratia.easydim2.SensorCalibrationActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    public void setLeftBtnText(@Nullable java.lang.String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    public void setHeaderSubtitle(@Nullable java.lang.String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    public void setRightBtnText(@Nullable java.lang.String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        configpage4header.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtons((com.briratia.easydim2.databinding.SensorcalibrationFooterBinding) object, fieldId);
            case 1 :
                return onChangeConfigpage4header((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all of the footer's properties (BR._all) sets bit 0x1 and returns true to
     * ask for a rebind; a single-property change returns false. Bits 0x1 and 0x2 are in no mask
     * below; their effect is the pass itself, which always ends by running both children.
     */
    private boolean onChangeButtons(com.briratia.easydim2.databinding.SensorcalibrationFooterBinding Buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigpage4header(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Configpage4header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        java.lang.String middleBtnText = mMiddleBtnText;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        com.briratia.easydim2.SensorCalibrationActivity btnListener = mBtnListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String rightBtnText = mRightBtnText;

        // batch finished
        if ((dirtyFlags & 0x480L) != 0) {

            // Example: setLeftBtnText with some text sets 0x80. Since 0x80 & 0x480 is nonzero, the
            // footer's setLeftBtnText runs and sets the footer's own bit 0x20, which the footer's
            // pass below then applies to its button.
            this.buttons.setLeftBtnText(leftBtnText);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.buttons.setRightBtnText(rightBtnText);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.buttons.setMiddleBtnText(middleBtnText);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.buttons.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            this.buttons.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.buttons.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The title depends on no variable, so it is read from resources only on a full
            // refresh (0x400).
            this.configpage4header.setTitle(getRoot().getResources().getString(R.string.SensorCalibration));
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // Mask 0x500 is headerSubtitle's bit 0x100 plus the full-refresh bit.
            this.configpage4header.setHeaderSubtitle(headerSubtitle);
        }
        // The children run only after the setters above have set their bits, so the header and
        // footer views reflect this pass's values at once.
        executeBindingsOn(configpage4header);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttons
        flag 1 (0x2L): configpage4header
        flag 2 (0x4L): rightBtnVisibility
        flag 3 (0x8L): leftBtnVisibility
        flag 4 (0x10L): middleBtnText
        flag 5 (0x20L): middleBtnVisibility
        flag 6 (0x40L): btnListener
        flag 7 (0x80L): leftBtnText
        flag 8 (0x100L): headerSubtitle
        flag 9 (0x200L): rightBtnText
        flag 10 (0x400L): null
    flag mapping end*/
}

/*
 * Binds the device-upgrade screen by holding the screen's values (button visibilities, progress,
 * body text and visibility, header subtitle, click listener) and passing them into four included
 * bindings: header, progress bar, body text and footer buttons. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the object lock and schedules a rebind. executeBindings later
 * takes and clears those bits and forwards the values whose bit is set, then flushes every
 * included binding. invalidateAll sets one full-refresh bit that makes every forward run and also
 * fills in the fixed button labels, the title and the progress range.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.R;

public class DeviceupgradeBindingImpl extends DeviceupgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root LinearLayout, 1 the body RelativeLayout, 2 to 5 the
        // four included layouts and 6 the image view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit inside slot 1, the body. Each include name pairs with the slot index
        // and layout at the same array position. For example, deviceupgrade_footer goes to slot 5,
        // which the constructor casts to DeviceupgradeFooterBinding.
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "components_progressbar", "components_textview", "deviceupgrade_footer"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.configwizard_header, R.layout.components_progressbar,
                R.layout.components_textview, R.layout.deviceupgrade_footer});
        sViewsWithIds = new SparseIntArray();
        // The image view has an id but no bound values, so it is only looked up and stored at slot
        // 6.
        sViewsWithIds.put(R.id.imageView3, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits 0x1 to 0x8 mark an included binding as changed, 0x10 to 0x2000 belong to one setter
     * each, and 0x4000 is the full refresh. The value is all ones until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public DeviceupgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceupgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, matching ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (com.briratia.easydim2.databinding.DeviceupgradeFooterBinding) bindings[5]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[2]
            , (com.briratia.easydim2.databinding.ComponentsTextviewBinding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.briratia.easydim2.databinding.ComponentsProgressbarBinding) bindings[3]
            );
        this.body.setTag(null);
        // Registers each included binding as contained by this one, so they are tied to this
        // binding's rebind cycle.
        setContainedBinding(this.buttons);
        setContainedBinding(this.configpage4header);
        setContainedBinding(this.explanation);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.progressbar);
        setRootTag(root);
        // Schedules the first full bind, so the fixed labels and progress range appear even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending single-value bits are dropped.
                // Nothing is lost, because every mask in executeBindings includes 0x4000.
                mDirtyFlags = 0x4000L;
        }
        configpage4header.invalidateAll();
        progressbar.invalidateAll();
        explanation.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the include bits 0x1 to 0x8. Otherwise each
            // include is asked in turn, stopping at the first one with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (configpage4header.hasPendingBindings()) {
            return true;
        }
        if (progressbar.hasPendingBindings()) {
            return true;
        }
        if (explanation.hasPendingBindings()) {
            return true;
        }
        if (buttons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on BR ids; an unknown id returns false so the caller knows this layout has no
        // such variable. The boolean and int casts unbox, so passing null for those variables
        // throws NullPointerException.
        boolean variableSet = true;
        if (BR.rightBtnVisibility == variableId) {
            setRightBtnVisibility((boolean) variable);
        }
        else if (BR.leftBtnVisibility == variableId) {
            setLeftBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarProgress == variableId) {
            setProgressbarProgress((int) variable);
        }
        else if (BR.bodyVisibility == variableId) {
            setBodyVisibility((boolean) variable);
        }
        else if (BR.middleBtnText == variableId) {
            setMiddleBtnText((java.lang.String) variable);
        }
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarVisibility == variableId) {
            setProgressbarVisibility((boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.DeviceUpgradeActivity) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else if (BR.bodyText == variableId) {
            setBodyText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
        // Pattern for each setter that marks a bit: store the value, OR in the bit under the same
        // lock executeBindings uses to swap out the flags, notify property observers, then
        // schedule a rebind. The bits are right 0x10, left 0x20, progress 0x40 and body visibility
        // 0x80.
        this.mRightBtnVisibility = RightBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rightBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnVisibility(boolean LeftBtnVisibility) {
        this.mLeftBtnVisibility = LeftBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.leftBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarProgress(int ProgressbarProgress) {
        this.mProgressbarProgress = ProgressbarProgress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.progressbarProgress);
        super.requestRebind();
    }
    @Override
    public void setBodyVisibility(boolean BodyVisibility) {
        this.mBodyVisibility = BodyVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.bodyVisibility);
        super.requestRebind();
    }
    @Override
    public void setMiddleBtnText(@Nullable String MiddleBtnText) {
        this.mMiddleBtnText = MiddleBtnText;
    }
    @Override
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        // The bits continue: middle visibility 0x200, progress bar visibility 0x400, listener
        // 0x800, subtitle 0x1000, body text 0x2000.
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(@Nullable com.briratia.easydim2.DeviceUpgradeActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(@Nullable String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    @Override
    public void setBodyText(@Nullable String BodyText) {
        this.mBodyText = BodyText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.bodyText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to all four included bindings as well as this one.
        super.setLifecycleOwner(lifecycleOwner);
        configpage4header.setLifecycleOwner(lifecycleOwner);
        progressbar.setLifecycleOwner(lifecycleOwner);
        explanation.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed include: 0 explanation, 1 progressbar, 2
        // buttons, 3 configpage4header. Returning true asks for a rebind; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeExplanation((com.briratia.easydim2.databinding.ComponentsTextviewBinding) object, fieldId);
            case 1 :
                return onChangeProgressbar((com.briratia.easydim2.databinding.ComponentsProgressbarBinding) object, fieldId);
            case 2 :
                return onChangeButtons((com.briratia.easydim2.databinding.DeviceupgradeFooterBinding) object, fieldId);
            case 3 :
                return onChangeConfigpage4header((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExplanation(com.briratia.easydim2.databinding.ComponentsTextviewBinding ExplanationObj, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; any other property id is
        // ignored and returns false. The three handlers below follow the same rule with bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressbar(com.briratia.easydim2.databinding.ComponentsProgressbarBinding ProgressbarObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(com.briratia.easydim2.databinding.DeviceupgradeFooterBinding ButtonsObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfigpage4header(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding Configpage4headerObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass then
        // sets a fresh bit and schedules another pass instead of having its change wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch below uses one value even if a
        // setter runs meanwhile.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        int progressbarProgress = mProgressbarProgress;
        boolean bodyVisibility = mBodyVisibility;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        boolean progressbarVisibility = mProgressbarVisibility;
        com.briratia.easydim2.DeviceUpgradeActivity btnListener = mBtnListener;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String bodyText = mBodyText;

        // Runs only on a full refresh. The fixed button labels and title come from string
        // resources, and the progress bar gets a determinate range with max 100.
        if ((dirtyFlags & 0x4000L) != 0) {
                this.buttons.setLeftBtnText(getRoot().getResources().getString(R.string.CANCEL));
                this.buttons.setRightBtnText(getRoot().getResources().getString(R.string.CONTINUE));
                this.buttons.setMiddleBtnText(getRoot().getResources().getString(R.string.LOGOUT));
                this.configpage4header.setTitle(getRoot().getResources().getString(R.string.DeviceUpgrade));
                this.progressbar.setIndeterminate(false);
                this.progressbar.setMax(100);
        }
        // Each mask is the full-refresh bit plus one setter bit. For example, after setBodyText
        // alone the flags are 0x2000, which matches 0x6000. Only explanation.setText runs, while
        // 0x4080 and the other masks do not match.
        if ((dirtyFlags & 0x4020L) != 0) {
            this.buttons.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            this.buttons.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            this.buttons.setMiddleBtnVisibility(middleBtnVisibility);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            this.buttons.setListener(btnListener);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            this.configpage4header.setHeaderSubtitle(headerSubtitle);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            this.explanation.setText(bodyText);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.explanation.setVisibility(bodyVisibility);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            this.progressbar.setVisibility(progressbarVisibility);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            this.progressbar.setProgress(progressbarProgress);
        }
        // Flushes each include in this same pass rather than waiting for its own scheduled rebind,
        // so the values just forwarded appear together.
        executeBindingsOn(configpage4header);
        executeBindingsOn(progressbar);
        executeBindingsOn(explanation);
        executeBindingsOn(buttons);
    }
}

/*
 * Drives the factory-reset screen by pushing eleven bindable values into four included child
 * bindings: the header, progress bar, explanation text and button footer. The values are
 * visibility flags, texts, a progress value and a FactoryResetActivity listener. Each setter
 * stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those flags under the object lock and forwards only the values whose bit, or
 * the full-invalidation bit 0x8000, is set. It then runs each child's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to all four children so
 * they stay in step with this binding.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.FactoryResetActivity;
import com.briratia.easydim2.R;

public class FactoryresetBindingImpl extends FactoryresetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, matching the count given to mapBindings: 0 root, 1 body, 2 inner
        // RelativeLayout, 3 header, 4 progress bar, 5 text view, 6 footer, 7 imageView3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // These layouts are included inside slot 1 (body): the header lands in slot 3 and the
        // footer in slot 6. The indices must match the casts in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"configwizard_header", "configwizard_footerfactoryreset"},
            new int[] {3, 6},
            new int[] {R.layout.configwizard_header, R.layout.configwizard_footerfactoryreset});
        // These layouts are included inside the RelativeLayout at slot 2: the progress bar goes to
        // slot 4 and the text view to slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"components_progressbar", "components_textview"},
            new int[] {4, 5},
            new int[] {R.layout.components_progressbar, R.layout.components_textview});
        sViewsWithIds = new SparseIntArray();
        // imageView3 has no bound values, but it is mapped by id to slot 7 so the base class can
        // expose it as a field.
        sViewsWithIds.put(R.id.imageView3, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FactoryresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-entry array indexed as laid out in
        // the static block. The private constructor then casts each entry to its view or child
        // binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FactoryresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of locally observed fields, one per child binding; onFieldChange
        // receives them as ids 0 (explanation), 1 (header), 2 (progress bar) and 3 (buttons).
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[1]
            , (com.briratia.easydim2.databinding.ConfigwizardFooterfactoryresetBinding) bindings[6]
            , (com.briratia.easydim2.databinding.ComponentsTextviewBinding) bindings[5]
            , (com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.briratia.easydim2.databinding.ComponentsProgressbarBinding) bindings[4]
            );
        // The tags were only needed to find these views during mapBindings, so they are cleared
        // once the views are held in fields.
        this.body.setTag(null);
        // Registering each child as contained ties it to this parent, so the child's rebinds
        // happen within the parent's binding pass.
        setContainedBinding(this.buttons);
        setContainedBinding(this.explanation);
        setContainedBinding(this.factoryresetheader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.progressbar);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces the first executeBindings to apply everything, including the constant title,
        // button text and progress bar settings that are only set on full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: every mask in executeBindings includes 0x8000, so this
                // one bit alone makes every push run.
                mDirtyFlags = 0x8000L;
        }
        // Children are invalidated as well, so their own views are refreshed when this pass calls
        // executeBindingsOn on them.
        factoryresetheader.invalidateAll();
        progressbar.invalidateAll();
        explanation.invalidateAll();
        buttons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, or if any child reports pending work. The
        // children are queried outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (factoryresetheader.hasPendingBindings()) {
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
        // Dispatches on the BR id and returns false for an id this layout does not use. A null
        // passed for a boolean or int variable throws NullPointerException on unboxing, and a
        // value of the wrong type throws ClassCastException.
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
        else if (BR.middleBtnVisibility == variableId) {
            setMiddleBtnVisibility((boolean) variable);
        }
        else if (BR.progressbarVisibility == variableId) {
            setProgressbarVisibility((boolean) variable);
        }
        else if (BR.BtnListener == variableId) {
            setBtnListener((com.briratia.easydim2.FactoryResetActivity) variable);
        }
        else if (BR.leftBtnText == variableId) {
            setLeftBtnText((java.lang.String) variable);
        }
        else if (BR.headerSubtitle == variableId) {
            setHeaderSubtitle((java.lang.String) variable);
        }
        else if (BR.bodyText == variableId) {
            setBodyText((java.lang.String) variable);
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
     * Every setter follows one pattern: store the value, OR its own bit (0x10 up to 0x4000, one
     * per variable), notify property observers, then request a rebind. Example:
     * setRightBtnVisibility sets 0x10, which executeBindings tests with the mask 0x8010.
     */
    @Override
    public void setRightBtnVisibility(boolean RightBtnVisibility) {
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
    public void setMiddleBtnVisibility(boolean MiddleBtnVisibility) {
        this.mMiddleBtnVisibility = MiddleBtnVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.middleBtnVisibility);
        super.requestRebind();
    }
    @Override
    public void setProgressbarVisibility(boolean ProgressbarVisibility) {
        this.mProgressbarVisibility = ProgressbarVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.progressbarVisibility);
        super.requestRebind();
    }
    @Override
    public void setBtnListener(FactoryResetActivity BtnListener) {
        this.mBtnListener = BtnListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.BtnListener);
        super.requestRebind();
    }
    @Override
    public void setLeftBtnText(String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.leftBtnText);
        super.requestRebind();
    }
    @Override
    public void setHeaderSubtitle(String HeaderSubtitle) {
        this.mHeaderSubtitle = HeaderSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.headerSubtitle);
        super.requestRebind();
    }
    @Override
    public void setBodyText(String BodyText) {
        this.mBodyText = BodyText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.bodyText);
        super.requestRebind();
    }
    @Override
    public void setRightBtnText(String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.rightBtnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        factoryresetheader.setLifecycleOwner(lifecycleOwner);
        progressbar.setLifecycleOwner(lifecycleOwner);
        explanation.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from child binding localFieldId 0–3 to its handler. A true result marks this
     * binding as needing a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExplanation((com.briratia.easydim2.databinding.ComponentsTextviewBinding) object, fieldId);
            case 1 :
                return onChangeFactoryresetheader((com.briratia.easydim2.databinding.ConfigwizardHeaderBinding) object, fieldId);
            case 2 :
                return onChangeProgressbar((com.briratia.easydim2.databinding.ComponentsProgressbarBinding) object, fieldId);
            case 3 :
                return onChangeButtons((com.briratia.easydim2.databinding.ConfigwizardFooterfactoryresetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExplanation(com.briratia.easydim2.databinding.ComponentsTextviewBinding ExplanationObj, int fieldId) {
        // Only a whole-object change (BR._all) of the child is recorded, as bit 0x1. Any other
        // field id is ignored and returns false; the header, progress bar and buttons handlers
        // below do the same with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFactoryresetheader(com.briratia.easydim2.databinding.ConfigwizardHeaderBinding FactoryresetheaderObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressbar(com.briratia.easydim2.databinding.ComponentsProgressbarBinding ProgressbarObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtons(com.briratia.easydim2.databinding.ConfigwizardFooterfactoryresetBinding ButtonsObj, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so one pass works from a single snapshot of the values.
        boolean rightBtnVisibility = mRightBtnVisibility;
        boolean leftBtnVisibility = mLeftBtnVisibility;
        int progressbarProgress = mProgressbarProgress;
        boolean bodyVisibility = mBodyVisibility;
        boolean middleBtnVisibility = mMiddleBtnVisibility;
        boolean progressbarVisibility = mProgressbarVisibility;
        FactoryResetActivity btnListener = mBtnListener;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String headerSubtitle = mHeaderSubtitle;
        java.lang.String bodyText = mBodyText;
        java.lang.String rightBtnText = mRightBtnText;

        // Each mask is one variable's bit ORed with 0x8000. For example, 0x8800 is the leftBtnText
        // bit 0x800 or a full invalidation.
        if ((dirtyFlags & 0x8800L) != 0) {
            this.buttons.setLeftBtnText(leftBtnText);
        }
        // 0xc000 = 0x4000 (rightBtnText) | 0x8000.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.buttons.setRightBtnText(rightBtnText);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            this.buttons.setLeftBtnVisibility(leftBtnVisibility);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.buttons.setRightBtnVisibility(rightBtnVisibility);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.buttons.setMiddleBtnVisibility(middleBtnVisibility);
        }
        // These never change, so they are applied only on full invalidation: the middle button
        // text R.string.END, the header title R.string.FactoryReset, and the progress bar set to
        // indeterminate with a max of 170.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.buttons.setMiddleBtnText(getRoot().getResources().getString(R.string.END));
            this.factoryresetheader.setTitle(getRoot().getResources().getString(R.string.FactoryReset));
            this.progressbar.setIndeterminate(true);
            this.progressbar.setMax(170);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            this.buttons.setListener(btnListener);
        }
        // 0xa000 = 0x2000 (bodyText) | 0x8000.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.explanation.setText(bodyText);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            this.explanation.setVisibility(bodyVisibility);
        }
        // 0x9000 = 0x1000 (headerSubtitle) | 0x8000.
        if ((dirtyFlags & 0x9000L) != 0) {
            this.factoryresetheader.setHeaderSubtitle(headerSubtitle);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            this.progressbar.setVisibility(progressbarVisibility);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            this.progressbar.setProgress(progressbarProgress);
        }
        // The children run last, after receiving their new values, so those values reach their
        // views within this same pass.
        executeBindingsOn(factoryresetheader);
        executeBindingsOn(progressbar);
        executeBindingsOn(explanation);
        executeBindingsOn(buttons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

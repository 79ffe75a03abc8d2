/*
 * Binds the main screen layout: it maps the inflated view tree into fields, links seven included
 * scene-button bindings, and pushes seven button titles and one shared click listener into them.
 * Each setter stores a value, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits, copies only the values whose bits are set (or all of them
 * after invalidateAll) into the child bindings, and then runs each child's own bindings. A child
 * reports its changes through onFieldChange, which sets a bit for that child. mDirtyFlags is the
 * state these methods share, and every method that reads or writes it does so under the object's
 * lock.
 */
package com.briratia.easydim2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briratia.easydim2.BR;
import com.briratia.easydim2.DeviceControlActivity;
import com.briratia.easydim2.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Describes the seven includes of the button layout that sit inside the view at binding index
     * 2; each include fills one of slots 4 to 10, which the constructor casts in order to
     * scene1btn through scene7btn.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id, each mapped to its slot in the bindings array; slots 0, 1 and 2
     * are not listed and are located without an id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots matches the 16 passed to mapBindings and covers the highest index used,
        // 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2
            , new String[] {"activitymain_button", "activitymain_button", "activitymain_button", "activitymain_button", "activitymain_button", "activitymain_button", "activitymain_button"},
            new int[] {4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.activitymain_button, R.layout.activitymain_button, R.layout.activitymain_button, R.layout.activitymain_button,
                R.layout.activitymain_button, R.layout.activitymain_button, R.layout.activitymain_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainmenutoolbar, 3);
        sViewsWithIds.put(R.id.seekBar_dim, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.left_drawer, 13);
        sViewsWithIds.put(R.id.drawer_listview, 14);
        sViewsWithIds.put(R.id.logoutbtn, 15);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-element array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of local fields, matching the seven cases 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ListView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[4]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[5]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[6]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[7]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[8]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[9]
            , (com.briratia.easydim2.databinding.ActivitymainButtonBinding) bindings[10]
            , (com.briratia.easydim2.customviews.RangeBarVertical) bindings[11]
            );
        // These three views have no entry in sViewsWithIds, and their view tags are reset to null
        // once mapping has located them.
        this.drawerLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.rightDrawer.setTag(null);
        // Links each included button binding to this one, so a rebind requested by a child is
        // routed through this binding.
        setContainedBinding(this.scene1btn);
        setContainedBinding(this.scene2btn);
        setContainedBinding(this.scene3btn);
        setContainedBinding(this.scene4btn);
        setContainedBinding(this.scene5btn);
        setContainedBinding(this.scene6btn);
        setContainedBinding(this.scene7btn);
        // Stores this binding as the root view's tag so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes all titles and the listener
        // even if no setter has run.
        invalidateAll();
    }

    /**
     * Replaces the flags (it does not OR them) with the 0x8000 bit, which every mask in
     * executeBindings includes, so the next pass pushes all seven titles and the listener; each
     * child is invalidated too, so its own next pass applies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        scene1btn.invalidateAll();
        scene2btn.invalidateAll();
        scene3btn.invalidateAll();
        scene4btn.invalidateAll();
        scene5btn.invalidateAll();
        scene6btn.invalidateAll();
        scene7btn.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are nonzero or if any child has pending
     * work; it returns on the first true, checking the children in order scene1btn to scene7btn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scene1btn.hasPendingBindings()) {
            return true;
        }
        if (scene2btn.hasPendingBindings()) {
            return true;
        }
        if (scene3btn.hasPendingBindings()) {
            return true;
        }
        if (scene4btn.hasPendingBindings()) {
            return true;
        }
        if (scene5btn.hasPendingBindings()) {
            return true;
        }
        if (scene6btn.hasPendingBindings()) {
            return true;
        }
        if (scene7btn.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Dispatches a BR id to its typed setter and returns false, leaving state unchanged, for any
     * id this layout does not declare; a value of the wrong type fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.btn2Text == variableId) {
            setBtn2Text((String) variable);
        }
        else if (BR.btn4Text == variableId) {
            setBtn4Text((String) variable);
        }
        else if (BR.btnOnClick == variableId) {
            setBtnOnClick((com.briratia.easydim2.DeviceControlActivity) variable);
        }
        else if (BR.btn7Text == variableId) {
            setBtn7Text((String) variable);
        }
        else if (BR.btn3Text == variableId) {
            setBtn3Text((String) variable);
        }
        else if (BR.btn6Text == variableId) {
            setBtn6Text((String) variable);
        }
        else if (BR.btn1Text == variableId) {
            setBtn1Text((String) variable);
        }
        else if (BR.btn5Text == variableId) {
            setBtn5Text((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs its bit under the lock, notifies property observers and
     * requests a rebind; several calls made before the rebind runs accumulate bits, so one pass
     * applies them all. Here 0x80 is btn2Text, which the 0x8080 mask in executeBindings tests.
     */
    public void setBtn2Text(@Nullable String Btn2Text) {
        this.mBtn2Text = Btn2Text;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.btn2Text);
        super.requestRebind();
    }
    public void setBtn4Text(@Nullable String Btn4Text) {
        this.mBtn4Text = Btn4Text;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.btn4Text);
        super.requestRebind();
    }
    /**
     * One listener serves all seven buttons; its bit 0x200, together with 0x8000, forms the 0x8200
     * mask.
     */
    public void setBtnOnClick(@Nullable DeviceControlActivity BtnOnClick) {
        this.mBtnOnClick = BtnOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.btnOnClick);
        super.requestRebind();
    }
    public void setBtn7Text(@Nullable String Btn7Text) {
        this.mBtn7Text = Btn7Text;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.btn7Text);
        super.requestRebind();
    }
    public void setBtn3Text(@Nullable String Btn3Text) {
        this.mBtn3Text = Btn3Text;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.btn3Text);
        super.requestRebind();
    }
    public void setBtn6Text(@Nullable String Btn6Text) {
        this.mBtn6Text = Btn6Text;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.btn6Text);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 with 0x8000 forms the 0xa000 mask; for example, flags of just 0x2000 update
     * scene1btn's title and nothing else.
     */
    public void setBtn1Text(@Nullable String Btn1Text) {
        this.mBtn1Text = Btn1Text;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.btn1Text);
        super.requestRebind();
    }
    public void setBtn5Text(@Nullable String Btn5Text) {
        this.mBtn5Text = Btn5Text;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.btn5Text);
        super.requestRebind();
    }

    /**
     * Sets the lifecycle owner for this Binding and for all included scene button bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        scene1btn.setLifecycleOwner(lifecycleOwner);
        scene2btn.setLifecycleOwner(lifecycleOwner);
        scene3btn.setLifecycleOwner(lifecycleOwner);
        scene4btn.setLifecycleOwner(lifecycleOwner);
        scene5btn.setLifecycleOwner(lifecycleOwner);
        scene6btn.setLifecycleOwner(lifecycleOwner);
        scene7btn.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows the flag mapping order, not the scene number: 0 is scene2btn, 1 is
     * scene7btn and 6 is scene1btn. Any other id returns false, so no change is recorded.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScene2btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 1 :
                return onChangeScene7btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 2 :
                return onChangeScene3btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 3 :
                return onChangeScene6btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 4 :
                return onChangeScene4btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 5 :
                return onChangeScene5btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
            case 6 :
                return onChangeScene1btn((com.briratia.easydim2.databinding.ActivitymainButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Records only a whole-object change (BR._all) from the child, as bit 0x1, and returns false
     * for any specific field id. No mask in executeBindings tests bits 0x1 to 0x40, so these bits
     * only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeScene2btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene2btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene7btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene7btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene3btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene3btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene6btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene6btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene4btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene4btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene5btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene5btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScene1btn(com.briratia.easydim2.databinding.ActivitymainButtonBinding Scene1btn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock, so a setter that runs during
        // this pass sets its bit for a later pass and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every check below works from the same values.
        java.lang.String btn2Text = mBtn2Text;
        java.lang.String btn4Text = mBtn4Text;
        com.briratia.easydim2.DeviceControlActivity btnOnClick = mBtnOnClick;
        java.lang.String btn7Text = mBtn7Text;
        java.lang.String btn3Text = mBtn3Text;
        java.lang.String btn6Text = mBtn6Text;
        java.lang.String btn1Text = mBtn1Text;
        java.lang.String btn5Text = mBtn5Text;

        // The 0xa000 mask means btn1Text (0x2000) changed or a full invalidation (0x8000) took
        // place.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.scene1btn.setTitle(btn1Text);
        }
        // The 0x8200 mask means btnOnClick changed or a full invalidation took place; the same
        // listener, null included, goes to every button.
        if ((dirtyFlags & 0x8200L) != 0) {
            this.scene1btn.setListener(btnOnClick);
            this.scene2btn.setListener(btnOnClick);
            this.scene3btn.setListener(btnOnClick);
            this.scene4btn.setListener(btnOnClick);
            this.scene5btn.setListener(btnOnClick);
            this.scene6btn.setListener(btnOnClick);
            this.scene7btn.setListener(btnOnClick);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            this.scene2btn.setTitle(btn2Text);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            this.scene3btn.setTitle(btn3Text);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.scene4btn.setTitle(btn4Text);
        }
        // The 0xc000 mask combines btn5Text (0x4000) with 0x8000, and 0x9000 below combines
        // btn6Text (0x1000) with it.
        if ((dirtyFlags & 0xc000L) != 0) {
            this.scene5btn.setTitle(btn5Text);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            this.scene6btn.setTitle(btn6Text);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            this.scene7btn.setTitle(btn7Text);
        }
        // Children run after their titles and listener were set above, so the values from this
        // pass reach the button views in this same pass.
        executeBindingsOn(scene1btn);
        executeBindingsOn(scene2btn);
        executeBindingsOn(scene3btn);
        executeBindingsOn(scene4btn);
        executeBindingsOn(scene5btn);
        executeBindingsOn(scene6btn);
        executeBindingsOn(scene7btn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scene2btn
        flag 1 (0x2L): scene7btn
        flag 2 (0x4L): scene3btn
        flag 3 (0x8L): scene6btn
        flag 4 (0x10L): scene4btn
        flag 5 (0x20L): scene5btn
        flag 6 (0x40L): scene1btn
        flag 7 (0x80L): btn2Text
        flag 8 (0x100L): btn4Text
        flag 9 (0x200L): btnOnClick
        flag 10 (0x400L): btn7Text
        flag 11 (0x800L): btn3Text
        flag 12 (0x1000L): btn6Text
        flag 13 (0x2000L): btn1Text
        flag 14 (0x4000L): btn5Text
        flag 15 (0x8000L): null
    flag mapping end*/
}

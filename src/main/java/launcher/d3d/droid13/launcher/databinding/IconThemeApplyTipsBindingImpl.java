/*
 * Concrete binding for the tips layout. Two ids map to slots 1 and 2 of a three-entry array: slot
 * 1 becomes the container, slot 2 the text view, and the root at slot 0 is a ConstraintLayout
 * whose tag is cleared. Dirty flags follow the same lock-guarded pattern as the icon-shape
 * binding: 2 on invalidation, 0 after executeBindings.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;

public final class IconThemeApplyTipsBindingImpl extends IconThemeApplyTipsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428088, 1);
        sViewsWithIds.put(2131428089, 2);
    }
    private long mDirtyFlags = -1L;
    public IconThemeApplyTipsBindingImpl(@NonNull View view0, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root plus the two id-mapped views.
        this(bindingComponent, view0, ViewDataBinding.mapBindings(bindingComponent, view0, 3, null, sViewsWithIds));
    }
    private IconThemeApplyTipsBindingImpl(DataBindingComponent bindingComponent, View view0, Object[] bindings) {
        super(bindingComponent, view0, (LinearLayout) bindings[1],
                (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view0);
        // Runs after the parent fields are assigned, so the first rebind sees the views in place.
        invalidateAll();
    }
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value such as 2 makes hasPendingBindings return true until
            // executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }
    /**
     * Accepts only variable id 1 and casts the value to the tips class; a wrong type throws, and
     * any other id returns false.
     */
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        if (1 == variableId) {
            // the bound value is only type-checked
            IconThemeApplyTips tips = (IconThemeApplyTips) obj;
        } else {
            z = false;
        }
        return z;
    }
}

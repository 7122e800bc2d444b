/*
 * Concrete binding for the search layout. Three ids map to slots 1 to 3 of a four-entry array, and
 * slots 2 and 3 become the text field and the results list, with a ConstraintLayout root at slot
 * 0. Pending state is a lock-guarded flag that invalidateAll sets to 1 and executeBindings clears.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SettingSearchLayoutBindingImpl extends SettingSearchLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428745, 1);
        sViewsWithIds.put(2131428733, 2);
        sViewsWithIds.put(2131428776, 3);
    }
    private long mDirtyFlags = -1L;
    public SettingSearchLayoutBindingImpl(@NonNull View view0, @Nullable DataBindingComponent bindingComponent) {
        // Four slots hold the root at index 0 plus the three id-mapped views.
        this(bindingComponent, view0, ViewDataBinding.mapBindings(bindingComponent, view0, 4, null, sViewsWithIds));
    }
    private SettingSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View view0, Object[] bindings) {
        super(bindingComponent, view0, (EditText) bindings[2],
                (RecyclerView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view0);
        // Runs after the parent fields are assigned, which marks the binding dirty and requests
        // its first rebind.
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * No observable fields are tracked, so field changes never cause a rebind.
     */
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }
    /**
     * Returns true for every variable id and ignores the value, unlike the tips and icon-shape
     * bindings, which accept only id 1.
     */
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}

/*
 * Concrete binding for the list-item layout. Three ids map to slots 1 to 3 of a four-entry array,
 * with the root LinearLayout at slot 0, and the constructor passes the check box, image and label
 * on to the parent. invalidateAll sets the dirty flag to 1 and requests a rebind; executeBindings
 * only clears it.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ThemeShapeItemsBindingImpl extends ThemeShapeItemsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131429053, 1);
        // The check box id comes from a library resource class rather than the app's own, so the
        // layout's check box must carry that id to land in slot 2.
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(2131429084, 3);
    }
    private long mDirtyFlags = -1L;
    public ThemeShapeItemsBindingImpl(@NonNull View view0, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view0, ViewDataBinding.mapBindings(bindingComponent, view0, 4, null, sViewsWithIds));
    }
    private ThemeShapeItemsBindingImpl(DataBindingComponent bindingComponent, View view0, Object[] bindings) {
        // Slot 2 is passed first because the parent takes the check box before the image from slot
        // 1 and the text from slot 3.
        super(bindingComponent, view0, (CheckBox) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(view0);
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
            // Setting 1 makes hasPendingBindings return true until executeBindings resets it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }
    /**
     * Returns true for any variable id without reading the value.
     */
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }
}

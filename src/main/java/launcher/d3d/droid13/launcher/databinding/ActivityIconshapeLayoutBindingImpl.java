/*
 * Concrete binding for the icon-shape layout. A static table maps view ids to slots in a 43-entry
 * array, and the base class fills that array from the inflated view tree. The private constructor
 * then hands chosen slots to the parent's fields. A long bit mask records pending work:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package launcher.d3d.droid13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ironsource.sdk.mediation.R;
import com.material.widget.Switch;

import launcher.d3d.droid13.launcher.iconshape.IconShapeSettingActivity;

public final class ActivityIconshapeLayoutBindingImpl extends ActivityIconshapeLayoutBinding {
    /**
     * Maps a view id to its index in the bindings array. The indices run from 1 to 42, and slot 0
     * is read as the root LinearLayout in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131427979, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(2131428575, 3);
        sViewsWithIds.put(2131428222, 4);
        sViewsWithIds.put(androidx.slice.core.R.id.content, 5);
        sViewsWithIds.put(2131428317, 6);
        sViewsWithIds.put(2131427889, 7);
        sViewsWithIds.put(android.R.id.title, 8);
        sViewsWithIds.put(android.R.id.widget_frame, 9);
        sViewsWithIds.put(2131428090, 10);
        sViewsWithIds.put(2131428867, 11);
        sViewsWithIds.put(2131428854, 12);
        sViewsWithIds.put(2131428893, 13);
        sViewsWithIds.put(2131428852, 14);
        sViewsWithIds.put(2131428895, 15);
        sViewsWithIds.put(2131428892, 16);
        sViewsWithIds.put(2131428898, 17);
        sViewsWithIds.put(2131428870, 18);
        sViewsWithIds.put(2131428844, 19);
        sViewsWithIds.put(2131428850, 20);
        sViewsWithIds.put(2131428896, 21);
        sViewsWithIds.put(2131428874, 22);
        sViewsWithIds.put(2131428872, 23);
        sViewsWithIds.put(2131428871, 24);
        sViewsWithIds.put(2131428890, 25);
        sViewsWithIds.put(2131428891, 26);
        sViewsWithIds.put(2131428869, 27);
        sViewsWithIds.put(2131428897, 28);
        sViewsWithIds.put(2131428835, 29);
        sViewsWithIds.put(2131428842, 30);
        sViewsWithIds.put(2131428843, 31);
        sViewsWithIds.put(2131428845, 32);
        sViewsWithIds.put(2131428846, 33);
        sViewsWithIds.put(2131428847, 34);
        sViewsWithIds.put(2131428848, 35);
        sViewsWithIds.put(2131428849, 36);
        sViewsWithIds.put(2131428836, 37);
        sViewsWithIds.put(2131428837, 38);
        sViewsWithIds.put(2131428838, 39);
        sViewsWithIds.put(2131428839, 40);
        sViewsWithIds.put(2131428840, 41);
        sViewsWithIds.put(2131428841, 42);
    }
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public ActivityIconshapeLayoutBindingImpl(@NonNull View view0, @Nullable DataBindingComponent bindingComponent) {
        // Asks for 43 slots, one more than the highest index 42, so the root at slot 0 also fits;
        // null means the layout has no included sub-layouts.
        this(bindingComponent, view0, ViewDataBinding.mapBindings(bindingComponent, view0, 43, null, sViewsWithIds));
    }
    private ActivityIconshapeLayoutBindingImpl(DataBindingComponent bindingComponent, View view0, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // shape1 is slot 29, shape10 is slot 37, shape2 is slot 30 and shape4 is slot 19.
        super(bindingComponent, view0, (ImageView) bindings[2], (LinearLayout) bindings[7], (Switch) bindings[10],
                (LinearLayout) bindings[3], (RadioButton) bindings[29], (RadioButton) bindings[37],
                (RadioButton) bindings[38], (RadioButton) bindings[39], (RadioButton) bindings[40],
                (RadioButton) bindings[41], (RadioButton) bindings[42], (RadioButton) bindings[30],
                (RadioButton) bindings[31], (RadioButton) bindings[19], (RadioButton) bindings[32],
                (RadioButton) bindings[33], (RadioButton) bindings[34], (RadioButton) bindings[35],
                (RadioButton) bindings[36], (RadioButton) bindings[20], (RadioButton) bindings[14],
                (RadioButton) bindings[12], (GridLayout) bindings[11], (RadioButton) bindings[27],
                (RadioButton) bindings[18], (RadioButton) bindings[24], (RadioButton) bindings[23],
                (RadioButton) bindings[22], (RadioButton) bindings[25], (RadioButton) bindings[26],
                (RadioButton) bindings[16], (RadioButton) bindings[13], (RadioButton) bindings[15],
                (RadioButton) bindings[21], (RadioButton) bindings[28], (RadioButton) bindings[17]
        );
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(view0);
        // Runs last so every field above is assigned before a rebind is requested.
        invalidateAll();
    }
    public final void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the whole job because no view here has a bound expression;
            // afterwards hasPendingBindings returns false.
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
            // Any nonzero value marks the binding dirty; this class sets 2, while the search and
            // shape-item bindings set 1.
            this.mDirtyFlags = 2L;
        }
        // Called after the synchronized block ends, so the rebind request is not made while this
        // object's lock is held.
        requestRebind();
    }
    /**
     * No observable fields were registered (count 0), so no field change can trigger a rebind.
     */
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        return false;
    }
    /**
     * Accepts only variable id 1, after casting the value to the settings activity type. A value
     * of another type throws ClassCastException, while null passes the cast.
     */
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean z = true;
        if (1 == variableId) {
            // the bound value is only type-checked
            IconShapeSettingActivity activity = (IconShapeSettingActivity) obj;
        } else {
            // Any other id is reported as not handled.
            z = false;
        }
        return z;
    }
}

/*
 * Holds the icon, container and label of a stroke item, each looked up once from the root view.
 * Every binding hook is a no-op, so there is never anything to refresh.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import launcher.d3d.droid13.launcher.R;

/** The binding of layout stroke_item: its views, found once. Nothing is bound to variables. */
public class StrokeItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View container;
    public final TextView label;

    public StrokeItemBinding(DataBindingComponent component, View root) {
        // The 0 is the number of observed local fields, so onFieldChange never has a field to
        // report.
        super(component, root, 0);
        // Each of these lookups gives null if the layout has no view with that id, and the
        // matching field then stays null.
        this.icon = root.findViewById(R.id.stroke_icon);
        this.container = root.findViewById(R.id.stroke_container);
        this.label = root.findViewById(R.id.stroke_label);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, meaning no variable is accepted.
        return false;
    }
}

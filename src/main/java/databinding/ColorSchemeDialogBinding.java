/*
 * Holds the RecyclerView of the colour scheme dialog, looked up once from the root view. Every
 * binding hook is a no-op, so there is never anything to refresh.
 */
package databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import launcher.d3d.droid13.launcher.R;

/** The binding of layout color_scheme_dialog: its views, found once. Nothing is bound to variables. */
public class ColorSchemeDialogBinding extends ViewDataBinding {
    public final RecyclerView colorList;

    public ColorSchemeDialogBinding(DataBindingComponent component, View root) {
        // The 0 is the number of observed local fields, so onFieldChange never has a field to
        // report.
        super(component, root, 0);
        // findViewById gives null if the layout has no view with this id, and the field then stays
        // null.
        this.colorList = root.findViewById(R.id.color_list);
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

/*
 * Wraps an inflated color-scheme row and looks up its list and label views once, in the
 * constructor, exposing them as fields. No layout variables or observables are bound, so every
 * binding hook does nothing and reports nothing pending. If the root lacks either id, that field
 * is null.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import launcher.d3d.droid13.launcher.R;

/** The binding of layout color_scheme_row: its views, found once. Nothing is bound to variables. */
public class ColorSchemeBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView label;

    public ColorSchemeBinding(DataBindingComponent component, View root) {
        // The 0 is the count of local observable fields, so there is nothing for onFieldChange to
        // track.
        super(component, root, 0);
        this.recyclerView = root.findViewById(R.id.key_color_list);
        this.label = root.findViewById(R.id.key_color_label);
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
        // Returning false tells the caller that no variable id is recognised.
        return false;
    }
}

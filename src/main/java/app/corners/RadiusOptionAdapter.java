/*
 * Supplies rows of labelled checkboxes to a list widget, one row per entry of labels. labels,
 * values and checked are parallel arrays set by the caller and must be at least labels.length
 * long. checked holds the user's edits, and null in a slot means the row falls back to its string
 * in values. Rows reuse their views through a ViewHolder kept in the view tag.
 */
package app.corners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.store.ActionClickListener2;

public final class RadiusOptionAdapter extends BaseAdapter {
    public String[] labels;
    public String[] values;
    public Boolean[] checked;
    public Context context;

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int i) {
        // No item objects are exposed; the row state lives in the public arrays.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Only a new row inflates the layout and attaches the click listener; recycled rows
            // take the holder from the tag instead.
            view = LayoutInflater.from(this.context).inflate(2131624257, viewGroup, false);
            View view2 = view.findViewById(2131428686);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (CheckBox) view.findViewById(2131427603);
            viewHolder.title = (TextView) view.findViewById(2131429145);
            view2.setOnClickListener(new ActionClickListener2(viewHolder, 7));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag(); //Use tag to get data
        }
        // The old listener is removed before setChecked, so restoring a recycled row does not
        // write into the checked slot of the row it last showed.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // A state recorded in checked wins; otherwise only "true", in any case, checks the box
        // and any other value leaves it unchecked.
        Boolean state = this.checked[i];
        if (state != null ? state : this.values[i].equalsIgnoreCase("true")){
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        // The new listener is bound to position i, so later taps update checked[i].
        viewHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, i));
        viewHolder.title.setText(this.labels[i]);
        return view;
    }
}

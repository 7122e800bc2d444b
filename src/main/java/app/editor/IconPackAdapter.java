/*
 * Feeds a list view with one row per icon pack: each row is inflated through the scanner's
 * inflater and filled with the icon and label of the IconPackEntry at that position.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.gesture.ThemeScanner;
import launcher.d3d.droid13.launcher.R;

/**
 * The rows of the icon pack chooser: each pack's icon and name.
 */
public final class IconPackAdapter extends BaseAdapter {
    public final ThemeScanner scanner;
    public final Context context;
    /**
     * This list has no element type, and getView casts each element to IconPackEntry, so an
     * element of any other type throws ClassCastException when its row is drawn.
     */
    public final ArrayList packs;

    public IconPackAdapter(ThemeScanner scanner, Context context, ArrayList packs) {
        this.scanner = scanner;
        this.context = context;
        this.packs = packs;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only its contents are rebound. Inflating with attachToRoot
        // false lets the list attach the row itself.
        if (view == null) {
            view = scanner.inflater.inflate(R.layout.icon_pack_item, parent, false);
        }
        IconPackEntry entry = (IconPackEntry) packs.get(position);
        ((ImageView) view.findViewById(R.id.icon_pack_icon)).setImageDrawable(entry.icon);
        ((TextView) view.findViewById(R.id.icon_pack_label)).setText(entry.label);
        return view;
    }
}

/*
 * Binds a list of AppInfo2 entries to grid cells, showing each app's icon, label and a filled or
 * empty check mark from its isSelected flag. The caller fills inflater, apps and clickHelper
 * before the grid binds. One ClickHelper instance is the click listener of every cell, and each
 * cell's tag holds the app bound to it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helper.ClickHelper;
import info.AppInfo2;
import launcher.d3d.droid13.launcher.R;

/** The app picker as one scrolling grid: icon, label and check mark per app. */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public LayoutInflater inflater;
    public ArrayList<AppInfo2> apps;
    public RecyclerView recyclerView;
    public ClickHelper clickHelper;

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView selected;
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            selected = view.findViewById(R.id.selected);
            icon = view.findViewById(R.id.img);
            title = view.findViewById(R.id.item_title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before apps is set.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_page_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppInfo2 info = apps.get(position);
        // The tag is reset on every bind, so a recycled cell never keeps the app it showed before.
        holder.itemView.setTag(info);
        holder.selected.setImageResource(info.isSelected ? R.drawable.ic_baseline_check_circle_24
                : R.drawable.ic_baseline_check_circle_unselected_24);
        holder.icon.setImageBitmap(info.icon);
        holder.title.setText(info.label);
        holder.itemView.setOnClickListener(clickHelper);
    }
}

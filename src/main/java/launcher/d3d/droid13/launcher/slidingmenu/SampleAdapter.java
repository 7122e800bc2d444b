/*
 * List adapter over the owning fragment's item list, which it reads through the fragment's static
 * accessors on every call rather than keeping a copy. getView reuses or inflates a container row
 * and moves the item view at that position into it. It then calls back into the fragment's
 * notifyChange.
 */
package launcher.d3d.droid13.launcher.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import launcher.d3d.droid13.launcher.R;

public final class SampleAdapter extends BaseAdapter {

    final SampleListFragment owner;

    public SampleAdapter(SampleListFragment sampleListFragment) {
        this.owner = sampleListFragment;
    }

    @Override
    public final int getCount() {
        return SampleListFragment.getItemList(this.owner).size();
    }

    @Override
    public final Object getItem(int position) {
        return SampleListFragment.getItemList(this.owner).get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list shifts.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(SampleListFragment.getHostActivity(this.owner)).inflate(R.layout.container_item, null);
        }
        try {
            // Each item is cast to BaseContainer. A view can have only one parent, so the old
            // parent is emptied of all its children, not just this one, before the item is added
            // here. A bad cast or index is swallowed and the row is returned as it was.
            BaseContainer baseContainer =  (BaseContainer) SampleListFragment.getItemList(this.owner).get(position);
            if (baseContainer.getParent() != null) {
                ((ViewGroup) baseContainer.getParent()).removeAllViews();
            }
            ((ViewGroup) view).removeAllViews();
            ((ViewGroup) view).addView(baseContainer);
        } catch (Exception ignored) {
        }
        // Runs on every bind. In landscape it leads to notifyDataSetChanged on the fragment's
        // adapter.
        this.owner.notifyChange();
        return view;
    }
}

/*
 * A grid adapter that shows one image resource with a label per position. Unlike ImageGridAdapter,
 * it sets the image directly and keeps the inflated height. getCount follows imageIds, so labels
 * needs at least as many entries as imageIds, or getView throws.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ResourceGridAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public String[] labels;
    public int[] imageIds;
    public Context context;

    @Override
    public final int getCount() {
        // A null imageIds array gives an empty grid.
        return imageIds != null ? imageIds.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return imageIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only inflates when there is no convert view. A reused view keeps its child views and
            // gets new image and text below.
            view = inflater.inflate(2131624533, parent, false);
        }
        
        ImageView imageView = view.findViewById(2131429050);
        TextView textView = view.findViewById(2131429049);
        
        // setImageResource reads and decodes on the UI thread, so large images slow down scrolling
        // here.
        imageView.setImageResource(imageIds[position]);
        textView.setText(labels[position]);
        // The label is also stored as the tag, so it can be read back from the view alone.
        view.setTag(labels[position]);
        
        return view;
    }
}

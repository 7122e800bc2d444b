/*
 * A grid adapter that shows one image with a label per position, loading each image asynchronously
 * through Glide. getCount follows imageIds, so labels must be at least as long as imageIds, or
 * getView throws ArrayIndexOutOfBoundsException. Convert views are reused, and a new one is
 * inflated only when none is passed in.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public final class ImageGridAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int itemHeight;
    public String[] labels;
    public int[] imageIds;
    public Context context;

    @Override
    public final int getCount() {
        // A null imageIds array counts as an empty grid instead of failing.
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
            view = inflater.inflate(2131624581, parent, false);
            // The fixed height is set only on newly inflated views, since reused views already
            // carry it.
            view.getLayoutParams().height = itemHeight;
        }
        
        ImageView imageView = view.findViewById(2131429237);
        TextView textView = view.findViewById(2131429236);
        
        // Glide binds the request to the context's lifecycle. On a reused view it replaces any
        // load still pending for the same ImageView, so a stale image cannot land after scrolling.
        Glide.with(context)
            .load(imageIds[position])
            .into(imageView);
            
        textView.setText(labels[position]);
        // The label is also stored as the view's tag, so code holding only the view can read which
        // item it shows.
        view.setTag(labels[position]);
        
        return view;
    }
}

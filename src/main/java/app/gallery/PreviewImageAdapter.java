/*
 * Shows the image selector activity's chosen images in a RecyclerView. The count and each item's
 * image are read from the activity's selectedImages list on every call. Glide loads each picture
 * by its path into the item's image view, and each item gets a click listener bound to its
 * position and image.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.ItemClickListener;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import launcher.d3d.droid13.launcher.R;

/**
 * The image selector's chosen pictures, one item each; a click drops the picture from the choice
 * (ItemClickListener).
 */
public final class PreviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageSelectorActivity activity;

    public PreviewImageAdapter(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.image_selector_item, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass that only wraps
        // the inflated view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Image image = activity.selectedImages.get(position);
        Glide.with(activity).load(image.path)
                .into((ImageView) holder.itemView.findViewById(R.id.image_selector_item_picture));
        // The listener captures the position and the image at bind time, so the adapter has to be
        // notified whenever selectedImages changes for the items to be rebound with current
        // values.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, image, 1));
    }

    @Override
    public int getItemCount() {
        return activity.selectedImages.size();
    }
}

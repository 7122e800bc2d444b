/*
 * Adapts an array of drawable resource ids to a RecyclerView, one ImageView per item, scaled to
 * fit and centred. Each item is as wide as the RecyclerView passed in, so one item fills the
 * visible width.
 */
package launcher.d3d.droid13.launcher.prime;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The pages of the prime screen's picture pager: one image per page, each as wide as the pager.
 */
public final class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ImageHolder> {
    private final RecyclerView mRecyclerView;
    private final int[] mImages;

    static final class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public ViewPagerAdapter(RecyclerView recyclerView, int[] images) {
        mRecyclerView = recyclerView;
        mImages = images;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Before the RecyclerView has been laid out its width is 0, so MATCH_PARENT is used
        // instead.
        int width = mRecyclerView.getWidth() > 0 ? mRecyclerView.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The position indexes the array directly, and getItemCount keeps it within the array's
        // length.
        holder.image.setImageResource(mImages[position]);
    }

    @Override
    public int getItemCount() {
        return mImages.length;
    }
}

/*
 * Builds pager pages on demand. Each page is a FrameLayout wrapping one FIT_CENTER ImageView that
 * shows the bitmap at that position in items, and that view is recorded in imageViews so a bitmap
 * loaded later can be set into the page already on screen. activity must be set before the pager
 * asks for pages, because it is the context of every page view.
 */
package app.pager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pages of a theme's previews: one picture per entry of items (null until it is loaded);
 * imageViews keeps each page's picture view, weakly, by position.
 */
public class BitmapCacheHolder extends PagerAdapter {
    public HashMap cache;
    public Activity activity;
    public ArrayList items;
    public final List<WeakReference<ImageView>> imageViews = new ArrayList<>();

    @Override
    public int getCount() {
        // A null items list counts as zero pages. imageViews is padded with nulls up to the count,
        // so indexing it by position is in range; for example, 3 items give slots 0 to 2.
        int count = items == null ? 0 : items.size();
        while (imageViews.size() < count) {
            imageViews.add(null);
        }
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The entry may still be null while its bitmap loads; the page then stays blank until the
        // view stored in imageViews gets its picture.
        Bitmap bitmap = (Bitmap) items.get(position);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        while (imageViews.size() <= position) {
            imageViews.add(null);
        }
        // The reference is weak so a destroyed page's view can be collected. destroyItem does not
        // clear the slot, so a reader must expect get() to return null.
        imageViews.set(position, new WeakReference<>(image));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Glide target for one preview page of ThemeDownloadActivity. When a bitmap arrives, it is stored
 * in the activity's previewBitmaps at this target's index, and the first page also resizes the
 * ViewPager to the preview height. The page's ImageView, if still alive, is then centered by
 * padding its parent and given the bitmap.
 */
package app.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.pager.BitmapCacheHolder;
import com.android.wallpaper.module.x_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThumbnailTarget extends CustomTarget {
    public final ThemeDownloadActivity activity;

    public final BitmapCacheHolder holder;

    /**
     * Page position; it must be a valid index into previewBitmaps, since ArrayList.set throws
     * otherwise.
     */
    public final int index;

    public final ViewPager pager;

    public ThumbnailTarget(
            ThemeDownloadActivity themeDownloadActivity,
            int i,
            BitmapCacheHolder bitmapCacheHolder,
            ViewPager viewPager) {
        this.activity = themeDownloadActivity;
        this.index = i;
        this.holder = bitmapCacheHolder;
        this.pager = viewPager;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                ThemeDownloadActivity themeDownloadActivity = this.activity;
                int i = this.index;
                ArrayList arrayList = themeDownloadActivity.previewBitmaps;
                arrayList.set(i, bitmap);
                Reference reference =
                        (WeakReference) this.holder.imageViews.get(i);
                ImageView imageView = null;
                if (reference != null && reference.get() != null) {
                    imageView = (ImageView) reference.get();
                }
                // Only page 0 sets the pager's layout, so the pager height follows previewHeight
                // once the first preview loads.
                if (i == 0) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(x_2.m, themeDownloadActivity.previewHeight);
                    this.pager.setLayoutParams(layoutParams);
                }
                if (imageView != null) {
                    // Center the preview inside its parent
                    ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                    int measuredWidth = viewGroup.getMeasuredWidth();
                    int measuredHeight = viewGroup.getMeasuredHeight();
                    // Padding splits the spare space evenly: a 1080 by 1920 parent and a 720 by
                    // 1280 preview give padX 180 and padY 320, and a preview larger than its
                    // parent clamps to 0.
                    int extraWidth = measuredWidth - themeDownloadActivity.previewWidth;
                    int extraHeight = measuredHeight - themeDownloadActivity.previewHeight;
                    if (extraWidth < 0) {
                        extraWidth = 0;
                    }
                    int padX = extraWidth / 2;
                    if (extraHeight < 0) {
                        extraHeight = 0;
                    }
                    int padY = extraHeight / 2;
                    viewGroup.setPadding(padX, padY, padX, padY);
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}

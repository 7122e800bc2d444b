/*
 * Sets the crop view's aspect ratio from the checked radio button, scaled from the screen size
 * stored in EventLogger. The size is fetched on first use. The compute, narrow and wide buttons
 * give width factors of 1, 1.1 and 2 against the screen height.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.widget.RadioGroup;

import com.welrovan.cropper.CropImageView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.android.wallpaper.module.EventLogger;

public final class CropSizeListener implements RadioGroup.OnCheckedChangeListener {
    public final WallpaperCropperActivity activity;

    public CropSizeListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int cropWidth;
        // A zero or negative size would give a useless ratio, so nothing changes until the size is
        // known.
        if (EventLogger.screenWidth <= 0 || EventLogger.screenHeight <= 0) {
            EventLogger.initScreenSize(activity);
            if (EventLogger.screenWidth <= 0 || EventLogger.screenHeight <= 0) {
                return;
            }
        }
        CropImageView cropView;
        if (checkedId == R.id.rb_compute) {
            cropView = activity.cropView;
            cropWidth = EventLogger.screenWidth;
        } else if (checkedId == R.id.rb_narrow) {
            cropView = activity.cropView;
            // Example: a screen 1080 px wide gives a crop width of 1188.
            cropWidth = (int) (EventLogger.screenWidth * 1.1f);
        } else {
            if (checkedId != R.id.rb_wide) {
                return;
            }
            cropView = activity.cropView;
            cropWidth = EventLogger.screenWidth * 2;
        }
        cropView.setAspectRatio(cropWidth, EventLogger.screenHeight);
    }
}

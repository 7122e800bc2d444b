/*
 * Lets the user crop an image and set it as the wallpaper. onCreate fills in the screen size on
 * EventLogger if it is missing and decodes the intent's content URI into a bitmap, downsampling
 * when EventLogger.pixelLimit is below one million. It hands that bitmap to the CropImageView and
 * picks a narrow or wide crop aspect from the bitmap's shape. If a WallpaperData extra is present,
 * Glide loads its image at original size into a WallpaperLoadTarget instead. The radio group, crop
 * button and set icon use listener objects built with this activity, which reach its public fields
 * as shared state; onDestroy recycles the decoded bitmap.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.store.ActionClickListener2;
import app.store.CropSizeListener;
import app.store.CropperClickListener;
import app.store.UiMessageHandler;
import app.store.WallpaperLoadTarget;

import com.android.wallpaper.module.EventLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ironsource.sdk.mediation.R;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.umeng.analytics.MobclickAgent;

import app.model.WallpaperData;
import app.util.ToastUtils;

import java.util.Objects;

public class WallpaperCropperActivity extends AppCompatActivity {
    /**
     * Decoded source image; it stays null when decoding fails, and onDestroy recycles it and sets
     * it back to null.
     */
    public Bitmap bitmap = null;
    public WallpaperManager wallpaperManager;
    public CropImageView cropView;
    public Uri imageUri;
    public RadioGroup radioGroup;
    public RadioButton wideRadio;
    public RadioButton narrowRadio;
    public UiMessageHandler wallpaperLoader;
    public WallpaperData wallpaperData;
    /**
     * True only when the package name equals one fixed value; scaleBitmap and the Glide preload in
     * onCreate read it.
     */
    public boolean isWinnerLauncher;
    public Bitmap previewBitmap;
    public final CropSizeListener checkedListener = new CropSizeListener(this);
    /**
     * The integer argument tells apart instances of the same listener class; the loading view gets
     * another CropperClickListener built with 0.
     */
    public final CropperClickListener clickListener = new CropperClickListener(this, 1);
    public final ActionClickListener2 viewClickListener = new ActionClickListener2(this, 2);

    /**
     * Scales the image so its height equals the screen height, keeping the aspect ratio; for
     * example a 3000x4000 image on a 2000-pixel-tall screen gives a factor of 2.0 and returns
     * 1500x2000. A null input returns null. Width is rounded and height truncated.
     */
    public final Bitmap scaleBitmap(Bitmap origin) {
        if (origin == null) {
            return null;
        }
        float scaleHeight = (1.0f * origin.getHeight() / EventLogger.screenHeight);
        String brand = Build.BRAND;
        if (isWinnerLauncher && (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor"))) {
            Bitmap.createScaledBitmap(origin, EventLogger.screenWidth, (int) (origin.getHeight() / scaleHeight), false);
        }
        return Bitmap.createScaledBitmap(origin, Math.round(origin.getWidth() / scaleHeight), (int) (origin.getHeight() / scaleHeight), false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_crop_layout);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventLogger.initialize(this);
        // If EventLogger still has a zero width or height after initialize, they are taken from
        // the default display's metrics, and only positive values overwrite them.
        if (EventLogger.screenWidth == 0 || EventLogger.screenHeight == 0) {
            this.getResources().getDisplayMetrics();
            WindowManager wm = this.getWindowManager();
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                if (metrics.widthPixels > 0) {
                    EventLogger.screenWidth = metrics.widthPixels;
                }
                if (metrics.heightPixels > 0) {
                    EventLogger.screenHeight = metrics.heightPixels;
                }
            }
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        wallpaperManager = WallpaperManager.getInstance(this);
        cropView = findViewById(R.id.crop_view);//剪切框
        ImageView mIvSet = findViewById(R.id.iv_set);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        toolbar.setTitleTextColor(Color.WHITE);

        Drawable drawable = toolbar.getNavigationIcon();
        Objects.toString(drawable);
        if (drawable != null) {
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        View cropLoading = findViewById(R.id.crop_loading);
        cropLoading.setOnClickListener(new CropperClickListener(this, 0));

        wallpaperLoader = new UiMessageHandler(this, 0);
        imageUri = getIntent().getData();
        wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");

        if (imageUri != null) {
            try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(imageUri, "r")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only below that pixel limit is the image first measured: inJustDecodeBounds
                // fills outWidth and outHeight without allocating pixels.
                if (EventLogger.pixelLimit < 1000000) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                    int originWidth = options.outWidth;
                    int originHeight = options.outHeight;
                    // Example: a 4000x3000 image on a 1080x2340 screen gives widthScale 4000/1080
                    // = 3 and heightScale 3000/2340 = 1, so inSampleSize is 3.
                    int widthScale = (originWidth > EventLogger.screenWidth) ? originWidth / EventLogger.screenWidth : 1;
                    int heightScle = (originHeight > EventLogger.screenHeight) ? originHeight / EventLogger.screenHeight : 1;
                    options.inSampleSize = Math.max(widthScale, heightScle);
                    // Must be reset, or the second decode would return no pixels.
                    options.inJustDecodeBounds = false;
                }
                bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);
                cropView.setBitmap(bitmap);
            } catch (Throwable e) {
                e.printStackTrace();
                finish();
            }

            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.error_set_wallpaper, Toast.LENGTH_SHORT).show();
            }

        }

        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
        CropOverlayView cropOverlayView = cropView.overlayView;
        // The flag is set straight on the overlay, so when the overlay has already initialized,
        // its crop window is rebuilt from bitmapRect and redrawn to take it up.
        cropOverlayView.fixAspectRatio = true;
        if (cropOverlayView.initialized) {
            cropOverlayView.initCropWindow(cropOverlayView.bitmapRect);
            cropOverlayView.invalidate();
        }

        // When the screen size is still zero, the error is reported and the activity finishes, but
        // execution goes on to the aspect ratio call below.
        if (EventLogger.screenWidth == 0 || EventLogger.screenHeight == 0) {
            MobclickAgent.reportError(this, "WallpaperCropper_width_height == 0 " + EventLogger.screenWidth + " " + EventLogger.screenHeight);
            finish();
            ToastUtils.makeText(getApplicationContext(), R.string.error_set_wallpaper, Toast.LENGTH_SHORT).show();
        }
        // Default crop aspect: two screen widths by one screen height.
        cropView.setAspectRatio(EventLogger.screenWidth * 2, EventLogger.screenHeight);
        CropOverlayView guidelineOverlay = cropView.overlayView;
        // Turns guidelines off, with the same rebuild and redraw as above when the overlay has
        // already initialized.
        guidelineOverlay.guidelines = 0;
        if (guidelineOverlay.initialized) {
            guidelineOverlay.initCropWindow(guidelineOverlay.bitmapRect);
            guidelineOverlay.invalidate();
        }

        radioGroup = findViewById(R.id.rg_sel);
        RadioButton computerRadio = findViewById(R.id.rb_compute);
        wideRadio = findViewById(R.id.rb_wide);
        narrowRadio = findViewById(R.id.rb_narrow);

        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratio = 1.0f * w / h;
            // Example: a 1000x1600 image has a ratio of 0.625 and gets the narrow crop at 1.1
            // screen widths; a 1200x1600 image has 0.75 and gets the wide crop at 2 screen widths.
            if (ratio < 0.667f) { //比例小于2:3,推荐用窄的
                narrowRadio.setChecked(true);
                cropView.setAspectRatio((int) (EventLogger.screenWidth * 1.1f), EventLogger.screenHeight);//剪切框
            } else { //比例不小于2:3,推荐用宽的
                wideRadio.setChecked(true);
                cropView.setAspectRatio(EventLogger.screenWidth * 2, EventLogger.screenHeight);//剪切框
            }
        }
        // The listener is attached after the initial setChecked above, so that first choice does
        // not reach checkedListener.
        radioGroup.setOnCheckedChangeListener(checkedListener);
        Button cropBtn = findViewById(R.id.crop_btn);
        cropBtn.setOnClickListener(clickListener);
        mIvSet.setOnClickListener(viewClickListener);

        if (wallpaperData != null) {
            if (isWinnerLauncher) {
                // The extra preload at original size runs only for the one package; the load below
                // runs whenever wallpaperData is present.
                Glide.with(this).load(wallpaperData.imageUrl).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
            ((ProgressBar) findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
            // The progress bar is shown first; WallpaperLoadTarget is given this activity so it
            // can act on the loaded image.
            Glide.with(this)
                    .load(wallpaperData.imageUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(new WallpaperLoadTarget(this));
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed rather than calling finish directly.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the MobclickAgent session; onResume below resumes it.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

/*
 * Runs one of two jobs, chosen by which constructor was used. Mode 0 copies a controller's color
 * options into a section holder and refreshes that holder's adapter and a second holder's adapter,
 * logging adapter errors. Mode 1 extracts WallpaperColorWrap colors from a bitmap. It posts them
 * to the fragment on the main thread once the view model's pending count reaches zero, and can
 * also save them as a comma-separated string in SharedPreferences, keyed by wallpaper id.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.preview.BitmapHolder;
import app.preview.WallpaperColorFragment;

import com.android.wallpaper.util.WallpaperColorWrap;

import app.util.ToastUtils;

import optionpicker.ColorSectionHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class WallpaperColorTask implements Runnable {
    /**
     * Holds the e0_2 receiver in mode 0 and the WallpaperColorFragment in mode 1; run casts it
     * according to mode.
     */
    public final Object owner;
    public final Object payload;
    /**
     * In mode 0 this is the value given to the listener's status; in mode 1 it decides whether the
     * colors are written to preferences.
     */
    public final boolean persist;
    public final Object extra;
    public final int mode;

    public WallpaperColorTask(com.adcolony.sdk.e0_2 receiver, boolean persist, ColorSectionHolder payload, ColorSectionHolder extra) {
        mode = 0;
        owner = receiver;
        this.persist = persist;
        this.payload = payload;
        this.extra = extra;
    }

    public WallpaperColorTask(WallpaperColorFragment owner, Bitmap payload, boolean z, Context extra) {
        mode = 1;
        this.owner = owner;
        this.payload = payload;
        persist = z;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ColorSectionHolder colorSectionHolder = (ColorSectionHolder) payload;
                ColorSectionController colorSectionController = (ColorSectionController) ((com.adcolony.sdk.e0_2) owner).c;
                // The status is set before the adapters are touched, so it is updated even if a
                // refresh below throws.
                colorSectionController.listener.getStatus().setValue(persist);
                try {
                    colorSectionHolder.options = colorSectionController.colorOptions;
                    colorSectionHolder.adapter.notifyDataSetChanged();
                    ColorSectionHolder colorSectionHolder2 = (ColorSectionHolder) extra;
                    // The second holder is refreshed only when it exists and is a different
                    // object, so the same adapter is not notified twice.
                    if (colorSectionHolder2 != null && colorSectionHolder2 != colorSectionHolder) {
                        try {
                            colorSectionHolder2.adapter.notifyDataSetChanged();
                        } catch (IllegalArgumentException e) {
                            Log.e("测试", "onSuccess: ", e);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("测试", "onSuccess: ", e);
                }
                break;
            }
            // Any mode other than 0 lands here; only the second constructor sets such a mode.
            default: {
                WallpaperColorFragment wallpaperColorFragment = (WallpaperColorFragment) owner;
                wallpaperColorFragment.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap bitmap = (Bitmap) payload;
                // Starts at 0 so it stays "absent" when neither color list has a third entry.
                int tertiaryColor = 0;
                // On O and later the bitmap is round-tripped through lossless PNG and decoded with
                // sRGB as the preferred color space; if compress fails, the original bitmap is
                // kept.
                if (ToastUtils.isAtLeastO() && bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)) {
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    com.badlogic.gdx.backends.android.PickerCompat.setPreferredColorSpace(decodeOptions, ColorSpace.get(ColorSpace.Named.SRGB));
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                }
                boolean recycleCopy = false;
                // Pixels of a HARDWARE bitmap cannot be read on the CPU, so a software ARGB_8888
                // copy is made for extraction and recycled right after.
                if (ToastUtils.isAtLeastO() && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    recycleCopy = true;
                }
                WallpaperColorWrap wallpaperColors = WallpaperColorWrap.fromBitmap(bitmap);
                if (recycleCopy) {
                    bitmap.recycle();
                }
                BitmapHolder viewModel = wallpaperColorFragment.viewModel;
                // decrementAndGet is atomic, so only the task that brings the count to exactly
                // zero posts the colors to the main looper.
                if (viewModel.pendingCount.decrementAndGet() == 0) {
                    new Handler(Looper.getMainLooper()).post(new androidx.lifecycle.b_2(4, wallpaperColorFragment, wallpaperColors));
                }
                if (persist) {
                    com.adcolony.sdk.e0_2 colorStore = viewModel.colorStore;
                    String string = viewModel.currentWallpaper.getWallpaperId((Context) extra);
                    colorStore.getClass();
                    // Primary color first, then the non-zero secondary and tertiary colors, comma-separated
                    String colorValue = String.valueOf(wallpaperColors.getPrimaryColor());
                    ArrayList colorInts = wallpaperColors.colorInts;
                    int size = colorInts.size();
                    ArrayList colors = wallpaperColors.colors;
                    int secondaryColor;
                    // The secondary is read from colorInts when it has two entries or more,
                    // otherwise from colors on O and later. A value of 0 means absent.
                    if (size >= 2) {
                        secondaryColor = (Integer) colorInts.get(1);
                    } else if (ToastUtils.isAtLeastO() && colors.size() >= 2) {
                        secondaryColor = ((Color) colors.get(1)).toArgb();
                    } else {
                        secondaryColor = 0;
                    }
                    if (secondaryColor != 0) {
                        colorValue = colorValue + "," + secondaryColor;
                    }
                    // The tertiary follows the same order as the secondary: colorInts first, then
                    // colors on O and later.
                    if (colorInts.size() >= 3) {
                        tertiaryColor = (Integer) colorInts.get(2);
                    } else if (ToastUtils.isAtLeastO() && colors.size() >= 3) {
                        tertiaryColor = ((Color) colors.get(2)).toArgb();
                    }
                    // Example: primary -16777216, secondary 0 and tertiary -65536 give
                    // "-16777216,-65536", since a zero secondary is skipped.
                    String storedValue = tertiaryColor != 0 ? colorValue + "," + tertiaryColor : colorValue;
                    ((SharedPreferences) colorStore.b).edit().putString("preview_wallpaper_color_id" + string, storedValue).apply();
                }
                break;
            }
        }
    }
}

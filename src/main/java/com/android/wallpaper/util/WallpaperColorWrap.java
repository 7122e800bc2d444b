/*
 * Holds up to three main colours of a wallpaper in two index-aligned lists, as Color objects and
 * as their ARGB ints. The colours come either from a WallpaperColors (primary, secondary,
 * tertiary) or from a palette built over a bitmap. For drawables, c reaches that bitmap by drawing
 * a non-bitmap drawable into a small bitmap first. Equality, hashing and parceling use only the
 * int list, so a parceled copy compares equal to its source.
 */
package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.picker.ParcelCreatorDispatcher;
import app.util.sort.PaletteBuilder;
import app.util.sort.Swatch;
import app.util.sort.WeightedRanges;

/**
 * A wallpaper's main colours, most prominent first, as Color objects and as ARGB ints.
 */
public final class WallpaperColorWrap implements Parcelable {
    /** The home and the lock screen wallpaper colours that the colour section last seeded from. */
    public static WallpaperColorWrap f;
    public static WallpaperColorWrap g;

    /**
     * Grows only through add, which appends to both lists together, so index i of each names the
     * same colour.
     */
    public final ArrayList<Color> colors = new ArrayList<>();
    public final ArrayList<Integer> colorInts = new ArrayList<>();

    public WallpaperColorWrap(WallpaperColors wallpaperColors) {
        // A null WallpaperColors gives an empty wrap; the secondary and tertiary colours may be
        // null and add drops them, so one to three entries remain.
        if (wallpaperColors != null) {
            add(wallpaperColors.getPrimaryColor());
            add(wallpaperColors.getSecondaryColor());
            add(wallpaperColors.getTertiaryColor());
        }
    }

    public WallpaperColorWrap(Parcel parcel) {
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            add(Color.valueOf(parcel.readInt()));
        }
    }

    private WallpaperColorWrap(List<Swatch> swatches) {
        ArrayList<Swatch> sorted = new ArrayList<>(swatches);
        // Sorts a copy by population, largest first, and keeps at most three: populations 50, 200,
        // 120 and 10 keep the swatches of 200, 120 and 50, in that order.
        sorted.sort((a, b) -> Integer.compare(b.population, a.population));
        for (int i = 0; i < sorted.size() && i < 3; i++) {
            add(Color.valueOf(sorted.get(i).rgb));
        }
    }

    private void add(Color color) {
        if (color != null) {
            colors.add(color);
            colorInts.add(color.toArgb());
        }
    }

    public static WallpaperColorWrap c(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return fromBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        // Drawables without a bitmap are drawn at no more than 112 by 112 pixels; an intrinsic
        // size of -1 (none) becomes 1, and 400 becomes 112.
        int width = Math.max(1, Math.min(drawable.getIntrinsicWidth(), 112));
        int height = Math.max(1, Math.min(drawable.getIntrinsicHeight(), 112));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        WallpaperColorWrap colors = fromBitmap(bitmap);
        // The temporary bitmap is recycled once its colours have been read; the BitmapDrawable
        // branch above leaves the drawable's own bitmap alone.
        bitmap.recycle();
        return colors;
    }

    /** The palette's three most populous colours, most populous first. */
    public static WallpaperColorWrap fromBitmap(Bitmap bitmap) {
        return new WallpaperColorWrap((List<Swatch>) new PaletteBuilder(bitmap, new WeightedRanges(0)).generate().swatches);
    }

    /** The most prominent colour, or 0 when there is none. */
    public int getPrimaryColor() {
        return colorInts.isEmpty() ? 0 : colorInts.get(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WallpaperColorWrap && colorInts.equals(((WallpaperColorWrap) o).colorInts);
    }

    @Override
    public int hashCode() {
        return colorInts.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorInts.size());
        for (int color : colorInts) {
            dest.writeInt(color);
        }
    }

    public static final Creator<WallpaperColorWrap> CREATOR = new ParcelCreatorDispatcher(3);
}

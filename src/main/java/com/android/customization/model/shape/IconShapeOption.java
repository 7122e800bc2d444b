package com.android.customization.model.shape;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.picker.ParcelCreatorDispatcher;

import app.ui.common.WallpaperTile;

import app.ui.common.OptionManager;

/**
 * Holds an icon shape option with its title, type and key.
 */
public class IconShapeOption implements WallpaperTile, Parcelable {
    public String title;
    public int type;
    public String key;

    @Override
    public final String getTitle() {
        // Returns null when no title was set.
        return title;
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void bindThumbnailTile(View view) {}

    @Override
    public final boolean isActive(OptionManager contentManager) {
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field order (title, type, key) is the parcel format, and the creator must read in
        // the same order. Parcel.writeString accepts null strings.
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(key);
    }

    /**
     * Expose the {@link Parcelable.Creator} to unparcel objects in the other end of the IPC.
     */
    public static final Creator<IconShapeOption> CREATOR = new ParcelCreatorDispatcher(5);
}

package com.android.customization.model.stroke;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.picker.ParcelCreatorDispatcher;

import app.ui.common.WallpaperTile;

import app.ui.common.OptionManager;

public class IconStrokeOption implements WallpaperTile, Parcelable {
    public boolean enabled;
    public boolean selected;
    public int color;

    /**
     * The defaults are both flags off and a color of -1.
     */
    public IconStrokeOption() {
        enabled = false;
        selected = false;
        color = -1;
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final int getLayoutResId() {
        return 0;
    }

    @Override
    public final void bindThumbnailTile(View view) {

    }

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
        // The booleans are written as full ints, 1 or 0, not as bytes as in ShadowConfig. They are
        // followed by the color, and the creator must read them back in this order.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(color);
    }

    // Leaves every field at its default value.
    public IconStrokeOption(int i) {}

    public static final Creator<IconStrokeOption> CREATOR = new ParcelCreatorDispatcher(6);
}

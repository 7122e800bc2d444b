/*
 * Carries one icon background choice as a Parcelable holding its title, drawable resource id and
 * shape key.
 */
package com.android.customization.model.iconback;

import android.os.Parcel;
import android.os.Parcelable;

import app.picker.ParcelCreatorDispatcher;

/**
 * One icon background shape of the icon picker: its title, preview drawable and shape key.
 */
public class IconBackOption implements Parcelable {
    public String title;
    public int iconRes;
    public String shapeKey;

    /**
     * Leaves title and shapeKey null and iconRes zero until they are assigned.
     */
    public IconBackOption() {
    }

    public IconBackOption(String title, int iconRes, String shapeKey) {
        this.title = title;
        this.iconRes = iconRes;
        this.shapeKey = shapeKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields are written as title, then iconRes, then shapeKey, and whatever reads the
        // parcel must take them in that order.
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeString(shapeKey);
    }

    public static final Creator<IconBackOption> CREATOR = new ParcelCreatorDispatcher(4);
}

/*
 * Carries one launcher grid choice as a Parcelable. writeToParcel flattens every field, and the
 * Parcel constructor reads them back in the same order.
 */
package com.android.customization.model.grid;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.picker.ParcelCreatorDispatcher;

/**
 * One home screen grid that the launcher offers: its title, name, size, whether it is the current
 * one, and the Uri of its preview.
 */
public class GridOption implements Parcelable {
    public final String title;
    public final String name;
    public final boolean isDefault;
    public final int rows;
    public final int cols;
    public final Uri previewUri;
    public final int previewPagesCount;
    public final String iconShapePath;

    public GridOption(String title, String name, boolean isDefault, int rows, int cols, Uri previewUri,
            int previewPagesCount, String iconShapePath) {
        this.title = title;
        this.name = name;
        this.isDefault = isDefault;
        this.rows = rows;
        this.cols = cols;
        this.previewUri = previewUri;
        this.previewPagesCount = previewPagesCount;
        this.iconShapePath = iconShapePath;
    }

    /**
     * Fields are read in write order, which differs from declaration order because isDefault comes
     * between title and name. Changing only one side would shift every later value.
     */
    public GridOption(Parcel parcel) {
        title = parcel.readString();
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        isDefault = parcel.readByte() != 0;
        name = parcel.readString();
        rows = parcel.readInt();
        cols = parcel.readInt();
        // The Uri class loader is passed so that the nested Parcelable can be rebuilt.
        previewUri = parcel.readParcelable(Uri.class.getClassLoader());
        previewPagesCount = parcel.readInt();
        iconShapePath = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(rows);
        dest.writeInt(cols);
        dest.writeParcelable(previewUri, flags);
        dest.writeInt(previewPagesCount);
        dest.writeString(iconShapePath);
    }

    public static final Creator<GridOption> CREATOR = new ParcelCreatorDispatcher(2);
}

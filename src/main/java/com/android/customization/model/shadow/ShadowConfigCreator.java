/*
 * Rebuilds an icon shadow config from a Parcel by reading five ints (style, dx, dy, radius, color)
 * and then one byte for the enabled flag. A Parcel carries no field names, so a reader that skips
 * or reorders a read shifts every later field.
 */
package com.android.customization.model.shadow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ShadowConfig in the order that its writeToParcel writes it.
 */
public final class ShadowConfigCreator implements Parcelable.Creator<IconShadowOption.ShadowConfig> {
    @Override
    public IconShadowOption.ShadowConfig createFromParcel(Parcel source) {
        IconShadowOption.ShadowConfig config = new IconShadowOption.ShadowConfig();
        config.style = source.readInt();
        config.dx = source.readInt();
        config.dy = source.readInt();
        config.radius = source.readInt();
        config.color = source.readInt();
        // Any nonzero byte counts as enabled, so a writer of 1 for true and 0 for false
        // round-trips exactly.
        config.enabled = source.readByte() != 0;
        return config;
    }

    @Override
    public IconShadowOption.ShadowConfig[] newArray(int size) {
        // Parcel calls this to build a typed array of the given size; the slots start as null.
        return new IconShadowOption.ShadowConfig[size];
    }
}

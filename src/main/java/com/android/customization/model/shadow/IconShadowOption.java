package com.android.customization.model.shadow;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.picker.WallpaperInfoCreator;

import app.ui.common.WallpaperTile;

import common.CustomizationManager;

/**
 * This controls all the shadow options available and their state.
 */
public class IconShadowOption implements WallpaperTile, Parcelable {
    public ShadowConfig noShadow;
    public ShadowConfig lightShadow;
    public ShadowConfig mediumShadow;
    public ShadowConfig strongShadow;
    public ShadowConfig customShadow;

    /**
     * Creates five configs with styles 1 to 5. Only the custom one (style 5) overrides the
     * ShadowConfig defaults, with radius 100, angle 45 and alpha 255. The rest keep radius 20,
     * angle 0, alpha 0 and black.
     */
    public IconShadowOption() {
        noShadow = new ShadowConfig(1);
        lightShadow = new ShadowConfig(2);
        mediumShadow = new ShadowConfig(3);
        strongShadow = new ShadowConfig(4);
        customShadow = new ShadowConfig(5);
        customShadow.radius = 100;
        customShadow.angle = 45;
        customShadow.alpha = 255;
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
    public final boolean isActive(CustomizationManager contentManager) {
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order (none, light, medium, strong, custom) is the parcel format, and the
        // creator must read in this same order.
        dest.writeParcelable(noShadow, flags);
        dest.writeParcelable(lightShadow, flags);
        dest.writeParcelable(mediumShadow, flags);
        dest.writeParcelable(strongShadow, flags);
        dest.writeParcelable(customShadow, flags);
    }

    // Leaves every shadow option unset.
    public IconShadowOption(int i) {}

    public static final Creator<IconShadowOption> CREATOR = new WallpaperInfoCreator(2);

    /**
     * The configuration for each type of shadow option.
     */
    public static class ShadowConfig implements Parcelable {
        public int style;
        public int angle;
        public int alpha;
        public int radius;
        public int color;
        public boolean selected;

        /**
         * The style is what identifies the option. The adapter treats 5 as the custom shadow.
         */
        public ShadowConfig(int style) {
            angle = 0;
            alpha = 0;
            radius = 20;
            color = Color.BLACK;
            selected = false;
            this.style = style;
        }

        /**
         * All fields stay at Java defaults, including color 0, not black.
         */
        public ShadowConfig() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The field order is the wire format. The selected flag goes last as a single byte, 1
            // or 0.
            dest.writeInt(style);
            dest.writeInt(angle);
            dest.writeInt(alpha);
            dest.writeInt(radius);
            dest.writeInt(color);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Creator<ShadowConfig> CREATOR = new ShadowConfigCreator();
    }
}

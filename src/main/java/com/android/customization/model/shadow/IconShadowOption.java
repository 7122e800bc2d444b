package com.android.customization.model.shadow;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.picker.WallpaperInfoCreator;

import app.ui.common.WallpaperTile;

import app.ui.common.OptionManager;

/**
 * This controls all the shadow options available and their state.
 */
public class IconShadowOption implements WallpaperTile, Parcelable {
    public ShadowConfig iconShadow;
    public ShadowConfig iconInnerShadow;
    public ShadowConfig bgShadow;
    public ShadowConfig bgInnerShadow;
    public ShadowConfig longShadow;

    /**
     * Creates five configs with styles 1 to 5. Only the custom one (style 5) overrides the
     * ShadowConfig defaults, with radius 100, dx (angle) 45 and dy (alpha) 255. The rest keep radius 20,
     * dx 0, dy 0 and black.
     */
    public IconShadowOption() {
        iconShadow = new ShadowConfig(1);
        iconInnerShadow = new ShadowConfig(2);
        bgShadow = new ShadowConfig(3);
        bgInnerShadow = new ShadowConfig(4);
        longShadow = new ShadowConfig(5);
        longShadow.radius = 100;
        longShadow.dx = 45;
        longShadow.dy = 255;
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
        // The write order (none, light, medium, strong, custom) is the parcel format, and the
        // creator must read in this same order.
        dest.writeParcelable(iconShadow, flags);
        dest.writeParcelable(iconInnerShadow, flags);
        dest.writeParcelable(bgShadow, flags);
        dest.writeParcelable(bgInnerShadow, flags);
        dest.writeParcelable(longShadow, flags);
    }

    // Leaves every shadow option unset.
    public IconShadowOption(int i) {}

    public static final Creator<IconShadowOption> CREATOR = new WallpaperInfoCreator(2);

    /**
     * The configuration for each type of shadow option.
     */
    public static class ShadowConfig implements Parcelable {
        public int style;
        public int dx;
        public int dy;
        public int radius;
        public int color;
        public boolean enabled;

        /**
         * The style is what identifies the option. The adapter treats 5 as the custom shadow.
         */
        public ShadowConfig(int style) {
            dx = 0;
            dy = 0;
            radius = 20;
            color = Color.BLACK;
            enabled = false;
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
            // The field order is the wire format. The enabled flag goes last as a single byte, 1
            // or 0.
            dest.writeInt(style);
            dest.writeInt(dx);
            dest.writeInt(dy);
            dest.writeInt(radius);
            dest.writeInt(color);
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        public static final Creator<ShadowConfig> CREATOR = new ShadowConfigCreator();
    }
}

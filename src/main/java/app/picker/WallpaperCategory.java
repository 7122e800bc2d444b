/*
 * Abstract wallpaper category identified by its key. equals compares keys with TextUtils.equals,
 * and hashCode uses the key's hash, falling back to the identity hash when the key is null.
 * Subclasses must supply a thumbnail source and a selection action, and they may override the
 * default thumbnail, preview count, info, selectability and search match.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.image.ThumbnailSource;

import com.android.wallpaper.model.WallpaperInfo;

/**
 * Base class of a wallpaper category; categories are equal when their keys are equal.
 */
public abstract class WallpaperCategory {

    public abstract ThumbnailSource createController(Context context);

    public abstract void onSelected(FragmentActivity activity);

    public Drawable getThumbnail(Context context) {
        return null;
    }

    public int getPreviewCount() {
        return 40;
    }

    public WallpaperInfo getWallpaperInfo() {
        return null;
    }

    public boolean isSelectable() {
        return false;
    }
    public final String title;
    public final String key;
    public final int sortOrder;

    public WallpaperCategory(String title, String key, int sortOrder) {
        this.title = title;
        this.key = key;
        this.sortOrder = sortOrder;
    }

    /**
     * Default is false.
     */
    public boolean isSearchMatch(String query) {
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        // The instanceof test also rejects null before any cast.
        if (!(object instanceof WallpaperCategory)) {
            return false;
        } else if (object == this) {
            return true;
        }

        WallpaperCategory other = (WallpaperCategory) object;
        return TextUtils.equals(key, other.key);
    }

    @Override
    public final int hashCode() {
        return key == null ? super.hashCode() : key.hashCode();
    }

    public boolean isNetworkCategory() {
        // True only when this object is also a ResolveOption.
        return this instanceof ResolveOption;
    }
}

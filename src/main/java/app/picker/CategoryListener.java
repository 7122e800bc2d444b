/*
 * Callback for a chosen wallpaper category and for a refresh request.
 */
package app.picker;

public interface CategoryListener {
    void onCategorySelected(WallpaperCategory category);

    void onRefresh();
}

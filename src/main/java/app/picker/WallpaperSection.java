package app.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/**
 * Each implementation builds its own SectionView. RecommendSection reports itself always
 * available.
 */
public interface WallpaperSection {

    /**
     * Creates a fresh SectionView that will be used to display wallpapers with this WallpaperSection
     */
    SectionView createSectionView(Context context);

    /**
     * Refreshes the SectionView.
     */
    void refresh();

    boolean isAvailable(Context context);
    void onSaveInstanceState(Bundle outState);

    void release();
}

/*
 * Holds the launcher's grid and icon numbers, which do not depend on orientation, and makes a
 * DeviceProfile for the current orientation from them. The constructor reads the grid setting,
 * fixes the folder and icon sizes, and derives the icon bitmap size and wallpaper size from the
 * display. updateGrid runs again on each resume. When it reports a change, the cached portrait and
 * landscape profiles are dropped, and getDeviceProfile builds new ones on its next call.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * The grid of the home screen: rows and columns of the desktop, icons in the dock, icon size. The
 * desktop grid comes from the preference ui_desktop_grid_layout ("rows x columns", e.g. "5x4"), the
 * columns of the vertical drawer from ui_vertical_drawer_column.
 */
public class InvariantDeviceProfile {
    public static final String KEY_GRID = "ui_desktop_grid_layout";
    public static final String KEY_DRAWER_COLUMNS = "ui_vertical_drawer_column";

    public int numRows;
    public int numColumns;
    public int numFolderRows;
    public int numFolderColumns;
    public int numHotseatIcons;
    public int verticalDrawerColumns;
    public float iconSize;
    public float iconTextSize;
    public int iconBitmapSize;
    public int fillResIconDpi;
    public Point defaultWallpaperSize;

    private DeviceProfile mPortraitProfile;
    private DeviceProfile mLandscapeProfile;

    public InvariantDeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Runs while numRows and numColumns are still 0. A parsed grid has at least 2 of each, so
        // this first call always stores the grid.
        updateGrid(context);
        numFolderRows = 3;
        numFolderColumns = 3;
        iconSize = 54;
        iconTextSize = 12;
        // Icon size in pixels is 54 dp times the density, truncated to an int; at density 2.75
        // that is 148.5, stored as 148.
        iconBitmapSize = (int) (iconSize * dm.density);
        fillResIconDpi = dm.densityDpi;
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int small = Math.min(w, h);
        int large = Math.max(w, h);
        // The wallpaper is at least twice the short side and at least the long side. For example,
        // 1080x2400 gives max(2160, 2400) = 2400, so the size is 2400 by 2400.
        defaultWallpaperSize = new Point(Math.max(small * 2, large), large);
    }

    /** Reads the desktop grid setting; true when it changed, and the profiles are then made again. */
    public boolean updateGrid(Context context) {
        int rows = 5;
        int columns = 4;
        String grid = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_GRID, null);
        if (!TextUtils.isEmpty(grid)) {
            // Lower-cased first so "5X4" also splits; "5x4", "5*4" and "5_4" all give the parts
            // "5" and "4".
            String[] parts = grid.toLowerCase().split("[x*_]");
            try {
                // Any other number of parts, such as "5x4x3", keeps the default 5 by 4. Each part
                // is raised to at least 2, so "1x3" gives 2 rows and 3 columns.
                if (parts.length == 2) {
                    rows = Math.max(2, Integer.parseInt(parts[0].trim()));
                    columns = Math.max(2, Integer.parseInt(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                // A part that is not a number also falls back to 5 rows by 4 columns.
                rows = 5;
                columns = 4;
            }
        }
        // Read on every call, before the grid comparison, so a new drawer column count is taken
        // even when the grid is unchanged; it alone never counts as a change.
        verticalDrawerColumns = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_DRAWER_COLUMNS, "4"));
        if (rows == numRows && columns == numColumns) {
            return false;
        }
        numRows = rows;
        numColumns = columns;
        // The dock has as many places as the desktop has columns.
        numHotseatIcons = numColumns;
        mPortraitProfile = null;
        mLandscapeProfile = null;
        return true;
    }

    public DeviceProfile getDeviceProfile(Context context) {
        Configuration config = context.getResources().getConfiguration();
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (landscape) {
            // Each orientation keeps one profile, made again when the display width differs from
            // the width it was made for.
            if (mLandscapeProfile == null || mLandscapeProfile.widthPx != dm.widthPixels) {
                mLandscapeProfile = new DeviceProfile(context, this, dm.widthPixels, dm.heightPixels, true);
            }
            return mLandscapeProfile;
        }
        if (mPortraitProfile == null || mPortraitProfile.widthPx != dm.widthPixels) {
            mPortraitProfile = new DeviceProfile(context, this, dm.widthPixels, dm.heightPixels, false);
        }
        return mPortraitProfile;
    }
}

package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * The grid of the home screen: rows and columns of the desktop, icons in the dock, icon size. The
 * desktop grid comes from the preference ui_desktop_grid_layout ("rows x columns", e.g. "5x4").
 */
public class InvariantDeviceProfile {
    public static final String KEY_GRID = "ui_desktop_grid_layout";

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
        numRows = 5;
        numColumns = 4;
        String grid = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_GRID, null);
        if (!TextUtils.isEmpty(grid)) {
            String[] parts = grid.toLowerCase().split("[x*_]");
            try {
                if (parts.length == 2) {
                    numRows = Math.max(2, Integer.parseInt(parts[0].trim()));
                    numColumns = Math.max(2, Integer.parseInt(parts[1].trim()));
                }
            } catch (NumberFormatException e) {
                numRows = 5;
                numColumns = 4;
            }
        }
        numHotseatIcons = numColumns;
        numFolderRows = 3;
        numFolderColumns = 3;
        verticalDrawerColumns = numColumns;
        iconSize = 54;
        iconTextSize = 12;
        iconBitmapSize = (int) (iconSize * dm.density);
        fillResIconDpi = dm.densityDpi;
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int small = Math.min(w, h);
        int large = Math.max(w, h);
        defaultWallpaperSize = new Point(Math.max(small * 2, large), large);
    }

    public DeviceProfile getDeviceProfile(Context context) {
        Configuration config = context.getResources().getConfiguration();
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (landscape) {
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

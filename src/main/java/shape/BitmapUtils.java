package shape;

import android.content.Context;

import app.task.PrefsHelper;

/**
 * The chosen icon mask shape and whether it is applied, kept in the default preferences under
 * "internal_icon_shape" and "use_icon_shape".
 */
public final class BitmapUtils {
    public static final String KEY_ICON_SHAPE = "internal_icon_shape";
    public static final String KEY_USE_ICON_SHAPE = "use_icon_shape";

    private BitmapUtils() {
    }

    public static boolean isUseIconShape(Context context) {
        return PrefsHelper.getInstance(context).getBoolean(PrefsHelper.getDefaultPrefsName(context),
                KEY_USE_ICON_SHAPE, false);
    }

    public static void setIconShapeString(Context context, String shape) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), KEY_ICON_SHAPE, shape);
    }

    /** The stored shape name, or the default one from the resources. */
    public static String getIconShapeString(Context context) {
        return PrefsHelper.getInstance(context).getStringResource(2132017755,
                PrefsHelper.getDefaultPrefsName(context), KEY_ICON_SHAPE);
    }
}

package launcher.d3d.droid13.launcher.icon;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Helpers for the icon shape catalogue: corner configs, the device's default mask, and the shape
 * that the icon shape setting names.
 */
public final class AdaptiveIconUtil {
    /** Used when the platform names no icon mask: a circle in the 100x100 box. */
    private static final String CIRCLE_MASK =
            "M50 0C77.6 0 100 22.4 100 50C100 77.6 77.6 100 50 100C22.4 100 0 77.6 0 50C0 22.4 22.4 0 50 0Z";

    /** Shape names as IconShapeSettingActivity stores them. */
    private static final HashMap<String, AdaptiveIconShape> SHAPES_BY_NAME = new HashMap<>();

    /** The shape read from the settings, kept until initIconShadow drops it. */
    private static String sShapeName;
    private static AdaptiveIconShape sShape;

    private AdaptiveIconUtil() {
    }

    public static CornerConfig getRoundCorner(int radius) {
        return new CornerConfig(radius, CornerType.ROUND);
    }

    public static boolean sameEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The platform's adaptive icon mask as path data, or a circle where it names none. */
    public static String getDefaultConfigMask() {
        try {
            Resources system = Resources.getSystem();
            int id = system.getIdentifier("config_icon_mask", "string", "android");
            if (id != 0) {
                String mask = system.getString(id);
                if (!TextUtils.isEmpty(mask)) {
                    return mask;
                }
            }
        } catch (Resources.NotFoundException e) {
        }
        return CIRCLE_MASK;
    }

    /**
     * Drops the shape kept from the settings, so the next icon drawn reads the current choice.
     */
    public static synchronized void initIconShadow() {
        sShapeName = null;
        sShape = null;
    }

    /** The shape stored under this name by the icon shape setting, or null for none. */
    public static AdaptiveIconShape getShapeByName(String name) {
        synchronized (SHAPES_BY_NAME) {
            if (SHAPES_BY_NAME.isEmpty()) {
                SHAPES_BY_NAME.put("circle", AdaptiveIconShape.CIRCLE);
                SHAPES_BY_NAME.put("square", AdaptiveIconShape.SQUARE);
                SHAPES_BY_NAME.put("squircle", AdaptiveIconShape.SQUIRCLE);
                SHAPES_BY_NAME.put("round_square", AdaptiveIconShape.ROUNDED_SQUARE);
                SHAPES_BY_NAME.put("ios_roundsq", AdaptiveIconShape.IOS_SQUARE);
                SHAPES_BY_NAME.put("teardrop", AdaptiveIconShape.TEARDROP);
                SHAPES_BY_NAME.put("hexagon", AdaptiveIconShape.ICON_SHAPE_HEXAGON);
                SHAPES_BY_NAME.put("amber", AdaptiveIconShape.ICON_SHAPE_AMBER);
                SHAPES_BY_NAME.put("stamp", AdaptiveIconShape.ICON_SHAPE_STAMP);
                SHAPES_BY_NAME.put("octagon", AdaptiveIconShape.ICON_SHAPE_OCTAGON);
                SHAPES_BY_NAME.put("lemon", AdaptiveIconShape.ICON_SHAPE_LEMON);
                SHAPES_BY_NAME.put("hive", AdaptiveIconShape.ICON_SHAPE_HIVE);
                SHAPES_BY_NAME.put("round_pentagon", AdaptiveIconShape.ICON_SHAPE_ROUND_PENTAGON);
                SHAPES_BY_NAME.put("round_rectangle", AdaptiveIconShape.ICON_SHAPE_ROUND_RECTANGLE);
                SHAPES_BY_NAME.put("heart", AdaptiveIconShape.ICON_SHAPE_HEART);
                SHAPES_BY_NAME.put("star", AdaptiveIconShape.ICON_SHAPE_STAR);
                AdaptiveIconShape[] numbered = {AdaptiveIconShape.ICON_SHAPE_1, AdaptiveIconShape.ICON_SHAPE_2,
                        AdaptiveIconShape.ICON_SHAPE_3, AdaptiveIconShape.ICON_SHAPE_4, AdaptiveIconShape.ICON_SHAPE_5,
                        AdaptiveIconShape.ICON_SHAPE_6, AdaptiveIconShape.ICON_SHAPE_7, AdaptiveIconShape.ICON_SHAPE_8,
                        AdaptiveIconShape.ICON_SHAPE_9, AdaptiveIconShape.ICON_SHAPE_10, AdaptiveIconShape.ICON_SHAPE_11,
                        AdaptiveIconShape.ICON_SHAPE_12, AdaptiveIconShape.ICON_SHAPE_13, AdaptiveIconShape.ICON_SHAPE_14,
                        AdaptiveIconShape.ICON_SHAPE_15};
                for (int i = 0; i < numbered.length; i++) {
                    SHAPES_BY_NAME.put("shape" + (i + 1), numbered[i]);
                }
            }
            return name == null ? null : SHAPES_BY_NAME.get(name);
        }
    }

    /**
     * The shape icons are masked with: the one the icon shape setting chose while masking is on,
     * otherwise null.
     */
    public static synchronized AdaptiveIconShape getIconShape(Context context) {
        if (!shape.BitmapUtils.isUseIconShape(context)) {
            return null;
        }
        String name = shape.BitmapUtils.getIconShapeString(context);
        if (!TextUtils.equals(name, sShapeName) || sShape == null) {
            sShapeName = name;
            sShape = getShapeByName(name);
        }
        return sShape;
    }
}

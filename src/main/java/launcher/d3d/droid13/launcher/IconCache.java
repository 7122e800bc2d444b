package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.compat.LauncherActivityInfoCompat;
import launcher.d3d.droid13.launcher.compat.LauncherAppsCompat;
import launcher.d3d.droid13.launcher.icon.AdaptiveIconShape;
import launcher.d3d.droid13.launcher.icon.AdaptiveIconUtil;
import launcher.d3d.droid13.launcher.icon.IconShapeHelper;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;
import launcher.d3d.droid13.launcher.util.ComponentKey;
import launcher.d3d.droid13.launcher.util.PathUtils;

/** Loads the title and icon of each app once and keeps them by component and user. */
public class IconCache {
    private final Context mContext;
    private final PackageManager mPackageManager;
    private final int mIconBitmapSize;
    private final HashMap<ComponentKey, CacheEntry> mCache = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> mDeferredUpdates = new ArrayList<>();
    private Bitmap mDefaultIcon;
    private String mColorConfig;
    private Object mHomeColors;
    private Object mLockColors;
    private LauncherThemeUtil mThemeUtil;
    private static final String WALLPAPER_ADAPTER = "com.welrovan.theme.wallpaper_adapter";

    static final class CacheEntry {
        Bitmap icon;
        CharSequence title;
    }

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mIconBitmapSize = inv.iconBitmapSize;
    }

    /**
     * The helper of the applied icon theme, set up again once the theme package that
     * LauncherThemeUtil keeps was dropped and names another theme.
     */
    public synchronized LauncherThemeUtil getThemeUtil() {
        String pkg = LauncherThemeUtil.getThemePackageName(mContext);
        if (mThemeUtil == null || !TextUtils.equals(mThemeUtil.mCurrentPkg, pkg)) {
            mThemeUtil = new LauncherThemeUtil();
            try {
                mThemeUtil.setThemePackage(mContext, pkg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mThemeUtil;
    }

    /**
     * Puts an icon on the applied theme's background for the key (the first one for null), under
     * the theme's overlay and in its mask; without a theme background the icon is returned as it is.
     */
    public Bitmap attachBelowUponBitmapDrawable(Bitmap icon, Object key) {
        LauncherThemeUtil theme = getThemeUtil();
        Drawable below = theme.getIconBackgroundDrawable(key);
        if (below == null || icon == null) {
            return icon;
        }
        // mergeBitmap recycles the icon it draws, and a resource's bitmap is shared: it gets a copy
        return LauncherThemeUtil.mergeBitmap(mContext, toBitmap(below, icon.getWidth()), icon.copy(Bitmap.Config.ARGB_8888, true),
                toBitmap(theme.mIconUpon, icon.getWidth()), toBitmap(theme.mIconMask, icon.getWidth()), theme.mIconScale, theme.mIsZipTheme);
    }

    private static Bitmap toBitmap(Drawable drawable, int size) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public int getIconBitmapSize() {
        return mIconBitmapSize;
    }

    /** Fills in the title and icon of an app from the cache, loading them when missing. */
    public synchronized void getTitleAndIcon(AppInfo info, LauncherActivityInfoCompat activityInfo, boolean useLowResIcon) {
        CacheEntry entry = cacheLocked(info.componentName, activityInfo, info.user);
        info.title = entry.title;
        info.contentDescription = entry.title;
        info.iconBitmap = entry.icon;
        info.usingLowResIcon = useLowResIcon;
    }

    public void getTitleAndIcon(AppInfo info, boolean useLowResIcon) {
        LauncherActivityInfoCompat activityInfo = LauncherAppsCompat.getInstance(mContext)
                .resolveActivity(AppInfo.makeLaunchIntent(info.componentName), info.user);
        getTitleAndIcon(info, activityInfo, useLowResIcon);
    }

    /** Fills in the title and icon of a shortcut that launches an app. */
    public synchronized void getTitleAndIcon(ShortcutInfo info, boolean useLowResIcon) {
        ComponentName cn = info.intent == null ? null : info.intent.getComponent();
        if (cn == null) {
            if (info.iconBitmap == null) {
                info.iconBitmap = getDefaultIcon();
            }
            return;
        }
        LauncherActivityInfoCompat activityInfo = LauncherAppsCompat.getInstance(mContext)
                .resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn), info.user);
        CacheEntry entry = cacheLocked(cn, activityInfo, info.user);
        if (activityInfo != null || info.title == null) {
            info.title = entry.title;
            info.contentDescription = entry.title;
        }
        info.iconBitmap = entry.icon;
        info.usingLowResIcon = useLowResIcon;
    }

    private CacheEntry cacheLocked(ComponentName cn, LauncherActivityInfoCompat activityInfo, UserHandle user) {
        ComponentKey key = new ComponentKey(cn, user);
        CacheEntry entry = mCache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            if (activityInfo != null) {
                entry.title = activityInfo.getLabel();
                entry.icon = createThemedIcon(cn, activityInfo.getIcon());
                mCache.put(key, entry);
            } else {
                entry.title = cn.getShortClassName();
                entry.icon = getDefaultIcon();
            }
        }
        return entry;
    }

    /**
     * The applied theme's own icon for the app, or the app's icon drawn in the theme's style: the
     * wallpaper adapter's picked shapes, stroke, shadow and colour, or the icon shape setting's
     * shape on the theme's background.
     */
    private Bitmap createThemedIcon(ComponentName cn, Drawable icon) {
        LauncherThemeUtil theme = getThemeUtil();
        String name = theme.mComponentIcons.get(cn.flattenToString());
        if (name != null && theme.mSkinContext != null) {
            Resources res = theme.mSkinContext.getResources();
            int id = res.getIdentifier(name, "drawable", theme.mPackageName);
            if (id != 0) {
                return createIconBitmap(res.getDrawable(id));
            }
        }
        Bitmap bitmap = createIconBitmap(icon);
        if (TextUtils.equals(theme.mCurrentPkg, WALLPAPER_ADAPTER)) {
            return createWallpaperAdapterIcon(cn, bitmap);
        }
        IconShapeHelper shape = IconShapeHelper.fromSettings(mContext);
        if (shape != null) {
            bitmap = shape.apply(bitmap);
        }
        return attachBelowUponBitmapDrawable(bitmap, cn);
    }

    /** Each app takes one of the picked shapes, in turn by its component. */
    private Bitmap createWallpaperAdapterIcon(ComponentName cn, Bitmap icon) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String[] shapes = pickedOption(prefs, "theme_icon_shape").split(";");
        AdaptiveIconShape shape = AdaptiveIconUtil.getShapeByName(shapes[Math.abs(cn.hashCode() % shapes.length)]);
        Path path = shape != null ? shape.getPath() : PathUtils.createPathFromPathData(AdaptiveIconUtil.getDefaultConfigMask());
        IconStrokeOption stroke = fromJson(pickedOption(prefs, "theme_icon_stroke"), IconStrokeOption.class);
        IconShadowOption shadow = fromJson(pickedOption(Utilities.getPrefs(mContext), "theme_icon_shadow"), IconShadowOption.class);
        return Utilities.createWallpaperAdapterBitmap(icon, null, false, mContext, getAdapterColor(), 0, path,
                stroke != null ? stroke : new IconStrokeOption(), shadow != null ? shadow : new IconShadowOption());
    }

    /** The option that the picker saves while it is open (its preview key), else the one it opened with. */
    private static String pickedOption(SharedPreferences prefs, String key) {
        return prefs.getString(key + "_preview", prefs.getString(key, ""));
    }

    private static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The picker's colour for the icons' background, white while it chose none. */
    private synchronized int getAdapterColor() {
        try {
            String config = mColorConfig != null ? mColorConfig
                    : Utilities.getPrefs(mContext).getString("theme_customization_overlay_packages", "{}");
            return Color.parseColor("#" + new JSONObject(config).getString(ColorOption.SYSTEM_PALETTE));
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    public synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = createIconBitmap(mPackageManager.getDefaultActivityIcon());
        }
        return mDefaultIcon;
    }

    /** Draws an icon into a square bitmap of the launcher's icon size. */
    public Bitmap createIconBitmap(Drawable icon) {
        if (icon == null) {
            icon = mPackageManager.getDefaultActivityIcon();
        }
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            Bitmap b = ((BitmapDrawable) icon).getBitmap();
            if (b.getWidth() == mIconBitmapSize && b.getHeight() == mIconBitmapSize) {
                return b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(mIconBitmapSize, mIconBitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, mIconBitmapSize, mIconBitmapSize);
        icon.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    public synchronized void remove(ComponentName cn, UserHandle user) {
        mCache.remove(new ComponentKey(cn, user));
    }

    public synchronized void clear() {
        mCache.clear();
        mDefaultIcon = null;
    }

    /**
     * The colour scheme that the picker chose for the icons (its overlay-packages string), and the
     * home and lock screen wallpaper colours it was seeded from.
     */
    public synchronized void updateColorAdapter(String colorConfig, Object homeColors, Object lockColors) {
        mColorConfig = colorConfig;
        mHomeColors = homeColors;
        mLockColors = lockColors;
    }

    public synchronized void clearAnddestroy() {
        clear();
        synchronized (mDeferredUpdates) {
            mDeferredUpdates.clear();
        }
    }

    /** Forgets every icon and the theme package, so the next load draws them with the applied theme. */
    public void reset() {
        LauncherThemeUtil.S_THEME_PKG = "";
        LauncherThemeUtil.maskOutRect.setEmpty();
        clear();
    }

    /** Queues an icon update that waits until the deferred updates are run. */
    public void deferUpdate(Runnable update) {
        synchronized (mDeferredUpdates) {
            mDeferredUpdates.add(update);
        }
    }

    public static void runDeferredUpdate(IconCache cache) {
        ArrayList<Runnable> updates;
        synchronized (cache.mDeferredUpdates) {
            updates = new ArrayList<>(cache.mDeferredUpdates);
            cache.mDeferredUpdates.clear();
        }
        for (Runnable update : updates) {
            cache.mMainHandler.post(update);
        }
    }
}

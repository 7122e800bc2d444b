/*
 * Static helpers for the launcher: API-level and build-flavour flags, view-to-view coordinate
 * mapping, system queries made through reflection, and icon routines that reshape app icons. The
 * icon routines sample a bitmap's middle row, middle column and diagonals to measure how much of
 * it is opaque and how round its outline is. From that they either shrink the icon onto a tinted
 * background plate or scale it and crop it to the plate's shape. Nearly every drawing routine
 * retargets the one static Canvas sCanvas while holding its lock, and several share the cached
 * plate sBackgroundIconBelow, so routines that load it only when it is null reuse whatever another
 * routine stored there. The coordinate helpers reuse static scratch arrays and matrices without
 * any lock.
 */
package launcher.d3d.droid13.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Process;
import android.os.TransactionTooLargeException;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.stroke.IconStrokeOption;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import launcher.d3d.droid13.launcher.compat.UserHandleCompat;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.graphics.IconNormalizer;
import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.icon.IconShapeHelper;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;
import app.gesture.BitmapUtils;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * Abstract only so it cannot be instantiated directly; every field and method is static.
 */
public abstract class Utilities {

    /**
     * Group 1 captures the shortest middle text between any leading and trailing run of
     * whitespace. \p{javaSpaceChar} adds Unicode spaces such as no-break space that \s misses, and
     * the '|' inside the brackets is matched literally, so pipe characters at either end are
     * removed too. Without DOTALL the middle cannot span a line break, so multi-line text does not
     * match and trim returns it unchanged.
     */
    private static final Pattern sTrimPattern =
            Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*?)[\\s|\\p{javaSpaceChar}]*$");

    /**
     * Scratch window-location buffers for getCenterDeltaInScreenSpace, reused on every call
     * without a lock, so concurrent callers would overwrite each other.
     */
    private static final int[] sLoc0 = new int[2];
    private static final int[] sLoc1 = new int[2];
    /**
     * Scratch point shared by mapCoordInSelfToDescendant and getDescendantCoordRelativeToAncestor.
     */
    private static final float[] sPoint = new float[2];
    /**
     * mapCoordInSelfToDescendant accumulates the descendant-to-drag-layer transform in sMatrix and
     * inverts it into sInverseMatrix; both are reset or overwritten on each call.
     */
    private static final Matrix sMatrix = new Matrix();
    private static final Matrix sInverseMatrix = new Matrix();
    /**
     * Platform-level checks evaluated once at class load; a few compare against raw API numbers
     * instead of the named constants.
     */
    public static final boolean ATLEAST_U = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    public static final boolean ATLEAST_T = (Build.VERSION.SDK_INT >= 33); // TIRAMISU
    public static final boolean ATLEAST_S = (Build.VERSION.SDK_INT >= 31); // S
    public static final boolean ATLEAST_R = (Build.VERSION.SDK_INT >= 30); // R
    public static final boolean ATLEAST_P = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    public static final boolean ATLEAST_OREO_MR1 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
    public static final boolean ATLEAST_OREO = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    public static final boolean ATLEAST_NOUGAT_MR1 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1);
    public static final boolean ATLEAST_NOUGAT = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    public static final boolean ATLEAST_MARSHMALLOW = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    public static final boolean ATLEAST_LOLLIPOP_MR1 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1);
    public static final boolean ATLEAST_JB_MR2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2);
    /**
     * Fixed at true, so any branch on it takes the KitKat-or-later path on every device.
     */
    public static final boolean ATLEAST_KITKAT = true;
    /**
     * Flavour flags compare BuildConfig.APPLICATION_ID (and, for IS_3D_CN, BuildConfig.FLAVOR)
     * with fixed ids; because the application id is a single string, at most one of the id flags
     * is true in a given build.
     */
    public static final boolean IS_PIE_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.pie.launcher");
    public static final boolean IS_MI_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.mi.launcher")
            || TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.mi.launcher.v2");
    public static final boolean IS_NOTE_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.note10.launcher");
    public static final boolean IS_3D_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.d3d.launcher");
    public static final boolean IS_3D_EFFECT_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.d3d.effect.launcher");
    public static final boolean IS_3D_DROID_LAUNCHER = TextUtils.equals(BuildConfig.APPLICATION_ID, "launcher.d3d.droid13.launcher");
    public static final boolean IS_3D_CN = TextUtils.equals(BuildConfig.FLAVOR, "cn_d3d");
    /**
     * Matches any build type containing "debug", for example "userdebug".
     */
    public static final boolean IS_DEBUG_DEVICE = Build.TYPE.toLowerCase().contains("debug");
    /**
     * Core size is processors + 1 and the maximum is 2 x processors + 1. Because the
     * LinkedBlockingQueue is unbounded, extra tasks wait in the queue and the pool never grows
     * past its core size; on an 8-core device that means 9 threads.
     */
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2 + 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    /**
     * Clamps value into [smallValue, largeValue]: (5, 0, 3) gives 3 and (-1, 0, 3) gives 0. If
     * smallValue exceeds largeValue, the outer max wins and smallValue is returned.
     */
    public static float boundToRange(float value, float smallValue, float largeValue) {
        return Math.max(smallValue, Math.min(value, largeValue));
    }

    /**
     * Builds a SQL IN clause by joining each value's toString with ", ": ("_id", [1, 2, 3]) gives
     * "_id IN (1, 2, 3)". Values are inserted verbatim without quoting or escaping, so string
     * values have to arrive already quoted, and an empty collection yields "_id IN ()".
     */
    public static String createDbSelectionQuery(String columnName, AbstractCollection values) {
        return String.format(Locale.ENGLISH, "%s IN (%s)", columnName, TextUtils.join(", ", values));
    }

    /**
     * Integer form of the clamp above, with the same order of min and max.
     */
    public static int boundToRange(int value, int smallValue, int largeValue) {
        return Math.max(smallValue, Math.min(value, largeValue));
    }

    /**
     * -1 marks icon sizes not yet loaded; createIconBitmap calls initStatics while this is still
     * -1.
     */
    private static int sIconWidth = -1;
    private static int sIconHeight = -1;
    /**
     * Size of the bitmap that createIconBitmap allocates; initStatics sets it equal to the icon
     * size.
     */
    public static int sIconTextureWidth = -1;
    public static int sIconTextureHeight = -1;

    /**
     * Paints configured once in initStatics, alongside the icon sizes.
     */
    private static final Paint sBlurPaint = new Paint();
    private static final Paint sGlowColorPressedPaint = new Paint();
    private static final Paint sGlowColorFocusedPaint = new Paint();
    private static final Paint sDisabledPaint = new Paint();
    /**
     * Single canvas that the icon routines retarget with setBitmap. It is also the lock object, so
     * each routine that changes its target bitmap does so inside synchronized (sCanvas).
     */
    private static final Canvas sCanvas = new Canvas();
    /**
     * Holds a drawable's bounds while createIconBitmap temporarily repositions it.
     */
    private static final Rect sOldBounds = new Rect();

    /**
     * Cached background plate shared by the style routines. addMIStyle replaces it on every
     * cropping call, while the others load it only when it is null, so they reuse whatever
     * drawable another routine left here, including its colour filter and transfer mode.
     */
    private static BitmapDrawable sBackgroundIconBelow;
    /**
     * Set before the reflective call, so the status-bar method below runs at most once per
     * process, even if that call fails.
     */
    private static boolean mLastStatusDark = false;

    static int S_COUNT = 0;
    static boolean abxFlag = true;

    /**
     * Looks up a window layout-params class named by string, reads its static int flag field and
     * passes the value to an addExtraFlags(int) method found on the window's runtime class. Where
     * these members do not exist the reflection throws, the exception is swallowed and the window
     * is left unchanged.
     */
    public static void MIUISetStatusBarLightMode(Activity activity) {
        if (mLastStatusDark) {
            return;
        }
        mLastStatusDark = true;

        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getInt on a static field ignores its argument, so passing the Class object
                // works.
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("addExtraFlags", int.class);
                extraFlagField.invoke(window, darkModeFlag);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Negative until the first createWallpaperAdapterBitmap call measures it from that call's
     * path; later calls reuse the stored value, whatever path they pass.
     */
    private static float adapterScale = -1.0F;

    /**
     * Samples the icon's middle row, middle column and main diagonal to fill ruleAndScale. [0] is
     * 1 when row and column coverage agree within 0.01 and both exceed 0.45. [2] is 1 when the
     * outline's edge is about as far from the centre along the diagonal as straight up, and [1] is
     * the scale factor. Only when [0] is 1 and [2] is not 1 is the icon scaled and cropped to the
     * plate; otherwise the input bitmap is returned, including a null or recycled input that
     * leaves the array zero.
     */
    public static Bitmap addMIStyle(Context context, Bitmap iconOrCoverBitmap) {
        boolean roration = false;
        float[] ruleAndScale = new float[3];
        if (iconOrCoverBitmap != null && !iconOrCoverBitmap.isRecycled()) {
            int height = iconOrCoverBitmap.getHeight();
            int width = iconOrCoverBitmap.getWidth();
            double topGap = 0;
            double diagonalGap = 0;
            int horizontalCount = 0;
            int verticalCount = 0;
            boolean topReached = false;
            boolean diagonalReached = false;
            // The loop runs to the shorter side. Pixels count as opaque only with alpha 200 or
            // more, but the top and diagonal gaps stop at the first pixel with any alpha.
            for (int pos = 0; pos < width && pos < height; pos++) {
                int pixel = iconOrCoverBitmap.getPixel(pos, height / 2);
                if (!(pixel == 0 || Color.alpha(pixel) < 200)) {
                    horizontalCount++;
                }
                pixel = iconOrCoverBitmap.getPixel(width / 2, pos);
                if (!(pixel == 0 || Color.alpha(pixel) < 200)) {
                    verticalCount++;
                }
                // topGap counts transparent pixels down the middle column before the first visible
                // one, using the column pixel just read.
                if (pos < width / 2) {
                    if (topReached || Color.alpha(pixel) != 0) {
                        topReached = true;
                    } else {
                        topGap += 1.0d;
                    }
                }
                pixel = iconOrCoverBitmap.getPixel(pos, pos);
                if (pos < width / 2) {
                    if (diagonalReached || Color.alpha(pixel) != 0) {
                        diagonalReached = true;
                    } else {
                        // Stores the last transparent diagonal index divided by the cosine of π/4,
                        // i.e. times √2, so it is a distance along the diagonal rather than a
                        // pixel count.
                        diagonalGap = ((double) pos) / Math.cos(0.7853981633974483d);
                    }
                }
            }
            // Worked example, a 100 x 100 icon with an opaque square from 10 to 89: topGap is 10,
            // so the vertical distance is 50 - 10 = 40. The half diagonal is 141.42 / 2 = 70.71
            // and diagonalGap is 9 x 1.414 = 12.73, giving 57. The difference 17 is not below 14,
            // so [2] is -1 and a square is not treated as round.
            double cos = ((double) width) / Math.cos(0.7853981633974483d);
            if (Math.abs(((int) (((double) (width / 2)) - topGap)) - ((int) ((cos / 2.0d) - diagonalGap))) < 14) {
                ruleAndScale[2] = 1.0f;
            } else {
                ruleAndScale[2] = -1.0f;
            }
            float horizontalRatio = (((float) horizontalCount) * 1.0f) / ((float) width);
            float verticalRatio = (((float) verticalCount) * 1.0f) / ((float) height);
            if (Math.abs(horizontalRatio - verticalRatio) < 0.01f && Math.min(horizontalRatio, verticalRatio) > 0.45f) {
                roration = true;
            }
            if (roration) {
                ruleAndScale[0] = 1.0f;
            } else {
                ruleAndScale[0] = -1.0f;
            }
            // The scale is 1.05 over the smaller coverage fraction: 80 opaque pixels out of 100
            // gives 1.05 / 0.8 = 1.3125, so the 80-pixel shape grows to 105 pixels and slightly
            // overfills the plate.
            ruleAndScale[1] = 1.05f / ((((float) Math.min(verticalCount, horizontalCount)) * 1.0f) / ((float) height));
            if (ruleAndScale[2] == 1.0f) {
                ruleAndScale[1] = ruleAndScale[1] * 1.3f;
            }
        }
        synchronized (sCanvas) {
            // Scaling about the centre pushes the icon's transparent margin outside the bitmap
            // before the plate crops it.
            if (ruleAndScale[0] > 0.0f && ruleAndScale[2] != 1.0f) {
                Rect bounds = new Rect(0, 0, iconOrCoverBitmap.getWidth(), iconOrCoverBitmap.getHeight());
                float scale = ruleAndScale[1];
                Drawable bitmapDrawable = new BitmapDrawable(iconOrCoverBitmap);
                bitmapDrawable.setBounds(bounds);
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
                sCanvas.setBitmap(result);
                sCanvas.save();
                sCanvas.scale(scale, scale, bounds.width() / 2, bounds.height() / 2);
                bitmapDrawable.draw(sCanvas);
                sCanvas.restore();
                // Reloaded from resources on every call and stored in the shared field, replacing
                // any plate another style routine cached.
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.mi_style_bg);
                sBackgroundIconBelow.setBounds(bounds);
                // DST_IN keeps the already drawn icon only where the plate is opaque, so the
                // result takes the plate's outline.
                sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                sBackgroundIconBelow.draw(sCanvas);
                return result;
            }
        }
        return iconOrCoverBitmap;
    }

    /**
     * Measures opaque coverage along the middle row (irH), the middle column (irW) and the
     * half-diagonals from the top-left and bottom-left corners (irS, irXS). It then either shrinks
     * the icon to 75% on a plate tinted with the pref colour, or scales it and crops it to the
     * plate. The input must be non-null. The pref default -1 is opaque white as an ARGB int.
     */
    public static Bitmap addRoundStyle(Context context, Bitmap iconOrCoverBitmap) {
        Resources res = context.getResources();
        int baseColor = SettingsProvider.getIntCustomDefault(context, -1, "pref_icon_base_color");

        Rect bounds = new Rect(0, 0, iconOrCoverBitmap.getWidth(), iconOrCoverBitmap.getHeight());
        float[] ruleAndScale = new float[2];
        int height = iconOrCoverBitmap.getHeight();
        int width = iconOrCoverBitmap.getWidth();
        int irW = 0;
        int irH = 0;
        int irS = 0;
        int irXS = 0;
        for (int pos = 0; pos < width && pos < height; pos++) {
            int pix = iconOrCoverBitmap.getPixel(pos, height / 2);
            if (!(pix == 0 || Color.alpha(pix) < 200)) {
                irH++;
            }
            pix = iconOrCoverBitmap.getPixel(width / 2, pos);
            if (!(pix == 0 || Color.alpha(pix) < 200)) {
                irW++;
            }
            if (pos < width / 2) {
                pix = iconOrCoverBitmap.getPixel(pos, pos);
                if (!(pix == 0 || Color.alpha(pix) < 200)) {
                    irS++;
                }
                pix = iconOrCoverBitmap.getPixel(pos, iconOrCoverBitmap.getHeight() - 1 - pos);
                if (!(pix == 0 || Color.alpha(pix) < 200)) {
                    irXS++;
                }
            }
        }
        // Only the first half of each diagonal was sampled, so doubling lets it be compared with
        // the full-length row and column counts.
        irS *= 2;
        irXS *= 2;
        // 0.819 serves as a marker for the shrink branch. Any ratio below 0.83 leads there,
        // whether it is the marker or a genuinely unbalanced row and column.
        float ratio = ((float) Math.min(irH, irW)) * 1.0f / ((float) Math.max(irH, irW));
        // The marker is set when either line covers less than 78.2% of the icon, e.g. 70 opaque
        // pixels out of 100.
        if (Math.min(((float) irH) * 1.0f / ((float) width), ((float) irW) * 1.0f / ((float) height)) < 0.782d) {
            ratio = 0.819F;
        }
        // The marker is set when the two doubled diagonals differ by more than 20 pixels, as when
        // the top-left and bottom-left quarters differ.
        if (!(ratio == 0.819F || Math.abs(irS - irXS) <= 20)) {
            ratio = 0.819F;
        }
        // The marker is set when row and column, or the diagonals, nearly agree yet the lines
        // exceed 1.414 times the shorter diagonal by more than 10. A fully opaque 100 x 100 square
        // gives 100 - 100 x 1.414 < 10, so it keeps ratio 1 and goes to the crop branch with scale
        // 100 / 100 x 0.908 = 0.908.
        if (ratio != 0.819F && (Math.abs(irW - irH) <= 10 || Math.abs(irS - irXS) <= 12)
                && ((double) Math.min(irH, irW)) - (((double) Math.min(irS, irXS)) * 1.414d) > 10.0d) {
            ratio = 0.819F;
        }
        ruleAndScale[0] = ratio;
        // The scale is width over the shorter opaque line, times 0.908. A fully transparent icon
        // gives Infinity here, but its zero coverage already forced the marker, so this value is
        // not used for drawing.
        ruleAndScale[1] = ((float) width) * 1.0f / Math.min(irH, irW) * 0.908F;
        float scale = ruleAndScale[1];
        synchronized (sCanvas) {
            if (ruleAndScale[0] < 0.83f) {
                Drawable bitmapDrawable = new BitmapDrawable(res, iconOrCoverBitmap);
                bitmapDrawable.setBounds(bounds);
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
                sCanvas.setBitmap(result);
                sCanvas.save();
                // Shrink branch: the icon is drawn at 75% about the centre. The plate, tinted with
                // baseColor through SRC_ATOP, is then drawn with DST_OVER, so it only fills where
                // the icon is transparent.
                sCanvas.scale(0.75f, 0.75f, bounds.width() / 2, bounds.height() / 2);
                bitmapDrawable.draw(sCanvas);
                sCanvas.restore();
                // Loaded only when no plate is cached, turned into a bitmap by
                // LauncherIcons.createBadgedIconBitmap and wrapped again; the result stays cached
                // for later calls of any style routine.
                if (sBackgroundIconBelow == null) {
                    sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.real_round_icon_bg_below);
                    Bitmap badgedBitmap = LauncherIcons.createBadgedIconBitmap(sBackgroundIconBelow, Process.myUserHandle(), context, 23);
                    sBackgroundIconBelow = new BitmapDrawable(res, badgedBitmap);
                }
                sBackgroundIconBelow.setBounds(bounds);
                sBackgroundIconBelow.setColorFilter(baseColor, Mode.SRC_ATOP);
                sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                sBackgroundIconBelow.draw(sCanvas);
                return result;
            }
            Drawable drawable = new BitmapDrawable(res, iconOrCoverBitmap);
            drawable.setBounds(bounds);
            Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
            sCanvas.setBitmap(result);
            sCanvas.save();
            // Crop branch: the icon is scaled about the centre and then cut to the plate with
            // DST_IN. A colour filter left on the cached plate by a shrink call does not matter
            // here, because DST_IN uses only the plate's alpha.
            sCanvas.scale(scale, scale, bounds.width() / 2, bounds.height() / 2);
            drawable.draw(sCanvas);
            sCanvas.restore();
            if (sBackgroundIconBelow == null) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.real_round_icon_bg_below);
                Bitmap badgedBitmap = LauncherIcons.createBadgedIconBitmap(sBackgroundIconBelow, Process.myUserHandle(), context, 23);
                sBackgroundIconBelow = new BitmapDrawable(res, badgedBitmap);
            }
            sBackgroundIconBelow.setBounds(bounds);
            sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            sBackgroundIconBelow.draw(sCanvas);
            return result;
        }
    }

    /**
     * Builds a layered icon. The base is a shape from path, in 100 x 100 units, filled with
     * bgColor and optionally ringed with the stroke colour, plus optional shadows from
     * shadowOption. On top goes either iconBitmap shrunk to 70% or, when foregroundBitmap is
     * given, that layer, optionally recoloured with foregroundColor. Shapes and shadow layers are
     * sized to iconBitmap while the foreground result is sized to foregroundBitmap, and every
     * layer is drawn at 0,0, so the two bitmaps are expected to be the same size.
     */
    public static Bitmap createWallpaperAdapterBitmap(Bitmap iconBitmap, Bitmap foregroundBitmap, boolean tintForeground,
            Context context, int bgColor, int foregroundColor, Path path, IconStrokeOption strokeOption,
            IconShadowOption shadowOption) {
        Bitmap foreground = foregroundBitmap;
        IconNormalizer normalizer = IconNormalizer.getInstance(context);
        // Checked before the lock is taken, so two first callers may each measure; either way the
        // value is then kept for the rest of the process.
        if (adapterScale < 0.0F) {
            synchronized (sCanvas) {
                // measure how much the normalizer shrinks the 100x100 shape path
                Bitmap pathBitmap = Bitmap.createBitmap(100, 100, Config.ARGB_8888);
                sCanvas.setBitmap(pathBitmap);
                sCanvas.drawPath(path, new Paint(Paint.ANTI_ALIAS_FLAG));
                adapterScale = normalizer.getScale(new BitmapDrawable(pathBitmap), null, null, null);
            }
        }
        Config config = Config.ARGB_8888;
        Bitmap background = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
        Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
        Bitmap bgShadowBitmap;
        Bitmap bgInnerShadowBitmap;
        Bitmap longShadowBitmap;
        Bitmap iconInnerShadowBitmap;
        Bitmap iconShadowAlpha;
        synchronized (sCanvas) {
            sCanvas.setBitmap(background);
            Matrix matrix = new Matrix();
            // Maps path units to pixels: a 192-pixel bitmap scales the 100-unit path by 1.92.
            matrix.setScale(background.getWidth() / 100.0F, background.getHeight() / 100.0F);
            if (strokeOption.enabled) {
                // stroke colored shape first, then the slightly smaller background shape on top
                matrix.postScale(adapterScale, adapterScale, background.getWidth() / 2, background.getHeight() / 2);
                Path scaledPath = new Path();
                path.transform(matrix, scaledPath);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(strokeOption.color);
                sCanvas.drawPath(scaledPath, paint);
                scaledPath.reset();
                matrix.reset();
                matrix.setScale(background.getWidth() / 100.0F, background.getHeight() / 100.0F);
                // The inner fill at 95% of the stroke shape leaves a ring of the stroke colour;
                // with adapterScale 0.9 the inner scale is 0.855.
                float innerScale = adapterScale * 0.95F;
                matrix.postScale(innerScale, innerScale, background.getWidth() / 2, background.getHeight() / 2);
                path.transform(matrix, scaledPath);
                paint.setColor(bgColor);
                sCanvas.drawPath(scaledPath, paint);
            } else {
                // Without a stroke, the path fills the full bitmap and adapterScale is not
                // applied.
                Path scaledPath = new Path();
                path.transform(matrix, scaledPath);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(bgColor);
                sCanvas.drawPath(scaledPath, paint);
            }
            // Drop shadow of the background: its alpha mask is blurred and offset by dx, dy, and
            // kept in its own bitmap so it can be drawn under the shape at composition time.
            if (shadowOption.bgShadow.enabled) {
                bgShadowBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), config);
                sCanvas.setBitmap(bgShadowBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setMaskFilter(new BlurMaskFilter(shadowOption.bgShadow.radius, BlurMaskFilter.Blur.NORMAL));
                paint.setColor(shadowOption.bgShadow.color);
                // extractAlpha gives an alpha-only mask, and drawing such a mask paints it in the
                // paint's colour; that is how every shadow here gets its colour.
                Bitmap backgroundAlpha = background.extractAlpha();
                IconShadowOption.ShadowConfig shadow = shadowOption.bgShadow;
                sCanvas.drawBitmap(backgroundAlpha, shadow.dx, shadow.dy, paint);
                paint.setMaskFilter(null);
            } else {
                bgShadowBitmap = null;
            }
            // Inner shadow of the background: the canvas is filled black except the shape
            // (DST_OUT), that inverse is blurred and offset, and the result is clipped to the
            // shape with SRC_IN, so the shade appears only inside the shape.
            if (shadowOption.bgInnerShadow.enabled) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap inverted = Bitmap.createBitmap(background.getWidth(), background.getHeight(), config);
                sCanvas.setBitmap(inverted);
                sCanvas.drawColor(Color.BLACK);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                sCanvas.drawBitmap(background, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                Bitmap invertedAlpha = inverted.extractAlpha();
                Bitmap blurred = Bitmap.createBitmap(background.getWidth(), background.getHeight(), config);
                sCanvas.setBitmap(blurred);
                // SOLID blur keeps the mask's interior at full strength and feathers only outward,
                // here into the hole where the shape is.
                paint.setMaskFilter(new BlurMaskFilter(shadowOption.bgInnerShadow.radius, BlurMaskFilter.Blur.SOLID));
                paint.setColor(shadowOption.bgInnerShadow.color);
                IconShadowOption.ShadowConfig shadow = shadowOption.bgInnerShadow;
                sCanvas.drawBitmap(invertedAlpha, shadow.dx, shadow.dy, paint);
                paint.setMaskFilter(null);
                bgInnerShadowBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), config);
                sCanvas.setBitmap(bgInnerShadowBitmap);
                sCanvas.drawBitmap(background, 0.0F, 0.0F, null);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                sCanvas.drawBitmap(blurred, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
            } else {
                bgInnerShadowBitmap = null;
            }
            // With no separate foreground, shadows are derived from a 70% copy of iconBitmap, so
            // they line up with the icon, which is drawn at the same 0.7 scale during composition.
            if (foregroundBitmap == null) {
                int density = sCanvas.getDensity();
                Bitmap scaledIcon = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                sCanvas.setBitmap(scaledIcon);
                // The canvas density follows the icon's, so drawBitmap does not rescale the icon
                // for a density mismatch.
                sCanvas.setDensity(iconBitmap.getDensity());
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                sCanvas.save();
                sCanvas.scale(0.7F, 0.7F, iconBitmap.getWidth() / 2, iconBitmap.getHeight() / 2);
                sCanvas.drawBitmap(iconBitmap, 0.0F, 0.0F, paint);
                sCanvas.restore();
                if (shadowOption.iconShadow.enabled) {
                    iconShadowAlpha = scaledIcon.extractAlpha();
                } else {
                    iconShadowAlpha = null;
                }
                IconShadowOption.ShadowConfig longShadow = shadowOption.longShadow;
                if (longShadow.enabled) {
                    // For the long shadow the ShadowConfig fields are reused: dx is passed as the
                    // angle, radius as the length and dy as the alpha.
                    longShadowBitmap = getLongShadow(scaledIcon, longShadow.dx, longShadow.radius, longShadow.dy);
                } else {
                    longShadowBitmap = null;
                }
                if (shadowOption.iconInnerShadow.enabled) {
                    Bitmap inverted = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(inverted);
                    sCanvas.setDensity(iconBitmap.getDensity());
                    sCanvas.drawColor(Color.BLACK);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    sCanvas.drawBitmap(scaledIcon, 0.0F, 0.0F, paint);
                    paint.setXfermode(null);
                    Bitmap invertedAlpha = inverted.extractAlpha();
                    Bitmap blurred = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(blurred);
                    sCanvas.setDensity(iconBitmap.getDensity());
                    paint.setMaskFilter(new BlurMaskFilter(shadowOption.iconInnerShadow.radius, BlurMaskFilter.Blur.NORMAL));
                    paint.setColor(shadowOption.iconInnerShadow.color);
                    IconShadowOption.ShadowConfig shadow = shadowOption.iconInnerShadow;
                    sCanvas.drawBitmap(invertedAlpha, shadow.dx, shadow.dy, paint);
                    paint.setMaskFilter(null);
                    iconInnerShadowBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(iconInnerShadowBitmap);
                    sCanvas.setDensity(iconBitmap.getDensity());
                    sCanvas.drawBitmap(scaledIcon, 0.0F, 0.0F, null);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    sCanvas.drawBitmap(blurred, 0.0F, 0.0F, paint);
                    paint.setXfermode(null);
                    sCanvas.setDensity(density);
                } else {
                    iconInnerShadowBitmap = null;
                }
            } else {
                // The black fill is kept only under the foreground's alpha (DST_IN), giving a
                // solid silhouette for the drop and long shadows.
                Bitmap foregroundMask = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                sCanvas.setBitmap(foregroundMask);
                sCanvas.drawColor(Color.BLACK);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                sCanvas.drawBitmap(foregroundBitmap, 0.0F, 0.0F, paint);
                if (shadowOption.iconShadow.enabled) {
                    iconShadowAlpha = foregroundMask.extractAlpha();
                } else {
                    iconShadowAlpha = null;
                }
                IconShadowOption.ShadowConfig longShadow = shadowOption.longShadow;
                if (longShadow.enabled) {
                    longShadowBitmap = getLongShadow(foregroundMask, longShadow.dx, longShadow.radius, longShadow.dy);
                } else {
                    longShadowBitmap = null;
                }
                // Same inner-shadow steps as for the background, cut from the foreground's own
                // alpha and finally clipped to the silhouette.
                if (shadowOption.iconInnerShadow.enabled) {
                    Bitmap inverted = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(inverted);
                    sCanvas.drawColor(Color.BLACK);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    sCanvas.drawBitmap(foregroundBitmap, 0.0F, 0.0F, paint);
                    Bitmap invertedAlpha = inverted.extractAlpha();
                    Bitmap blurred = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(blurred);
                    paint.setXfermode(null);
                    paint.setMaskFilter(new BlurMaskFilter(shadowOption.iconInnerShadow.radius, BlurMaskFilter.Blur.NORMAL));
                    paint.setColor(shadowOption.iconInnerShadow.color);
                    IconShadowOption.ShadowConfig shadow = shadowOption.iconInnerShadow;
                    sCanvas.drawBitmap(invertedAlpha, shadow.dx, shadow.dy, paint);
                    paint.setMaskFilter(null);
                    iconInnerShadowBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), config);
                    sCanvas.setBitmap(iconInnerShadowBitmap);
                    sCanvas.drawBitmap(foregroundMask, 0.0F, 0.0F, null);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    sCanvas.drawBitmap(blurred, 0.0F, 0.0F, paint);
                    paint.setXfermode(null);
                } else {
                    iconInnerShadowBitmap = null;
                }
            }
        }
        // Composition without a foreground, bottom to top: background shadow, shape, background
        // inner shadow, icon drop shadow, long shadow, the icon at 70%, then the icon inner
        // shadow.
        if (foregroundBitmap == null) {
            Rect bounds = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            Bitmap result;
            synchronized (sCanvas) {
                BitmapDrawable drawable = new BitmapDrawable(iconBitmap);
                drawable.setBounds(bounds);
                result = Bitmap.createBitmap(bounds.width(), bounds.height(), config);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                sCanvas.setBitmap(result);
                if (bgShadowBitmap != null) {
                    sCanvas.drawBitmap(bgShadowBitmap, 0.0F, 0.0F, null);
                }
                sCanvas.drawBitmap(background, 0.0F, 0.0F, paint);
                if (bgInnerShadowBitmap != null) {
                    sCanvas.drawBitmap(bgInnerShadowBitmap, 0.0F, 0.0F, null);
                }
                if (iconShadowAlpha != null) {
                    paint.setMaskFilter(new BlurMaskFilter(shadowOption.iconShadow.radius, BlurMaskFilter.Blur.NORMAL));
                    paint.setColor(shadowOption.iconShadow.color);
                    // The canvas density is matched to the mask while drawing and then restored,
                    // so the mask is not resampled.
                    int density = sCanvas.getDensity();
                    sCanvas.setDensity(iconShadowAlpha.getDensity());
                    IconShadowOption.ShadowConfig shadow = shadowOption.iconShadow;
                    sCanvas.drawBitmap(iconShadowAlpha, shadow.dx, shadow.dy, paint);
                    paint.setMaskFilter(null);
                    sCanvas.setDensity(density);
                    // setColor also set the paint's alpha to the shadow colour's alpha, so it is
                    // reset before the shared paint draws further layers.
                    paint.setAlpha(255);
                }
                if (longShadowBitmap != null) {
                    // SRC_ATOP limits the long shadow to pixels already drawn, so it never extends
                    // past the background shape.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                    sCanvas.drawBitmap(longShadowBitmap, 0.0F, 0.0F, paint);
                    paint.setXfermode(null);
                }
                sCanvas.save();
                sCanvas.scale(0.7F, 0.7F, bounds.width() / 2, bounds.height() / 2);
                drawable.draw(sCanvas);
                sCanvas.restore();
                if (iconInnerShadowBitmap != null) {
                    sCanvas.drawBitmap(iconInnerShadowBitmap, 0.0F, 0.0F, paint);
                }
            }
            return result;
        }
        // Composition with a foreground, bottom to top: background shadow, shape, icon drop
        // shadow, background inner shadow, long shadow, foreground, then the icon inner shadow.
        Rect bounds = new Rect(0, 0, foregroundBitmap.getWidth(), foregroundBitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), config);
        synchronized (sCanvas) {
            sCanvas.setBitmap(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (bgShadowBitmap != null) {
                sCanvas.drawBitmap(bgShadowBitmap, 0.0F, 0.0F, null);
            }
            sCanvas.drawBitmap(background, 0.0F, 0.0F, paint);
            if (iconShadowAlpha != null) {
                paint.setMaskFilter(new BlurMaskFilter(shadowOption.iconShadow.radius, BlurMaskFilter.Blur.NORMAL));
                paint.setColor(shadowOption.iconShadow.color);
                int density = sCanvas.getDensity();
                sCanvas.setDensity(iconShadowAlpha.getDensity());
                IconShadowOption.ShadowConfig shadow = shadowOption.iconShadow;
                sCanvas.drawBitmap(iconShadowAlpha, shadow.dx, shadow.dy, paint);
                paint.setMaskFilter(null);
                sCanvas.setDensity(density);
                paint.setAlpha(255);
            }
            if (tintForeground) {
                // replace the rgb of every visible pixel with the tint color, keeping its alpha
                int pixelCount = foregroundBitmap.getWidth() * foregroundBitmap.getHeight();
                int[] pixels = new int[pixelCount];
                IntBuffer buffer = IntBuffer.wrap(pixels);
                ((Buffer) buffer).rewind();
                // tintRgb is the low 24 bits of foregroundColor: 0xFF336699 gives 0x336699.
                int tintRgb = foregroundColor & 0xff
                        | ((foregroundColor >> 16 & 0xff) << 16 | (foregroundColor >> 8 & 0xff) << 8);
                foregroundBitmap.copyPixelsToBuffer(buffer);
                for (int index = 0; index < pixelCount; index++) {
                    int pixel = pixels[index];
                    // Only pixels whose top byte is non-zero are recoloured. The top byte is kept
                    // and the low 24 bits are replaced, so 0x80FFFFFF becomes 0x80336699 and fully
                    // clear pixels stay clear.
                    if ((pixel >> 24 & 0xff) > 0) {
                        pixels[index] = pixel & ~0xffffff | tintRgb;
                    }
                }
                // The tinted copy replaces the local foreground only; foregroundBitmap itself
                // keeps its pixels.
                foreground = Bitmap.createBitmap(pixels, foregroundBitmap.getWidth(), foregroundBitmap.getHeight(),
                        Config.ARGB_8888);
            }
            if (bgInnerShadowBitmap != null) {
                sCanvas.drawBitmap(bgInnerShadowBitmap, 0.0F, 0.0F, paint);
            }
            if (longShadowBitmap != null) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                sCanvas.drawBitmap(longShadowBitmap, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
            }
            // The whole foreground is drawn into bounds, which has the foreground's own size, so
            // no scaling occurs.
            sCanvas.drawBitmap(foreground, null, bounds, paint);
            if (iconInnerShadowBitmap != null) {
                sCanvas.drawBitmap(iconInnerShadowBitmap, 0.0F, 0.0F, paint);
            }
        }
        return result;
    }

    /**
     * Returns a representative colour in two passes over a sparse grid. The step is √(width x
     * height / 20), at least 1: a 100 x 100 bitmap uses step 22 and samples rows and columns 0,
     * 22, 44, 66 and 88, 25 points. Pass one sums saturation x value per whole-degree hue over
     * samples with alpha 128 or more and keeps the heaviest hue. Pass two groups samples of that
     * hue by saturation and value, and returns the opaque sample colour that last raised the
     * highest group weight.
     */
    public static int findDominantColorByHue(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int heightStep = (int) Math.sqrt((double) ((height * width) / 20));
        if (heightStep < 1) {
            heightStep = 1;
        }
        float[] tmpHsv = new float[3];
        int h;
        float[] slots = new float[360];
        int maxIndex = -1;
        float maxHueValue = -1.0f;
        for (h = 0; h < height; h += heightStep) {
            int w = 0;
            while (w < width) {
                int color = bitmap.getPixel(w, h);
                if (((color >> 24) & 255) >= 128) {
                    // -16777216 is 0xFF000000; OR-ing it makes the colour opaque, so the
                    // conversion ignores its alpha.
                    Color.colorToHSV(color | -16777216, tmpHsv);
                    int hue = (int) tmpHsv[0];
                    if (hue >= 0 && hue < 360) {
                        float v = tmpHsv[1] * tmpHsv[2];
                        slots[hue] = slots[hue] + v;
                        if (slots[hue] > maxHueValue) {
                            maxHueValue = slots[hue];
                            maxIndex = hue;
                        }
                    }
                }
                w += heightStep;
            }
        }
        SparseArray<Float> colorHashMap = new SparseArray();
        // Opaque black is returned when no sample matches, for example when every pixel has alpha
        // below 128 and maxIndex stays -1.
        int maxColor = ViewCompat.MEASURED_STATE_MASK;
        maxHueValue = -1.0f;
        for (h = 0; h < height; h += heightStep) {
            int w = 0;
            while (w < width) {
                // This pass applies no alpha filter; each sample is forced opaque before
                // conversion.
                int color = ViewCompat.MEASURED_STATE_MASK | bitmap.getPixel(w, h);
                Color.colorToHSV(color, tmpHsv);
                if (((int) tmpHsv[0]) == maxIndex) {
                    // The key mixes saturation in hundredths with value in ten-thousandths, so
                    // samples with close saturation and brightness share a group.
                    int hashCode = (((int) (tmpHsv[1] * 100.0f)) + ((int) (tmpHsv[2] * 10000.0f)));
                    float weight = tmpHsv[1] * tmpHsv[2];
                    Float oldValue = colorHashMap.get(hashCode);
                    if (oldValue != null) {
                        weight += oldValue.floatValue();
                    }
                    colorHashMap.put(hashCode, Float.valueOf(weight));
                    if (weight > maxHueValue) {
                        maxHueValue = weight;
                        maxColor = color;
                    }
                }
                w += heightStep;
            }
        }
        return maxColor;
    }

    /**
     * The string argument is used as an Intent action for a broadcast-receiver query. Returns the
     * first receiver whose app carries FLAG_SYSTEM and whose resources load, as a Pair of its
     * package name and Resources. Receivers whose package cannot be found are skipped, and null
     * means none qualified.
     */
    public static Pair findSystemApk(PackageManager packageManager, String packageName) {
        Iterator it = packageManager.queryBroadcastReceivers(new Intent(packageName), 0).iterator();
        String pkgName;
        while (it.hasNext()) {
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;
            if (activityInfo != null && (activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                pkgName = activityInfo.packageName;
                try {
                    return Pair.create(pkgName, packageManager.getResourcesForApplication(pkgName));
                } catch (NameNotFoundException e) {
                }
            }
        }
        return null;
    }

    /**
     * -1 means not read yet, or not parseable.
     */
    static int MIUI_VERSION = -1;

    /**
     * Reads a system property through a getprop child process, drops the first character of the
     * first output line and parses the rest, so "V12" yields 12. A successful value is cached.
     * With no output, an empty line or a non-numeric rest, -1 is returned and the process runs
     * again on the next call.
     */
    public static int getMiuiVersion() {
        if (MIUI_VERSION != -1) {
            return MIUI_VERSION;
        }
        BufferedReader bufferedReader = null;
        String ver = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").getInputStream()), 1024);
            ver = bufferedReader.readLine();
            bufferedReader.close();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e2) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
        if (ver != null) {
            try {
                MIUI_VERSION = Integer.parseInt(ver.substring(1));
            } catch (Exception e5) {
            }
        }
        return MIUI_VERSION;
    }

    /**
     * Reads a class name from the string resource and, if it is non-empty, constructs that class
     * through its (Context) constructor. Any reflection failure is logged and, like an empty name,
     * falls back to cls's no-argument constructor; a failure there becomes a RuntimeException. The
     * override instance is not checked against cls.
     */
    public static Object getOverrideObject(Context context, Class cls, int objResource) {
        String className = context.getString(objResource);
        if (!TextUtils.isEmpty(className)) {
            try {
                return Class.forName(className).getDeclaredConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException
                    | NoSuchMethodException | InvocationTargetException e) {
                Log.e("Launcher.Utilities", "Bad overriden class", e);
            }
        }
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * Diagonal in inches, from the real pixel size divided by the x and y dpi: 1080 x 2340 at 400
     * dpi gives √(2.7² + 5.85²) ≈ 6.44. Returns 1.0 when no window manager is available.
     */
    private static double getScreenSizeOfDevice(FragmentActivity fragmentActivity) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) fragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 1.0d;
        }
        windowManager.getDefaultDisplay().getRealSize(point);
        DisplayMetrics displayMetrics = fragmentActivity.getResources().getDisplayMetrics();
        return Math.sqrt(Math.pow((double) (((float) point.x) / displayMetrics.xdpi), 2.0d) + Math.pow((double) (((float) point.y) / displayMetrics.ydpi), 2.0d));
    }

    /**
     * Starts from the framework bool config_showNavigationBar when it exists. Two Build.BRAND
     * values short-circuit: the first returns false at once, and the second returns true unless
     * the global setting force_fsg_nav_bar is non-zero. Otherwise the hidden SystemProperties
     * value qemu.hw.mainkeys, read by reflection, overrides the resource: "1" means no bar, "0"
     * means a bar, and anything else or a reflection failure keeps the resource value.
     * LauncherApplication.mInstance must already be set.
     */
    public static boolean hasNavBar(Resources res) {
        boolean hasNavigationBar = false;
        ViewConfiguration configuration = ViewConfiguration.get(LauncherApplication.mInstance);
        boolean hasPermenantMenu = configuration.hasPermanentMenuKey();

        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            hasNavigationBar = res.getBoolean(resourceId);
        }

        if ("Meizu".equals(Build.BRAND)) {
            return false;
        }
        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
            int fsgNavBarValue = Settings.Global.getInt(LauncherApplication.mInstance.getContentResolver(), "force_fsg_nav_bar", 0);
            if (fsgNavBarValue != 0) {
                return false;
            }
            return true;
        }
        try {
            Class c = Class.forName("android.os.SystemProperties");
            String sNavBarOverride = (String) c.getMethod("get", new Class[]{String.class}).invoke(c, new Object[]{"qemu.hw.mainkeys"});

            if ("1".equals(sNavBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * On Nougat and later the default is true when the smallest width, converted to the device's
     * stable density, is at least 600 dp. For example, 420 dpi, 411 dp and a stable 420 give 411,
     * so false; a display zoomed to 480 dpi with 360 dp also gives 411, so zooming does not change
     * the default. A stored pref_allowRotation value wins over the default.
     */
    public static boolean isAllowRotationPrefEnabled(Context context) {
        boolean defaultValue = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (ATLEAST_NOUGAT) {
            Resources res = context.getResources();
            if ((res.getDisplayMetrics().densityDpi * res.getConfiguration().smallestScreenWidthDp) / DisplayMetrics.DENSITY_DEVICE_STABLE >= 600) {
                defaultValue = true;
            }
        }
        return prefs.getBoolean("pref_allowRotation", defaultValue);
    }

    /**
     * Reads sys.boot_completed through the hidden SystemProperties.get via reflection. A missing
     * or empty value and any reflection failure all count as "1", so it returns false only when
     * the property holds some other value, such as "0".
     */
    public static boolean isBootCompleted() {
        String status = "1";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            status = (String) SystemProperties.getDeclaredMethod("get", String.class).invoke(null, "sys.boot_completed");
            if (TextUtils.isEmpty(status)) {
                status = "1";
            }
        } catch (Exception e) {
            status = "1";
        }
        return "1".equals(status);
    }

    /**
     * False when the islargescreendevice resource is true. Otherwise true when the measured
     * diagonal is at least 5.8 inches, e.g. 6.44 gives true. Any exception while measuring yields
     * false.
     */
    public static boolean isSixInChPhone(FragmentActivity fragmentActivity) {
        boolean isSixInch = false;
        if (!fragmentActivity.getResources().getBoolean(R.bool.islargescreendevice)) {
            try {
                if (getScreenSizeOfDevice(fragmentActivity) >= 5.8f) {
                    isSixInch = true;
                }
                return isSixInch;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Maps a point from the drag layer's coordinates into descendant's local coordinates. The loop
     * builds the forward transform up the chain: it undoes each view's scroll, applies its own
     * matrix and adds its left and top. After the loop only the drag layer's scroll is applied,
     * not its matrix or position. Inverting the matrix carries the point the other way, and the
     * result is rounded to whole pixels. dragLayer must be an ancestor of descendant, or the walk
     * leaves the view hierarchy.
     */
    public static void mapCoordInSelfToDescendant(View descendant, DragLayer dragLayer, int[] coordinate) {
        sMatrix.reset();
        View v = descendant;
        while (v != dragLayer) {
            sMatrix.postTranslate((float) (-v.getScrollX()), (float) (-v.getScrollY()));
            sMatrix.postConcat(v.getMatrix());
            sMatrix.postTranslate((float) v.getLeft(), (float) v.getTop());
            v = (View) v.getParent();
        }
        sMatrix.postTranslate((float) (-v.getScrollX()), (float) (-v.getScrollY()));
        sMatrix.invert(sInverseMatrix);
        float[] point = sPoint;
        point[0] = (float) coordinate[0];
        point[1] = (float) coordinate[1];
        sInverseMatrix.mapPoints(point);
        coordinate[0] = Math.round(point[0]);
        coordinate[1] = Math.round(point[1]);
    }

    /**
     * Either uses the extended bitmap from IconShapeHelper, with fixed slots that force the crop
     * branch at scale 1, or analyses the icon with the four-slot analyser. The shrink branch, for
     * a shape that is not regular or has a round outline, draws the icon at 80% with the plate
     * behind it, tinted with slot 3 (the detected corner colour, or -1, opaque white). The crop
     * branch scales by slot 1 and cuts the icon to the plate. The bitmap must be non-null.
     */
    public static Bitmap addIOSStyle(Context context, Bitmap iconOrCoverBitmap, IconShapeHelper helper) {
        boolean enlarged = false;
        float[] ruleAndScale = new float[4];
        Bitmap enlargeBitmap;
        if (helper != null && (enlargeBitmap = IconShapeHelper.extendBitmap(iconOrCoverBitmap)) != null) {
            ruleAndScale[0] = 1.0f;
            ruleAndScale[1] = 1.0f;
            ruleAndScale[2] = -1.0f;
            ruleAndScale[3] = -1.0f;
            iconOrCoverBitmap = enlargeBitmap;
            enlarged = true;
        }
        if (!enlarged) {
            ruleAndScale = isHUAWEIRuleAndScaleIcon(iconOrCoverBitmap);
        }
        Rect bounds = new Rect(0, 0, iconOrCoverBitmap.getWidth(), iconOrCoverBitmap.getHeight());
        synchronized (sCanvas) {
            if (ruleAndScale[0] <= 0.0f || ruleAndScale[2] == 1.0f) {
                Drawable bitmapDrawable = new BitmapDrawable(iconOrCoverBitmap);
                bitmapDrawable.setBounds(bounds);
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
                sCanvas.setBitmap(result);
                sCanvas.save();
                sCanvas.scale(0.8f, 0.8f, bounds.width() / 2, bounds.height() / 2);
                bitmapDrawable.draw(sCanvas);
                sCanvas.restore();
                // The shrink branch caches the raw plate resource, while the crop branch below
                // caches one re-rendered at icon size by createIconBitmap; whichever runs first
                // decides which form later calls reuse.
                if (sBackgroundIconBelow == null) {
                    sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.mi_style_bg);
                }
                sBackgroundIconBelow.setColorFilter(new PorterDuffColorFilter((int) ruleAndScale[3], Mode.SRC_ATOP));
                sBackgroundIconBelow.setBounds(bounds);
                sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                sBackgroundIconBelow.draw(sCanvas);
                return result;
            }
            if (sBackgroundIconBelow == null) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.mi_style_bg);
                sBackgroundIconBelow = new BitmapDrawable(createIconBitmap(sBackgroundIconBelow, context));
            }
            float scale = ruleAndScale[1];
            Drawable drawable = new BitmapDrawable(iconOrCoverBitmap);
            drawable.setBounds(bounds);
            Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
            sCanvas.setBitmap(result);
            sCanvas.save();
            sCanvas.scale(scale, scale, ((float) bounds.width()) / 2.0f, ((float) bounds.height()) / 2.0f);
            drawable.draw(sCanvas);
            sCanvas.restore();
            sBackgroundIconBelow.setBounds(bounds);
            sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            sBackgroundIconBelow.draw(sCanvas);
            return result;
        }
    }

    /**
     * Bitmaps under 2 pixels on either side are returned unchanged. Otherwise the icon is analysed
     * with numerator 0.9 and placed on a theme-chosen plate. A round outline with enlarging off,
     * or any shape whose slot 0 is below 0.83 (that is, -1 or 0), gets the 75% shrink on a plate
     * tinted with slot 3. Every other case is scaled by slot 1 and cropped with DST_IN.
     */
    public static Bitmap addSquareOrSquircleOrTearDropStyle(Context context,
            Bitmap bitmap, IconShapeHelper helper) {
        if (bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
            return bitmap;
        }
        Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float[] ruleAndScale = isIOSRuleAndScaleIcon(bitmap, 365);
        boolean enlargeIconSwitch = TextUtils.equals(LauncherThemeUtil.getThemePackageName(context),
                "launcher.d3d.droid13.launcher.3dLive");
        // enlargeIconSwitch is set from the theme on every call.
        if (sBackgroundIconBelow == null) {
            // The plate is chosen from the current theme package name only when none is cached,
            // then rendered through createBadgedIconBitmap; a later theme change does not replace
            // the cached plate here.
            if (TextUtils.equals(LauncherThemeUtil.getThemePackageName(context),
                    "launcher.d3d.droid13.launcher.Android_SQUIRCLE")) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.squircle_bg);
            } else if (TextUtils.equals(LauncherThemeUtil.getThemePackageName(context),
                    "launcher.d3d.droid13.launcher.Android_TEARDROP")) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.teardrop_oval);
            } else if (TextUtils.equals(LauncherThemeUtil.getThemePackageName(context),
                    "launcher.d3d.droid13.launcher.galaxy")) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.avatar_bg);
            } else if (TextUtils.equals(LauncherThemeUtil.getThemePackageName(context),
                    "launcher.d3d.droid13.launcher.3dLive")) {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.square_bg_tint);
                enlargeIconSwitch = true;
            } else {
                sBackgroundIconBelow = (BitmapDrawable) context.getResources().getDrawable(R.drawable.square_bg);
            }
            Bitmap badgedBitmap = LauncherIcons.createBadgedIconBitmap(sBackgroundIconBelow, UserHandleCompat.myUserHandle().getUser(), context, 23);
            sBackgroundIconBelow = new BitmapDrawable(badgedBitmap);
        }
        synchronized (sCanvas) {
            int bgColor = (int) ruleAndScale[3];
            if (bgColor == -1) {
                bgColor = -1;
            }
            // With enlarging on, a round outline is swapped for the helper's extended bitmap and
            // slot 1 is set to 1. The bitmap is drawn into bounds computed from the original
            // bitmap, and if slot 0 is not positive it still takes the 75% shrink branch below.
            Bitmap enlargedBitmap = enlargeIconSwitch && ruleAndScale[2] == 1.0F && helper != null ? IconShapeHelper.extendBitmap(bitmap) : null;
            if (enlargedBitmap != null) {
                ruleAndScale[1] = 1.0F;
                bitmap = enlargedBitmap;
            }
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(bounds);
            if (!enlargeIconSwitch && ruleAndScale[2] == 1.0F) {
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
                sCanvas.setBitmap(result);
                sCanvas.save();
                sCanvas.scale(0.75f, 0.75f, bounds.width() / 2, bounds.height() / 2);
                drawable.draw(sCanvas);
                sCanvas.restore();
                if (sBackgroundIconBelow != null) {
                    sBackgroundIconBelow.setBounds(bounds);
                    sBackgroundIconBelow.setColorFilter(bgColor, Mode.SRC_ATOP);
                    sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    sBackgroundIconBelow.draw(sCanvas);
                }
                return result;
            }
            if (ruleAndScale[0] < 0.83f) {
                Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
                sCanvas.setBitmap(result);
                sCanvas.save();
                sCanvas.scale(0.75f, 0.75f, bounds.width() / 2, bounds.height() / 2);
                drawable.draw(sCanvas);
                sCanvas.restore();
                if (sBackgroundIconBelow != null) {
                    sBackgroundIconBelow.setBounds(bounds);
                    sBackgroundIconBelow.setColorFilter(bgColor, Mode.SRC_ATOP);
                    sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    sBackgroundIconBelow.draw(sCanvas);
                }
                return result;
            }
            float scale = ruleAndScale[1];
            Bitmap result = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
            sCanvas.setBitmap(result);
            sCanvas.save();
            sCanvas.scale(scale, scale, bounds.width() / 2, bounds.height() / 2);
            drawable.draw(sCanvas);
            sCanvas.restore();
            if (sBackgroundIconBelow != null) {
                sBackgroundIconBelow.setBounds(bounds);
                sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                sBackgroundIconBelow.draw(sCanvas);
            }
            return result;
        }
    }

    /**
     * Shrinks the source to 6.8% per side, so 1080 x 1920 becomes 73 x 131, blurs that with radius
     * 16 through RenderScript and returns the small blurred bitmap. A null source returns null.
     */
    public static Bitmap blurBitmap(Context context, Bitmap src) {
        String dd = Objects.toString(src);
        if (src == null) {
            return null;
        }
        RenderScript rs = null;
        try {
            float blurRatio = 0.068F;
            // Sides of 7 pixels or fewer round to 0, which makes createScaledBitmap throw and
            // sends the call to the fallback with the original source.
            int w = Math.round(((float) src.getWidth()) * blurRatio);
            int h = Math.round(((float) src.getHeight()) * blurRatio);
            src = Bitmap.createScaledBitmap(src, w, h, false);
            Bitmap ret = Bitmap.createBitmap(w, h, Config.ARGB_8888);
            rs = RenderScript.create(context);
            Allocation alloc = Allocation.createFromBitmap(rs, src);
            Allocation bloutAlloc = Allocation.createTyped(rs, alloc.getType());
            if (ATLEAST_JB_MR2) {
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                blurScript.setRadius(16.0f);
                blurScript.setInput(alloc);
                blurScript.forEach(bloutAlloc);
                blurScript.destroy();
            }
            bloutAlloc.copyTo(ret);
            alloc.destroy();
            bloutAlloc.destroy();
            return ret;
        } catch (Throwable th) {
            try {
                src = BitmapUtils.stackBlur(src, 8);
                return src;
            } catch (Throwable th2) {
            }
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        return null;
    }

    /**
     * Rounds up the distance between the top and bottom font metrics of the default typeface at
     * this size, which spans at least the ascent plus the descent.
     */
    public static int calculateTextHeight(float f) {
        Paint paint = new Paint();
        paint.setTextSize(f);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil((double) (fontMetrics.bottom - fontMetrics.top));
    }

    /**
     * Closes a non-null stream and ignores an IOException from close.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Renders a drawable centred into a square texture of the icon size, keeping its aspect ratio.
     * A PaintDrawable gets its intrinsic size set to the icon size, and a BitmapDrawable with an
     * unknown (0) density is retargeted to the display; both changes stay on the caller's
     * drawable. The drawable's own bounds are restored after drawing. If allocating the bitmap
     * throws an Error such as OutOfMemoryError, null is returned.
     */
    public static Bitmap createIconBitmap(Drawable drawable, Context context) {
        synchronized (sCanvas) {
            if (sIconWidth == -1) {
                initStatics(context);
            }
            int iconWidth = sIconWidth;
            int iconHeight = sIconHeight;
            Bitmap ret;
            if ((drawable instanceof PaintDrawable)) {
                PaintDrawable paintDrawable = (PaintDrawable) drawable;
                paintDrawable.setIntrinsicWidth(iconWidth);
                paintDrawable.setIntrinsicHeight(iconHeight);
            } else if ((drawable instanceof BitmapDrawable)) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if ((bitmap != null) && (bitmap.getDensity() == 0)) {
                    bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                }
            }
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if ((intrinsicWidth > 0) && (intrinsicHeight > 0)) {
                // keep the drawable's aspect ratio inside the icon size
                float ratio = (float) intrinsicWidth / intrinsicHeight;
                // Example with a 48-pixel icon: a 200 x 100 drawable has ratio 2, so it is drawn
                // 48 x 24 at top 12, centred vertically.
                if (intrinsicWidth > intrinsicHeight) {
                    iconHeight = (int) (iconWidth / ratio);
                } else if (intrinsicHeight > intrinsicWidth) {
                    iconWidth = (int) (iconHeight * ratio);
                }
            }
            ret = null;
            int textureWidth = sIconTextureWidth;
            int textureHeight = sIconTextureHeight;
            try {
                ret = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
            } catch (Error e) {
            }
            Canvas canvas = sCanvas;
            canvas.setBitmap(ret);
            int left = (textureWidth - iconWidth) / 2;
            int top = (textureHeight - iconHeight) / 2;
            try {
                Rect oldBounds = sOldBounds;
                oldBounds.set(drawable.getBounds());
                drawable.setBounds(left, top, iconWidth + left, iconHeight + top);
                drawable.draw(canvas);
                drawable.setBounds(oldBounds);
                canvas.setBitmap(null);
            } catch (Exception e) {
            }
            return ret;
        }
    }

    /**
     * Encodes as PNG, for which the quality 100 is ignored. The stream is pre-sized to the raw 4
     * bytes per pixel. Returns null if writing fails.
     */
    public static byte[] flattenBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream(width * 4 * height);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Window locations plus half of each view's scaled measured size give the two centres, and the
     * result is the other centre minus this one. A 100-wide view at x 0 with scale 1 and a 50-wide
     * view at x 200 give 225 - 50 = 175 horizontally. Uses the shared sLoc arrays.
     */
    public static int[] getCenterDeltaInScreenSpace(View view, View otherView) {
        int[] delta = new int[2];

        int[] loc0 = sLoc0;
        view.getLocationInWindow(loc0);
        int[] loc1 = sLoc1;
        otherView.getLocationInWindow(loc1);

        loc0[0] = (int) (loc0[0] + (view.getMeasuredWidth() * view.getScaleX()) / 2);
        loc0[1] = (int) (loc0[1] + (view.getMeasuredHeight() * view.getScaleY()) / 2);
        loc1[0] = (int) (loc1[0] + (otherView.getMeasuredWidth() * otherView.getScaleX()) / 2);
        loc1[1] = (int) (loc1[1] + (otherView.getMeasuredHeight() * otherView.getScaleY()) / 2);

        delta[0] = (loc1[0] - loc0[0]);
        delta[1] = (loc1[1] - loc0[1]);
        return delta;
    }

    /**
     * Maps coord in place from descendant's local space up to ancestor's, and returns the product
     * of getScaleX along the way. At each step the view's scroll is subtracted (skipped for the
     * descendant itself unless includeRotation is true), its matrix is applied and its left and
     * top are added. Example: a child scaled 0.5 inside a parent scaled 2 returns 1.0.
     */
    public static float getDescendantCoordRelativeToAncestor(View descendant, View ancestor,
                                                             int[] coord, boolean includeRotation) {
        float scale = 1.0f;
        float[] point = sPoint;
        point[0] = (float) coord[0];
        point[1] = (float) coord[1];

        View v = descendant;
        while (v != ancestor && v != null) {
            if (v != descendant || includeRotation) {
                point[0] = point[0] - ((float) v.getScrollX());
                point[1] = point[1] - ((float) v.getScrollY());
            }
            v.getMatrix().mapPoints(point);
            point[0] = point[0] + ((float) v.getLeft());
            point[1] = point[1] + ((float) v.getTop());
            scale *= v.getScaleX();
            v = (View) v.getParent();
        }

        coord[0] = Math.round(point[0]);
        coord[1] = Math.round(point[1]);
        return scale;
    }

    /**
     * Builds a long shadow streak. The shape is rotated by -angle into a 1.5x-wide alpha bitmap,
     * and each row is filled from its first pixel with alpha above 40 to the row's end. A
     * horizontal gradient then fades that fill, and both are rotated back by angle. alpha becomes
     * the top byte of the gradient's start colour, so it is expected to lie in 0 to 255.
     */
    private static Bitmap getLongShadow(Bitmap bitmap, int angle, int length, int alpha) {
        synchronized (sCanvas) {
            // rotate the shape so the shadow direction points to the right
            Bitmap rotated = Bitmap.createBitmap((int) (bitmap.getWidth() * 1.5), bitmap.getHeight(),
                    Bitmap.Config.ALPHA_8);
            sCanvas.setBitmap(rotated);
            sCanvas.setDensity(bitmap.getDensity());
            sCanvas.save();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            sCanvas.rotate(-angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            sCanvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
            sCanvas.restore();
            byte[] pixels = new byte[rotated.getWidth() * rotated.getHeight()];
            ByteBuffer buffer = ByteBuffer.wrap(pixels);
            ((Buffer) buffer).rewind();
            rotated.copyPixelsToBuffer(buffer);
            int height = rotated.getHeight();
            int width = rotated.getWidth();
            byte[] opaqueRow = new byte[width];
            for (int index = 0; index < width; index++) {
                // -1 is the byte 0xFF, full coverage in an alpha bitmap.
                opaqueRow[index] = -1;
            }
            // extend every row to the right edge from its first visible pixel
            int shadowStart = width;
            int rowOffset = 0;
            rows:
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int index = rowOffset + col;
                    try {
                        // Pixels with alpha 40 or less are skipped. The first stronger pixel
                        // starts the fill and the break ends the row, so only the first hit in
                        // each row is used.
                        if ((pixels[index] & 0xff) <= 40) {
                            continue;
                        }
                        // shadowStart ends as the leftmost starting column over all rows, and the
                        // gradient begins there.
                        shadowStart = Math.min(shadowStart, col);
                        ((Buffer) buffer).position(index + 1);
                        // Writes width - col - 1 opaque bytes right after the hit, reaching
                        // exactly the end of the row; any exception here stops the filling of all
                        // remaining rows.
                        buffer.put(opaqueRow, 0, width - col - 1);
                    } catch (Exception e) {
                        break rows;
                    }
                    break;
                }
                rowOffset += width;
            }
            try {
                ((Buffer) buffer).rewind();
                rotated.copyPixelsFromBuffer(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap gradientBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * 1.5), bitmap.getHeight(),
                    Config.ARGB_8888);
            sCanvas.setBitmap(gradientBitmap);
            int[] colors = {alpha << 24, 0};
            // The gradient length scales with the bitmap width: for a 192-pixel bitmap and length
            // 50 it is (50 + 50) / 192 x 192 = 100 pixels, fading from the alpha colour to
            // transparent.
            int gradientLength = (int) ((length + 50) * 1.0F / 192.0F * bitmap.getWidth());
            LinearGradient gradient = new LinearGradient(shadowStart, 0.0F, shadowStart + gradientLength, 0.0F,
                    colors, null, Shader.TileMode.CLAMP);
            paint.setXfermode(null);
            paint.setShader(gradient);
            float size = width;
            sCanvas.drawRect(0.0F, 0.0F, size, size, paint);
            paint.setShader(null);
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
            Matrix matrix = new Matrix();
            matrix.postRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            sCanvas.setBitmap(result);
            paint.setXfermode(null);
            // Both layers are rotated back by the same matrix onto a bitmap of the original size,
            // which crops the extra half width; DST_IN keeps the filled streak only as strong as
            // the gradient at each point.
            sCanvas.drawBitmap(rotated, matrix, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            sCanvas.drawBitmap(gradientBitmap, matrix, paint);
            return result;
        }
    }

    /**
     * Every icon and texture size is set to the app_icon_size dimension truncated to pixels, e.g.
     * 48 dp at density 3 gives 144. The blur paint's radius is 5 dp, and the disabled paint uses
     * 20% saturation at alpha 136.
     */
    private static void initStatics(Context context) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;

        int iconSize = (int) resources.getDimension(R.dimen.app_icon_size);
        sIconHeight = iconSize;
        sIconWidth = iconSize;
        sIconTextureHeight = iconSize;
        sIconTextureWidth = iconSize;

        sBlurPaint.setMaskFilter(new BlurMaskFilter(density * 5, BlurMaskFilter.Blur.NORMAL));
        sGlowColorPressedPaint.setColor(-15616);
        sGlowColorFocusedPaint.setColor(-29184);

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.2F);
        sDisabledPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        sDisabledPaint.setAlpha(136);
    }

    /**
     * Looks only at the direct cause, so a binder exception passed in itself, or nested deeper,
     * returns false.
     */
    public static boolean isBinderSizeError(Exception e) {
        if (((e.getCause() instanceof TransactionTooLargeException)) || ((e.getCause() instanceof DeadObjectException))) {
            return true;
        }
        return false;
    }

    /**
     * Fills four slots, all zero for a null or recycled bitmap. [0] is 1 when middle-row and
     * middle-column coverage agree within 0.01, exceed 0.45, and the diagonal edge distance is
     * over 1.04 times the vertical one; otherwise -1. [1] is 1.05 over the smaller coverage, times
     * 1.3 when [2] is 1. [2] is 1 when those two edge distances differ by under 4 pixels, else -1.
     * [3] is the corner colour, or -1 when the corners differ.
     */
    public static float[] isHUAWEIRuleAndScaleIcon(Bitmap bitmap) {
        float[] ruleAndScale = new float[4];
        if (bitmap != null && !bitmap.isRecycled()) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            boolean isRuleIcon = false;
            int horizontalCount = 0;
            double topGap = 0.0D;
            double diagonalGap = 0.0D;
            int verticalCount = 0;
            boolean topReached = false;
            boolean diagonalReached = false;
            int iconBgColor = -1;

            for (int k = 0; k < width; ++k) {
                if (k >= height) {
                    break;
                }

                int rowPixel = bitmap.getPixel(k, height / 2);
                if ((rowPixel != 0) && (Color.alpha(rowPixel) >= 200)) {
                    ++horizontalCount;
                }

                int columnPixel = bitmap.getPixel(width / 2, k);
                if ((columnPixel != 0) && (Color.alpha(columnPixel) >= 200)) {
                    ++verticalCount;
                }

                // topGap counts transparent pixels down the middle column before the first visible
                // one, in the upper half only.
                if (k < width / 2) {
                    if ((topReached) || (Color.alpha(columnPixel) != 0)) {
                        topReached = true;
                    } else {
                        ++topGap;
                    }
                }

                int diagonalPixel = bitmap.getPixel(k, k);
                // Diagonal checks stop at the centre, while the row and column counts above run to
                // the end.
                if (k >= width / 2) {
                    continue;
                }
                if (!diagonalReached && Color.alpha(diagonalPixel) == 0) {
                    diagonalGap = k / Math.cos(0.7853981633974483D);
                    continue;
                }

                // at the first visible diagonal pixel, check whether the four corners share one color
                if (!diagonalReached) {
                    // Samples four points 4 pixels inside the first visible diagonal point,
                    // mirrored into each corner: at k = 10 on a 100-pixel icon they are (14,14),
                    // (86,14), (14,86) and (86,86). If every channel varies by 5 or less, the
                    // top-left sample becomes the plate colour.
                    int kr = k + 4;
                    if ((kr < width) && (kr < height)) {
                        int leftTopPixel = bitmap.getPixel(kr, kr);
                        int rightTopPixel = bitmap.getPixel(width - k - 4, kr);
                        int leftBottomPixel = bitmap.getPixel(kr, height - k - 4);
                        int rightBottomPixel = bitmap.getPixel(width - k - 4, height - k - 4);

                        int maxR = Math.max(Math.max(Color.red(leftTopPixel), Color.red(leftBottomPixel)), Math.max(Color.red(rightTopPixel), Color.red(rightBottomPixel)));
                        int minR = Math.min(Math.min(Color.red(leftTopPixel), Color.red(leftBottomPixel)), Math.min(Color.red(rightTopPixel), Color.red(rightBottomPixel)));
                        int maxB = Math.max(Math.max(Color.blue(leftTopPixel), Color.blue(leftBottomPixel)), Math.max(Color.blue(rightTopPixel), Color.blue(rightBottomPixel)));
                        int minB = Math.min(Math.min(Color.blue(leftTopPixel), Color.blue(leftBottomPixel)), Math.min(Color.blue(rightTopPixel), Color.blue(rightBottomPixel)));
                        int maxG = Math.max(Math.max(Color.green(leftTopPixel), Color.green(leftBottomPixel)), Math.max(Color.green(rightTopPixel), Color.green(rightBottomPixel)));
                        int minG = Math.min(Math.min(Color.green(leftTopPixel), Color.green(leftBottomPixel)), Math.min(Color.green(rightTopPixel), Color.green(rightBottomPixel)));
                        if ((Math.abs(maxR - minR) <= 5) && (Math.abs(maxB - minB) <= 5) && (Math.abs(maxG - minG) <= 5)) {
                            iconBgColor = leftTopPixel;
                        }
                    }
                }
                diagonalReached = true;
            }

            double diagonalWidth = width / Math.cos(0.7853981633974483D);
            double topDistance = width / 2 - topGap;
            double diagonalDistance = diagonalWidth / 2.0D - diagonalGap;

            // Worked examples at 100 x 100. A full circle has topGap 0 and its first visible
            // diagonal point at 15, giving 50 and 70.71 - 19.80 = 50, so [2] is 1 and the ratio
            // 1.02 fails the 1.04 test. An opaque square from 10 to 89 gives 40 and 57, so [2] is
            // -1 and the ratio 1.45 passes.
            if (Math.abs((int) topDistance - (int) diagonalDistance) < 4) {
                ruleAndScale[2] = 1.0F;
            } else {
                ruleAndScale[2] = -1.0F;
            }

            float horizontalRatio = horizontalCount * 1.0F / width;
            float verticalRatio = verticalCount * 1.0F / height;
            if ((Math.abs(horizontalRatio - verticalRatio) < 0.01F) && (Math.min(horizontalRatio, verticalRatio) > 0.45F)
                    && (diagonalDistance / topDistance > 1.04F)) {
                isRuleIcon = true;
            }
            if (isRuleIcon) {
                ruleAndScale[0] = 1.0F;
            } else {
                ruleAndScale[0] = -1.0F;
            }
            ruleAndScale[1] = (1.05F / (Math.min(verticalCount, horizontalCount) * 1.0F / height));
            if (ruleAndScale[2] == 1.0F)
                ruleAndScale[1] = (ruleAndScale[1] * 1.3F);
            ruleAndScale[3] = iconBgColor;
        }
        return ruleAndScale;
    }

    /**
     * Same sampling and slots as the analyser above, with two differences. [0] has no
     * diagonal-to-vertical test. The scale numerator is 0.9 when i is 365 and 1.05 otherwise, so
     * 80% coverage gives 1.125 or 1.3125 before the 1.3 factor.
     */
    public static float[] isIOSRuleAndScaleIcon(Bitmap bitmap, int i) {
        float[] ruleAndScale = new float[4];
        if (bitmap != null && !bitmap.isRecycled()) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int centerLeftBrightCount = 0;
            int centerTopBrightCount = 0;
            double halfWidthLength = 0.0;
            double cornerMinLength = 0.0;
            boolean cornerIsBright = false;
            boolean halfWidthIsBright = false;
            boolean isRuleIcon = false;
            int iconBgColor = -1;

            for (int pos = 0; pos < width; pos++) {
                if (pos >= height) {
                    break;
                }
                int color = bitmap.getPixel(pos, height / 2);
                if (!(color == 0 || Color.alpha(color) < 200)) {
                    centerLeftBrightCount++;
                }

                color = bitmap.getPixel(width / 2, pos);
                if (!(color == 0 || Color.alpha(color) < 200)) {
                    centerTopBrightCount++;
                }

                if (pos < width / 2) {
                    if (halfWidthIsBright || Color.alpha(color) != 0) {
                        halfWidthIsBright = true;
                    } else {
                        halfWidthLength++;
                    }
                }

                color = bitmap.getPixel(pos, pos);

                if (pos >= width / 2) {
                    continue;
                }

                if (!cornerIsBright && Color.alpha(color) == 0) {
                    cornerMinLength = pos / Math.cos(0.7853981633974483d);
                } else {
                    // at the first visible diagonal pixel, check whether the four corners share one color
                    if (!cornerIsBright) {
                        int offset;
                        // Near the right edge the inset drops to 0. For very narrow bitmaps a
                        // mirrored sample can still fall outside the bitmap; the exception is
                        // printed and [3] stays -1.
                        if (pos + 4 >= width) {
                            offset = 0;
                        } else {
                            offset = 4;
                        }
                        try {
                            int colorLeftTop = bitmap.getPixel(offset + pos, offset + pos);
                            int colorRightTop = bitmap.getPixel((width - pos) - offset, offset + pos);
                            int colorLeftBottom = bitmap.getPixel(offset + pos, (height - pos) - offset);
                            int colorRightBottom = bitmap.getPixel((width - pos) - offset, (height - pos) - offset);
                            int maxR = Math.max(Math.max(Color.red(colorLeftTop), Color.red(colorLeftBottom)), Math.max(Color.red(colorRightTop), Color.red(colorRightBottom)));
                            int minR = Math.min(Math.min(Color.red(colorLeftTop), Color.red(colorLeftBottom)), Math.min(Color.red(colorRightTop), Color.red(colorRightBottom)));
                            int maxB = Math.max(Math.max(Color.blue(colorLeftTop), Color.blue(colorLeftBottom)), Math.max(Color.blue(colorRightTop), Color.blue(colorRightBottom)));
                            int minB = Math.min(Math.min(Color.blue(colorLeftTop), Color.blue(colorLeftBottom)), Math.min(Color.blue(colorRightTop), Color.blue(colorRightBottom)));
                            int maxG = Math.max(Math.max(Color.green(colorLeftTop), Color.green(colorLeftBottom)), Math.max(Color.green(colorRightTop), Color.green(colorRightBottom)));
                            int minG = Math.min(Math.min(Color.green(colorLeftTop), Color.green(colorLeftBottom)), Math.min(Color.green(colorRightTop), Color.green(colorRightBottom)));
                            if (Math.abs(maxR - minR) <= 5 && Math.abs(maxB - minB) <= 5 && Math.abs(maxG - minG) <= 5) {
                                iconBgColor = colorLeftTop;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cornerIsBright = true;
                }
            }
            double diagonalWidth = width / Math.cos(0.7853981633974483d);
            if (Math.abs(((int) ((width / 2) - halfWidthLength)) - ((int) ((diagonalWidth / 2.0d) - cornerMinLength))) < 4) {
                ruleAndScale[2] = 1.0f;
            } else {
                ruleAndScale[2] = -1.0f;
            }

            float horizontalRatio = (((float) centerLeftBrightCount) * 1.0f) / ((float) width);
            float verticalRatio = (((float) centerTopBrightCount) * 1.0f) / ((float) height);
            if (Math.abs(horizontalRatio - verticalRatio) < 0.01f && Math.min(horizontalRatio, verticalRatio) > 0.45f) {
                isRuleIcon = true;
            }
            if (isRuleIcon) {
                ruleAndScale[0] = 1.0f;
            } else {
                ruleAndScale[0] = -1.0f;
            }
            float heightRatio = (((float) Math.min(centerTopBrightCount, centerLeftBrightCount)) * 1.0f) / ((float) height);
            if (i == 365) {
                ruleAndScale[1] = 0.9f / heightRatio;
            } else {
                ruleAndScale[1] = 1.05f / heightRatio;
            }
            if (ruleAndScale[2] == 1.0f) {
                ruleAndScale[1] = ruleAndScale[1] * 1.3f;
            }
            ruleAndScale[3] = (float) iconBgColor;
        }
        return ruleAndScale;
    }

    /**
     * True only for an ACTION_MAIN intent with a component, exactly one category that is
     * CATEGORY_LAUNCHER, no data, and no extras (null or empty).
     */
    public static boolean isLauncherAppTarget(Intent intent) {
        return (intent == null || !Intent.ACTION_MAIN.equals(intent.getAction()) || intent.getComponent() == null || intent.getCategories() == null || intent.getCategories().size() != 1 || !intent.hasCategory(Intent.CATEGORY_LAUNCHER) || !TextUtils.isEmpty(intent.getDataString()) || (intent.getExtras() != null && !intent.getExtras().keySet().isEmpty())) ? false : true;
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Resolves the package from the explicit component, or else from the default activity match,
     * and reports whether it carries FLAG_SYSTEM; unresolved or uninstalled packages give false.
     */
    public static boolean isSystemApp(Context context, Intent intent) {
        String packageName = null;
        PackageManager manager = context.getPackageManager();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!(info == null || info.activityInfo == null)) {
                packageName = info.activityInfo.packageName;
            }
        } else {
            packageName = cn.getPackageName();
        }
        boolean result = false;
        if (packageName != null) {
            try {
                PackageInfo info = manager.getPackageInfo(packageName, 0);
                if (!(info == null || info.applicationInfo == null)) {
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        result = true;
                    }
                }
            } catch (NameNotFoundException e) {
            }
        }
        return result;
    }

    /**
     * Always true before Nougat. From Nougat on, it calls isSetWallpaperAllowed by reflection on
     * the WallpaperManager's runtime class; any failure, including the method not being declared
     * on that class, yields true.
     */
    public static boolean isWallpaperAllowed(Context context) {
        if (!ATLEAST_NOUGAT) {
            return true;
        }
        try {
            WallpaperManager wpm = context.getSystemService(WallpaperManager.class);
            return ((Boolean) wpm.getClass().getDeclaredMethod("isSetWallpaperAllowed", new Class[0]).invoke(wpm, new Object[0])).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Same result as Long.compare: (3, 5) gives -1, (5, 5) gives 0 and (7, 5) gives 1.
     */
    public static int longCompare(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs == rhs ? 0 : 1;
    }

    /**
     * A named preference file, separate from the default shared preferences read in
     * isAllowRotationPrefEnabled.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("launcher.pref.launcher.prefs", Context.MODE_PRIVATE);
    }

    /**
     * Tests the view's rectangle grown by slop on each side, inclusive at left and top and
     * exclusive at right and bottom: width 100 with slop 10 accepts x from -10 up to but not
     * including 110.
     */
    public static boolean pointInView(View v, float localX, float localY, float slop) {
        if (localX >= (-slop) && localY >= (-slop) && localX < ((float) v.getWidth()) + slop) {
            return localY < ((float) v.getHeight()) + slop;
        }
        return false;
    }

    /**
     * Rounds dp to the nearest pixel: 48 dp at density 2.625 gives 126.
     */
    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    /**
     * Reads the framework dimen status_bar_height; returns 0 if it is missing or reading fails.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Returns 0 for one Build.BRAND value; otherwise returns the framework navigation_bar_height
     * dimen when it exists and hasNavBar reports a bar. Failures also give 0.
     */
    public static int getNavBarHeight(Resources res) {
        int result = 0;
        try {
            if (TextUtils.equals("Meizu", Build.BRAND)) {
                return 0;
            }
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0 && hasNavBar(res)) {
                result = res.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing while accessibility is off. The view fills the event's source fields first, and
     * then the text is appended to the event's text list.
     */
    public static void sendCustomAccessibilityEvent(View view, int type, String text) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(type);
            view.onInitializeAccessibilityEvent(event);
            event.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Takes s = min(sX, sY, 1) and, when s is below 1, insets each axis by (axis scale - s) x size
     * / 2, so the axis with the smaller factor is left alone. A 100 x 100 rect with sX 0.5 and sY
     * 0.8 gets s 0.5, no horizontal change and 15 off top and bottom, ending 100 x 70; s is
     * returned.
     */
    public static float shrinkRect(Rect rect, float sX, float sY) {
        float s = Math.min(Math.min(sX, sY), 1f);
        if (s < 1f) {
            int adj = (int) ((sX - s) * rect.width() * 0.5f);
            rect.left += adj;
            rect.right -= adj;
            adj = (int) ((sY - s) * rect.height() * 0.5f);
            rect.top += adj;
            rect.bottom -= adj;
        }
        return s;
    }

    /**
     * null gives null; otherwise the text is passed through sTrimPattern, keeping its middle
     * capture.
     */
    public static String trim(CharSequence description) {
        if (description == null) {
            return null;
        }
        return sTrimPattern.matcher(description).replaceAll("$1");
    }

    /**
     * Moves the centre to the origin, scales each edge, rounds by adding 0.5 and truncating toward
     * zero, then moves back; a scale of exactly 1 leaves the rect untouched.
     */
    public static void scaleRectAboutCenter(Rect r, float scale) {
        if (scale != 1.0f) {
            int cx = r.centerX();
            int cy = r.centerY();
            r.offset(-cx, -cy);
            r.left = (int) ((((float) r.left) * scale) + 0.5f);
            r.top = (int) ((((float) r.top) * scale) + 0.5f);
            r.right = (int) ((((float) r.right) * scale) + 0.5f);
            r.bottom = (int) ((((float) r.bottom) * scale) + 0.5f);
            r.offset(cx, cy);
        }
    }

    /**
     * No-op for a null activity. Clears the translucent status and navigation flags, which would
     * otherwise keep the colour from showing, opts into drawing the bar backgrounds, then sets the
     * colour. Any Exception or NoSuchMethodError is swallowed.
     */
    public static void setStatusColor(Activity activity, int color) {
        if (activity != null)
            try {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } catch (Exception | NoSuchMethodError e) {
            }
    }

    /**
     * isChecked is unboxed, so it must be non-null. With no change listener the state is set
     * directly. Otherwise the listener is detached, the state is set, and the listener is
     * reattached from a newly started thread, so there is a short window after return with no
     * listener attached.
     */
    public static void setCheckBoxPreferenceCheck(final TwoStatePreference preference, Boolean isChecked) {
        final Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        if (listener != null) {
            preference.setOnPreferenceChangeListener(null);
        } else {
            preference.setChecked(isChecked);
            return;
        }

        preference.setChecked(isChecked);
        // restore the listener later so the change above does not notify it
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        preference.setOnPreferenceChangeListener(listener);
                    }
                }
        ).start();
    }
}

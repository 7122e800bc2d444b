/*
 * Loads an icon theme and draws app icons with it. setThemePackage maps a theme package name to a
 * resource package and an appfilter name, opens that package's context and fills the backgrounds,
 * mask, overlay, per-component icon names and scale; getIconBackgroundDrawable then picks from
 * those backgrounds. The static mergeBitmap and maskBitmap draw an icon onto a background under a
 * mask. Both use maskOutRect, the mask opening, which whichever of them first runs with a mask
 * measures while it still has zero width. getThemePackageName caches the chosen theme package in
 * S_THEME_PKG, and mergeBitmap checks it to decide whether to warp the icon for the cube theme.
 */
package launcher.d3d.droid13.launcher.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;


import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.io.ByteStreamsKt;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.IconNormalizer;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.task.PrefsHelper;
import app.util.ScreenUtils;
import app.gesture.LauncherUtils;

public final class LauncherThemeUtil {
    public Context mContext;
    /**
     * Theme package applied most recently; setThemePackage returns at once when asked for the same
     * name again, so nothing is reloaded.
     */
    public String mCurrentPkg;
    /**
     * Name of the appfilter xml, looked up first as an xml resource and then as an asset with .xml
     * appended; it is "appfilter" unless the package maps to a built-in one.
     */
    public String mAppFilter;
    /**
     * Package whose resources supply the theme: this app's own package for built-in and fallback
     * themes, or the theme package itself for any other installed one.
     */
    public String mPackageName;
    /**
     * True only when the requested package is neither installed nor one of the built-in names, so
     * the launcher's own Android L appfilter stands in.
     */
    public boolean mIsZipTheme;
    /**
     * When false, iconback drawables are tried first and the appfilter is read only if there are
     * none; when true, the appfilter alone supplies backgrounds.
     */
    public boolean mApplyTheme;
    /**
     * Set at the end of setThemePackage; it is not set when opening the package context or reading
     * the appfilter throws.
     */
    public boolean isThemeInitFinish;
    public Context mSkinContext;
    /** The icon backgrounds of the theme, in the order the theme lists them. */
    public List<Drawable> mDrawableList;
    /** Component ("pkg/cls") to drawable name, from the appfilter's items. */
    public final HashMap<String, String> mComponentIcons = new HashMap<>();
    public Drawable mIconMask;
    public Drawable mIconUpon;
    /**
     * Factor from the appfilter's scale tag; setThemePackage does not reset it, so a theme without
     * that tag keeps the previous theme's value.
     */
    public float mIconScale = 1f;

    /**
     * Offsets of the mask opening's center from the bitmap center, as fractions of the mask size;
     * mergeBitmap sets them together with maskOutRect and turns them into pixel shifts of the
     * icon.
     */
    public static float sCenterOffsetScaleY = 0.0f;
    public static float sCenterOffsetScaleX = 0.0f;
    /**
     * Zero width means not measured yet; once it is measured, the same rect is used for every
     * later mask.
     */
    public static Rect maskOutRect = new Rect();
    /**
     * Inverted mask kept by maskBitmap when it measures maskOutRect and drawn, tinted, under the
     * icon in its unclipped branch; it stays null if mergeBitmap did the measuring.
     */
    private static BitmapDrawable sBackgroundIconBelow = null;
    public static String S_THEME_PKG = "";

    /**
     * Builds a bitmap of the icon's size: def stretched over it (tinted when zipMaskEnable), then
     * the icon either cut by the mask or shrunk, then lightBg stretched on top. Without a usable
     * def, lightBg is returned as it is; without a usable icon, the result is null. The icon
     * passed in is recycled unless the cube theme replaced it with drawFlippedBitmap's copy, so
     * callers must not reuse it.
     */
    public static Bitmap mergeBitmap(Context context, Bitmap def, Bitmap icon, Bitmap lightBg, Bitmap mask, float factor, boolean zipMaskEnable) {
        if (def == null || def.isRecycled()) {
            return lightBg;
        }
        if (icon == null || icon.isRecycled()) {
            return null;
        }
        if (lightBg != null && lightBg.isRecycled()) {
            return null;
        }
        // Becomes 1 when the icon is to be shrunk rather than cut; the mask step is then skipped
        // and the icon is drawn into iconDstRect.
        int featureScale = 0;
        Bitmap newBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        // Giving the inputs the density of the new bitmap keeps density scaling out of the draws
        // below.
        def.setDensity(newBitmap.getDensity());
        if (mask != null) {
            mask.setDensity(newBitmap.getDensity());
        }
        if (lightBg != null) {
            lightBg.setDensity(newBitmap.getDensity());
        }
        // Runs only while maskOutRect is unmeasured; later masks, even of another size, reuse the
        // result.
        if (maskOutRect.width() == 0 && mask != null) {
            // measure the opaque area of the mask and how far its center lies from the bitmap center
            Bitmap newMaskBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(newMaskBitmap);
            maskCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // Filling with white and erasing with DST_OUT leaves pixels only where the mask is
            // transparent, so the bounds taken here are those of the mask's transparent area.
            maskCanvas.drawColor(-1);
            Paint maskPaint = new Paint();
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            maskCanvas.drawBitmap(mask, 0, 0, maskPaint);
            maskOutRect = IconNormalizer.getInstance(LauncherApplication.getContext()).getMinBound(newMaskBitmap)[0];
            maskOutRect.top = maskOutRect.top - 1;
            maskOutRect.left = maskOutRect.left - 1;
            maskOutRect.right = maskOutRect.right + 1;
            maskOutRect.bottom = maskOutRect.bottom + 1;
            // Example: a mask 100 high with maskOutRect top 19 and bottom 91 (height 72) gives (36
            // + 19) / 100 − 0.5 = 0.05, so the opening's center lies 5% of the height below the
            // middle.
            LauncherThemeUtil.sCenterOffsetScaleY = ((maskOutRect.height() >> 1) + maskOutRect.top) * 1.0f
                    / mask.getHeight() - 0.5f;
            LauncherThemeUtil.sCenterOffsetScaleX = ((maskOutRect.width() >> 1) + maskOutRect.left) * 1.0f
                    / mask.getWidth() - 0.5f;
        }

        float factorByMask = factor;
        boolean isZipTheme = maskOutRect.width() != 0 && mask != null;
        if (isZipTheme) {
            IconNormalizer normalizer = IconNormalizer.getInstance(LauncherApplication.getContext());
            Rect[] backRect = normalizer.getMinBound(icon);
            float[] ruleAndScale = Utilities.isIOSRuleAndScaleIcon(icon, 0);
            // The opening's share of the mask divided by the content's share of the icon, taking
            // the larger of width and height. Example: an opening of 160 in 200 (0.8) and content
            // of 160 in 192, with getmMaxSize at least 192 (0.833), give 0.96.
            factorByMask = Math.max(maskOutRect.width() * 1.0f / mask.getWidth()
                            / (backRect[0].width() * 1.0f / Math.min(normalizer.getmMaxSize(), icon.getWidth())),
                    maskOutRect.height() * 1.0f / mask.getHeight()
                            / (backRect[0].height() * 1.0f / Math.min(normalizer.getmMaxSize(), icon.getHeight())));
            // For the cube theme, element 2 equal to 1 fixes the factor at 0.6, otherwise element
            // 0 equal to 1 adds 0.08; the 0.8 shrink below can still follow, turning 0.6 into
            // 0.48.
            if (TextUtils.equals(S_THEME_PKG, "launcher.d3d.droid13.launcher.cube_3d_theme")) {
                if (ruleAndScale[2] == 1) {
                    factorByMask = 1f * 0.6f;
                } else if (ruleAndScale[0] == 1) {
                    factorByMask += 0.08f;
                }
            }
            // An icon whose element 0 is not 1 is shrunk to 80% and marked with featureScale, so
            // the mask does not cut it.
            if (ruleAndScale[0] != 1) {
                factorByMask = 0.8f * factorByMask;
                featureScale = 1;
            }

        }

        Canvas canvas = new Canvas(newBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint localPaint = new Paint();

        int w1 = def.getWidth();
        int h1 = def.getHeight();
        int w2 = icon.getWidth();
        int h2 = icon.getHeight();
        // Rounded up, so 192 × 0.96 = 184.32 gives 185; the icon is drawn at this size, centered
        // and shifted by the offsets, before masking.
        int backWidth = (int) Math.ceil(w2 * factorByMask);
        int backHeight = (int) Math.ceil(h2 * factorByMask);

        Rect defSrc = new Rect(0, 0, w1, h1);
        Rect defDst = new Rect(0, 0, w2, h2);
        Rect iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        // Uses factor, not factorByMask, and truncates: an icon of 192 with factor 0.8 gives 153
        // and the rect (19, 19, 172, 172).
        int iconDstWidth = (int) (icon.getWidth() * factor);
        int iconDstHeight = (int) (icon.getHeight() * factor);
        Rect iconDstRect = new Rect((w2 - iconDstWidth) / 2, (h2 - iconDstHeight) / 2, (w2 + iconDstWidth) / 2,
                (h2 + iconDstHeight) / 2);

        int offsetX = 0;
        int offsetY = 0;
        if (mask != null) {
            // Rounded up: 192 × 0.05 = 9.6 moves the icon 10 pixels down, centering it on the
            // opening rather than on the bitmap.
            offsetY = (int) Math.ceil(h2 * LauncherThemeUtil.sCenterOffsetScaleY);
            offsetX = (int) Math.ceil(w2 * LauncherThemeUtil.sCenterOffsetScaleX);
        }
        Rect backDstRect = new Rect((w2 - backWidth) / 2 + offsetX, (h2 - backHeight) / 2 + offsetY,
                (w2 + backWidth) / 2 + offsetX, (h2 + backHeight) / 2 + offsetY);

        // SRC_IN keeps def's alpha but paints it in the icon's border color; when getBorderColor
        // returns the one fixed value compared here, the dominant color is used instead.
        if (zipMaskEnable) {
            int borderColor = LauncherUtils.getBorderColor(icon);
            if (borderColor == -15584170) {
                borderColor = LauncherUtils.getDominantColor(icon);
            }
            localPaint.setColorFilter(new PorterDuffColorFilter(borderColor, PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(def, defSrc, defDst, localPaint);
        localPaint.setColorFilter(null);

        Bitmap newIcon = icon;
        // Uses the preference-backed name; a failure in drawFlippedBitmap keeps the original icon.
        if (TextUtils.equals(getThemePackageName(context), "launcher.d3d.droid13.launcher.cube_3d_theme")) {
            try {
                newIcon = drawFlippedBitmap(context, icon);
            } catch (Exception e) {
                // keep the unflipped icon
            }
        }
        Bitmap maskedIcon = newIcon;
        // A recycled mask skips this step, and the icon is then drawn as it is.
        if (newIcon != null && mask != null && !mask.isRecycled()) {
            int iw = newIcon.getWidth();
            int ih = newIcon.getHeight();

            Bitmap tempBitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            Canvas temp = new Canvas(tempBitmap);
            temp.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint tempPaint = new Paint();

            int mw_mask = mask.getWidth();
            int mh_mask = mask.getHeight();
            Rect iconRect = new Rect(0, 0, iw, ih);
            temp.drawBitmap(newIcon, iconRect, backDstRect, tempPaint);

            if (featureScale == 0) {
                // cut the icon to the shape of the mask
                Rect maskRect = new Rect(0, 0, mw_mask, mh_mask);
                tempBitmap.setHasAlpha(true);
                // DST_OUT erases the icon wherever the mask, stretched over the whole bitmap, is
                // opaque.
                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                temp.drawBitmap(mask, maskRect, new Rect(0, 0, iw, ih), tempPaint);
            }
            // Once drawn into tempBitmap, the input or its warped copy is no longer needed; the
            // check at the end then finds it already recycled.
            if (!newIcon.isRecycled()) {
                newIcon.recycle();
            }
            maskedIcon = tempBitmap;
        }
        // A masked, unshrunk icon was already scaled into backDstRect, so it is copied at full
        // size; any other icon is scaled into iconDstRect.
        if (mask == null || featureScale != 0) {
            canvas.drawBitmap(maskedIcon, iconSrcRect, iconDstRect, localPaint);
        } else {
            canvas.drawBitmap(maskedIcon, iconSrcRect, iconSrcRect, localPaint);
        }

        if (lightBg != null) {
            w2 = lightBg.getWidth();
            h2 = lightBg.getHeight();
            canvas.drawBitmap(lightBg, new Rect(0, 0, w2, h2), defDst, localPaint);
        }

        // Releases the input when no mask step has done so.
        if (!newIcon.isRecycled()) {
            newIcon.recycle();
        }

        return newBitmap;
    }

    /**
     * Loads the theme package from default shared preferences on first use and caches it. When
     * none is stored, a default chosen from the launcher-variant flags is written through
     * PrefsHelper and cached. The flags are checked in order, so the Mi flag wins over the others,
     * and AndroidP is used when no flag is set.
     */
    public static String getThemePackageName(Context context) {
        if (TextUtils.isEmpty(S_THEME_PKG)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

            String defPkgName = "launcher.d3d.droid13.launcher.AndroidP";
            if (Utilities.IS_MI_LAUNCHER) {
                defPkgName = "launcher.d3d.droid13.launcher.Mi10";
            } else if (Utilities.IS_NOTE_LAUNCHER) {
                defPkgName = "launcher.d3d.droid13.launcher.galaxy";
            } else if (Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER) {
                defPkgName = "launcher.d3d.droid13.launcher.3dLive";
            } else if (Utilities.IS_3D_DROID_LAUNCHER) {
                defPkgName = "launcher.d3d.droid13.launcher.cube_3d_theme";
            }
            S_THEME_PKG = sp.getString("pref_theme_package_name", "");
            if (TextUtils.isEmpty(S_THEME_PKG)) {
                PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), "pref_theme_package_name", defPkgName);
                S_THEME_PKG = defPkgName;
            }

        }
        return S_THEME_PKG;
    }

    /**
     * Warps the icon with a 1×1 bitmap mesh onto a new bitmap of the same size, using the content
     * bounds from getMinBound.
     */
    public static Bitmap drawFlippedBitmap(Context context, Bitmap mIcon) {
        Bitmap image = Bitmap.createBitmap(mIcon.getWidth(), mIcon.getHeight(), Bitmap.Config.ARGB_8888);
        Rect[] rects = IconNormalizer.getInstance(context).getMinBound(mIcon);
        Rect r = rects[0];
        Canvas canvas = new Canvas(image);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int width = mIcon.getWidth();
        int halfHeight = mIcon.getHeight();
        int hraw = r.top / 2;
        // Moves the whole mesh down by half of the content's top inset.
        canvas.translate(0, hraw);
        float mesh[] = new float[(halfHeight + 1) * (width + 1) * 2];
        int index = 0;
        // The loop steps equal the other side, so for a square icon only the four corners are
        // visited: the 2×2 vertices that a 1×1 mesh needs. Left corners stay put; right corners
        // rise by the top inset and take x = (width − left) / contentWidth × (width − left).
        // Example: side 100 and content (10, 10, 90, 90) give right corners at x 101.25, y −10 and
        // 90, plus 5 from the translate.
        for (int h = 0; h <= halfHeight; h += width) {
            for (int w = 0; w <= width; w += halfHeight) {
                if (w <= rects[0].left) {
                    mesh[index++] = w;
                    mesh[index++] = h;
                } else {
                    mesh[index++] = (width - rects[0].left) * 1.0f / rects[0].width()
                            * (w - rects[0].left);
                    mesh[index++] = h - rects[0].top;

                }
            }
        }
        canvas.drawBitmapMesh(mIcon, 1, 1, mesh, 0, null, 0,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return image;
    }

    /**
     * Maps the name to a resource package and an appfilter, opens that package's context, clears
     * the previous theme's backgrounds, mask, overlay and component icons, then reloads them and
     * the scale. NameNotFoundException comes from opening the context; IOException and
     * SAXException come from reading the appfilter.
     */
    public final void setThemePackage(Context context, String curPkgName) throws PackageManager.NameNotFoundException,
            IOException, SAXException {
        mContext = context;
        if (TextUtils.equals(mCurrentPkg, curPkgName)) {
            return;
        }
        mCurrentPkg = curPkgName;
        mAppFilter = "appfilter";
        mIsZipTheme = false;
        boolean enable = ScreenUtils.isChineseLanguage;
        try {
            // enable becomes true when the package is installed and false when the lookup fails.
            context.getPackageManager().getPackageInfo(curPkgName, PackageManager.GET_ACTIVITIES);
            enable = true;
        } catch (Exception e) {
            enable = false;
        }
        // An uninstalled package outside this built-in list falls back to the launcher's own
        // resources. Names starting with com.oro are not in the list, so they reach their branches
        // below only when installed.
        if (!enable && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Native")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.AndroidP")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_ROUND")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Mi10")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Mi10_UNBOUNDED")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_SQUARE") && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_SQUIRCLE")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.galaxy") && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.3dLive")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.cube_3d_theme")
                && !TextUtils.equals(curPkgName, "com.welrovan.theme.wallpaper_adapter")
                && !TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_TEARDROP")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_l";
            mIsZipTheme = true;
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_SQUARE")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_square";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_SQUIRCLE")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_squircle";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_TEARDROP")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_teardrop";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Mi10")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_mi10";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Mi10_UNBOUNDED")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_m10_unbounded";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Native")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_l";
        } else if (TextUtils.equals(curPkgName, "com.oro.launcher.o")
                || TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.Android_ROUND")
                || TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.AndroidP")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_o_round";
        } else if (TextUtils.equals(curPkgName, "com.oro.launcher.o.teardrop")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_teardrop";
        } else if (TextUtils.equals(curPkgName, "com.oro.launcher.o.s8")
                || TextUtils.equals(curPkgName, "com.oro.launcher.o.s8_no_unity")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_s8";
        } else if (TextUtils.equals(curPkgName, "com.oro.launcher.o.ios")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_ios";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.galaxy")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_s";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.3dLive")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_3d";
        } else if (TextUtils.equals(curPkgName, "launcher.d3d.droid13.launcher.cube_3d_theme")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_cube_3d";
        } else if (TextUtils.equals(curPkgName, "com.welrovan.theme.wallpaper_adapter")) {
            this.mPackageName = context.getPackageName();
            mAppFilter = "appfilter_android_wallpaper_adapter";
        } else {
            // Any other installed package supplies its own resources, read through the default
            // appfilter name.
            this.mPackageName = curPkgName;
        }
        this.mSkinContext = context.createPackageContext(this.mPackageName, Context.CONTEXT_IGNORE_SECURITY);

        if (this.mSkinContext == null) {
            this.mSkinContext = context;
        }
        mDrawableList = null;
        mComponentIcons.clear();
        mIconMask = null;
        mIconUpon = null;

        // Without mApplyTheme the appfilter is only a fallback for themes that ship no iconback
        // drawables.
        if (!mApplyTheme) {
            initByDrawable();
            if (this.mDrawableList == null || this.mDrawableList.size() == 0) {
                initByAppfilter(mAppFilter);
            }
        } else {
            initByAppfilter(mAppFilter);
        }
        // Reopens the appfilter to read its scale; a bad factor or parse error is printed and the
        // previous scale is kept.
        try {
            parseIconCfgFromXML();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isThemeInitFinish = true;
    }

    /** The backgrounds that the theme ships as drawables named iconback, iconback1, ... */
    public final void initByDrawable() {
        mDrawableList = new ArrayList<>();
        Resources res = mSkinContext.getResources();
        // Tries iconback and iconback1 to iconback9; names that don't resolve are skipped, so the
        // list holds 0 to 10 drawables.
        for (int i = 0; i < 10; i++) {
            int id = res.getIdentifier(i == 0 ? "iconback" : "iconback" + i, "drawable",
                    mPackageName);
            if (id != 0) {
                mDrawableList.add(res.getDrawable(id));
            }
        }
    }

    /** Reads the theme's appfilter: backgrounds, mask, overlay, scale and per-app icons. */
    public final void initByAppfilter(String appFilter) throws IOException, SAXException {
        // Reuses a list that initByDrawable created, so appfilter backgrounds are appended to it.
        if (mDrawableList == null) {
            mDrawableList = new ArrayList<>();
        }
        XmlPullParser parser = appFilterParser(appFilter);
        // With no appfilter resource or asset, the lists stay as they are.
        if (parser == null) {
            return;
        }
        try {
            Resources res = mSkinContext.getResources();
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT;
                 type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("iconback".equals(tag)) {
                    // Every attribute of an iconback tag counts as a drawable name, whatever the
                    // attribute is called; names that resolve to nothing are dropped.
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        Drawable d = drawable(res, parser.getAttributeValue(i));
                        if (d != null) {
                            mDrawableList.add(d);
                        }
                    }
                } else if ("iconmask".equals(tag)) {
                    // A later iconmask or iconupon tag replaces an earlier one, even with null
                    // when its img1 does not resolve.
                    mIconMask = drawable(res, parser.getAttributeValue(null, "img1"));
                } else if ("iconupon".equals(tag)) {
                    mIconUpon = drawable(res, parser.getAttributeValue(null, "img1"));
                } else if ("item".equals(tag)) {
                    String component = parser.getAttributeValue(null, "component");
                    String name = parser.getAttributeValue(null, "drawable");
                    if (component != null && name != null && component.startsWith("ComponentInfo{")
                            && component.endsWith("}")) {
                        // Cuts off the 14 characters of "ComponentInfo{" and the closing brace, so
                        // "ComponentInfo{com.a/com.a.Main}" is stored as "com.a/com.a.Main". A
                        // repeated component keeps its last name.
                        mComponentIcons.put(component.substring(14, component.length() - 1), name);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            // Parse errors surface as SAXException, one of the declared exceptions.
            throw new SAXException(e);
        }
    }

    /** Reads the icon scale of the theme's appfilter. */
    public final void parseIconCfgFromXML() throws IOException, XmlPullParserException {
        XmlPullParser parser = appFilterParser(mAppFilter);
        if (parser == null) {
            return;
        }
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT;
             type = parser.next()) {
            // A later scale tag overrides an earlier one; "0.85" becomes 0.85, and a non-numeric
            // factor throws NumberFormatException to the caller.
            if (type == XmlPullParser.START_TAG && "scale".equals(parser.getName())) {
                String factor = parser.getAttributeValue(null, "factor");
                if (factor != null) {
                    mIconScale = Float.parseFloat(factor);
                }
            }
        }
    }

    /** The appfilter of the theme: its xml resource, or assets/appfilter.xml of a theme app. */
    private XmlPullParser appFilterParser(String appFilter) throws IOException {
        Resources res = mSkinContext.getResources();
        // An xml resource of that name in the theme package wins over an asset.
        int id = res.getIdentifier(appFilter, "xml", mPackageName);
        if (id != 0) {
            return res.getXml(id);
        }
        // The asset is read fully into memory before parsing, and the stream is closed on every
        // path; a missing asset or a parser setup failure gives null.
        try (InputStream in = mSkinContext.getAssets().open(appFilter + ".xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(ByteStreamsKt.readBytes(in)), null);
            return parser;
        } catch (IOException | XmlPullParserException e) {
            return null;
        }
    }

    private Drawable drawable(Resources res, String name) {
        if (name == null) {
            return null;
        }
        // An identifier of 0 means the name is not in the theme package, and null is returned.
        int id = res.getIdentifier(name, "drawable", mPackageName);
        return id == 0 ? null : res.getDrawable(id);
    }

    /** A background of the theme for the given item; the first one when key is null. */
    public final Drawable getIconBackgroundDrawable(Object key) {
        if (mDrawableList == null || mDrawableList.isEmpty()) {
            return null;
        }
        // The remainder lies between −(size − 1) and size − 1, so its absolute value is always a
        // valid index and one key always gets the same background. Example: hash −7 with 3
        // backgrounds gives −7 % 3 = −1, so index 1.
        int index = key == null ? 0 : Math.abs(key.hashCode() % mDrawableList.size());
        return mDrawableList.get(index);
    }

    /**
     * Fits the icon to the mask's opening on a new bitmap of the icon's size, with customBg
     * stretched on top when given. Without a usable mask, the icon itself is returned. Elements 0
     * and 2 of the array from Utilities.isHUAWEIRuleAndScaleIcon choose between two drawings, and
     * element 3 supplies a tint color.
     */
    public static Bitmap maskBitmap(Bitmap icon, Bitmap mask, Bitmap customBg) {
        if (mask == null ||
                (mask != null && mask.isRecycled())) {
            return icon;
        }

        float[] ruleAndScale = Utilities.isHUAWEIRuleAndScaleIcon(icon);
        // Measures maskOutRect as mergeBitmap does, but also keeps the inverted mask as
        // sBackgroundIconBelow and leaves the center offsets unchanged.
        if (maskOutRect.width() == 0) {

            Bitmap newMaskBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newMaskBitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawColor(-1);
            Paint localPaint = new Paint();
            localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(mask, 0, 0, localPaint);
            Resources mSkinResources = LauncherApplication.getContext().getResources();
            LauncherThemeUtil.sBackgroundIconBelow = new BitmapDrawable(mSkinResources, newMaskBitmap);

            IconNormalizer normalizer = IconNormalizer.getInstance(LauncherApplication.getContext());
            Rect[] backRect = normalizer.getMinBound(newMaskBitmap);
            maskOutRect = backRect[0];
            maskOutRect.top = maskOutRect.top - 1;
            maskOutRect.left = maskOutRect.left - 1;
            maskOutRect.right = maskOutRect.right + 1;
            maskOutRect.bottom = maskOutRect.bottom + 1;
        }

        float factorX = 1, factorY = 1;
        // factorX takes the larger and factorY the smaller of the width and height ratios of
        // opening share to content share; both stay 1 when maskOutRect has zero width.
        if (maskOutRect.width() != 0) {
            IconNormalizer normalizer = IconNormalizer.getInstance(LauncherApplication.getContext());
            Rect[] backRect = normalizer.getMinBound(icon);
            float factorByMaskX = maskOutRect.width() * 1.0f / mask.getWidth()
                    / (backRect[0].width() * 1.0f / icon.getWidth());
            float factorByMaskY = maskOutRect.height() * 1.0f / mask.getHeight()
                    / (backRect[0].height() * 1.0f / icon.getHeight());

            factorX = Math.max(factorByMaskX, factorByMaskY);
            factorY = Math.min(factorByMaskX, factorByMaskY);
        }
        Canvas canvas = new Canvas();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Rect bounds = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        Bitmap croppedBitmap;
        // In this branch the icon is scaled by factorX about the center, and DST_OUT then cuts
        // away whatever the opaque mask covers.
        if (ruleAndScale[0] > 0 && ruleAndScale[2] != 1) {
            BitmapDrawable drawable = new BitmapDrawable(icon);
            drawable.setBounds(bounds);
            croppedBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(croppedBitmap);
            canvas.save();
            canvas.scale(factorX, factorX, bounds.width() / 2, bounds.height() / 2);
            drawable.draw(canvas);
            canvas.restore();
            BitmapDrawable maskDrawable = new BitmapDrawable(mask);
            maskDrawable.setBounds(bounds);
            maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            maskDrawable.draw(canvas);
            if (customBg != null) {
                int wfbg = customBg.getWidth();
                int hfbg_mask = customBg.getHeight();
                canvas.drawBitmap(customBg, new Rect(0, 0, wfbg, hfbg_mask), bounds, null);
            }
            return croppedBitmap;
        } else {
            BitmapDrawable drawable = new BitmapDrawable(icon);
            drawable.setBounds(bounds);
            croppedBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(croppedBitmap);
            canvas.save();
            // In this branch the icon is not cut. The inverted mask, tinted via SRC_ATOP so that
            // its alpha is kept, is drawn at full size because the scale comes after it; its color
            // filter and xfermode stay set on the shared drawable.
            if (LauncherThemeUtil.sBackgroundIconBelow != null) {
                LauncherThemeUtil.sBackgroundIconBelow.setBounds(bounds);
                LauncherThemeUtil.sBackgroundIconBelow.setColorFilter((int) ruleAndScale[3], PorterDuff.Mode.SRC_ATOP);
                LauncherThemeUtil.sBackgroundIconBelow.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                LauncherThemeUtil.sBackgroundIconBelow.draw(canvas);
            }
            // Example: factorY 0.95 shrinks the icon to 0.76 of its size about the center.
            canvas.scale(factorY * 0.8f, factorY * 0.8f, bounds.width() / 2, bounds.height() / 2);
            drawable.draw(canvas);
            canvas.restore();
            if (customBg != null) {
                int wfbg = customBg.getWidth();
                int hfbg_mask = customBg.getHeight();
                canvas.drawBitmap(customBg, new Rect(0, 0, wfbg, hfbg_mask), bounds, null);
            }
            return croppedBitmap;
        }
    }
}

/*
 * Static helpers for bitmaps, devices and windows. They render a drawable into a fixed-size square
 * bitmap through one shared canvas, check brand and API level, start activities without throwing,
 * and set status bar, fullscreen and cutout options on a window. Rendering depends on sizes and
 * paints that initCachedSizes stores in static fields, and drawToBitmap fills them on its first
 * call. Every caller shares these fields and the scratch canvas and rect, so rendering is
 * serialized on the canvas lock.
 */
package app.launcher.apps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public abstract class BitmapUtils {
    static {
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    }

    /**
     * The brand must exactly equal one of the two strings, with matching case.
     */
    public static boolean isXiaomiDevice() {
        String brand = Build.BRAND;
        return "Xiaomi".equals(brand) || "Redmi".equals(brand);
    }

    /**
     * Converts density-independent pixels to pixels and rounds to the nearest int, so 24 dp at
     * density 2.0 gives 48.
     */
    public static int dpToPx(float dpSize, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, metrics));
    }

    /**
     * Pins the intent to the activity it resolves to before starting it. If nothing resolves, or
     * the start throws, it falls back to a chooser with an empty title, and any failure there is
     * swallowed.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        ComponentName component = intent.resolveActivity(context.getPackageManager());
        if(component != null) {
            intent.setComponent(component);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }
        intent = Intent.createChooser(intent, "");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The vendor extra flag is tried by reflection first. Any missing class, field or method
     * throws and falls through to the plain visibility flags at the end.
     */
    public static void setStatusBarDarkMode(Activity activity) {
        Window window = activity.getWindow();
        if(window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                // The window must draw the system bar background without translucent status for
                // the light status bar flag to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                // This replaces every visibility flag rather than OR-ing the new one in.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            } catch (Exception e) {
            }
        }
        // Light status bar plus layout fullscreen
        activity.getWindow().getDecorView().setSystemUiVisibility(9216);
    }

    /**
     * Each flag is computed once when the class loads and cannot change while the process runs.
     */
    public static final boolean isApi34Plus = Build.VERSION.SDK_INT >= 34;
    public static final boolean isApi33Plus = Build.VERSION.SDK_INT >= 33;
    public static final boolean isApi31Plus = Build.VERSION.SDK_INT >= 31;
    public static final boolean isApi28Plus = Build.VERSION.SDK_INT >= 28;
    public static final boolean isApi27Plus = Build.VERSION.SDK_INT >= 27;
    public static final boolean isApi26Plus = Build.VERSION.SDK_INT >= 26;
    public static final boolean enabledFlagG = true;
    public static final boolean enabledFlagH = true;
    public static final boolean enabledFlagI = true;
    public static final boolean enabledFlagJ = true;
    /** The icon editor traces the outline of an icon before it puts the icon in a mask. */
    public static boolean shapeDetectionEnabled = true;

    /**
     * These shared paints keep default settings until initCachedSizes configures them.
     */
    public static final Paint blurPaint = new Paint();
    public static final Paint accentPaint = new Paint();
    public static final Paint highlightPaint = new Paint();
    /**
     * A value of -1 means the sizes are not loaded yet. drawToBitmap checks only iconWidth, and
     * initCachedSizes fills all four from one dimension.
     */
    public static int iconWidth = -1;
    public static int iconHeight = -1;
    public static int canvasWidth = -1;
    public static int canvasHeight = -1;
    public static final Paint grayPaint = new Paint();
    /**
     * These objects are reused by every render, which is why drawToBitmap holds the canvas lock
     * while it uses them.
     */
    public static final Rect boundsRect = new Rect();
    public static final Canvas scratchCanvas = new Canvas();

    static {
        scratchCanvas.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
        new Matrix();
        new Matrix();
        new Rect();
    }

    /**
     * Returns a new canvas-sized ARGB bitmap with d centred and fitted into the icon box, aspect
     * ratio kept. If allocating the bitmap throws an Error, it returns null.
     */
    public static Bitmap drawToBitmap(Drawable d, Context context) {
        synchronized (scratchCanvas) {
            if (BitmapUtils.iconWidth == -1) initCachedSizes(context);
            int _iw = BitmapUtils.iconWidth;
            int _ih = BitmapUtils.iconHeight;
            // A PaintDrawable is given the icon box as its intrinsic size, so the aspect step
            // below treats it as square.
            if (d instanceof PaintDrawable) {
                PaintDrawable drawable = (PaintDrawable) d;
                drawable.setIntrinsicWidth(_iw);
                drawable.setIntrinsicHeight(_ih);
            } else if (d instanceof BitmapDrawable) {
                BitmapDrawable drawable = (BitmapDrawable) d;
                Bitmap b = drawable.getBitmap();
                // A density of 0 means the bitmap records none. It is targeted at the display
                // density so its intrinsic size comes out in screen pixels.
                if (b != null && b.getDensity() == 0)
                    drawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
            int whd = d.getIntrinsicWidth();
            int hhd = d.getIntrinsicHeight();
            // Shrinks one side to keep the aspect ratio. A 200×100 drawable in a 96×96 box gives r
            // = 2.0 and a height of 48. Equal sides, or a non-positive size, keep the full box.
            if (whd > 0 && hhd > 0) {
                float r = whd / (hhd + 0.0F);
                if (whd > hhd) {
                    _ih = (int) (_iw / r);
                } else if (hhd > whd) {
                    _iw = (int) (_ih * r);
                }
            }
            int _cw = BitmapUtils.canvasWidth;
            int _ch = BitmapUtils.canvasHeight;
            Bitmap b = null;
            try {
                b = Bitmap.createBitmap(_cw, _ch, Bitmap.Config.ARGB_8888);
            } catch (Error e) {
            }

            {
                Canvas _c = BitmapUtils.scratchCanvas;
                _c.setBitmap(b);
                // These offsets centre the box: a 96 canvas with a height of 48 gives _oy = 24.
                int _ox = (_cw - _iw) / 2;
                int _oy = (_ch - _ih) / 2;

                try {
                    Rect _r = BitmapUtils.boundsRect;
                    // The drawable's bounds are saved and put back afterwards, so callers see them
                    // unchanged.
                    _r.set(d.getBounds());
                    d.setBounds(_ox, _oy, _ox + _iw, _oy + _ih);
                    _c.save();
                    _c.scale(1.0F, 1.0F, _cw / 2, _ch / 2);
                    d.draw(_c);
                    _c.restore();
                    d.setBounds(_r);
                    // Detaching the bitmap stops the shared canvas from keeping a reference to the
                    // returned bitmap.
                    _c.setBitmap(null);
                } catch (Exception ex) {
                }

                return b;
            }
        }
    }

    /**
     * getDimension returns the dimension in pixels, and it becomes both the canvas size and the
     * icon size. It also sets up a blur of 5 dp radius, two solid colours, and a gray paint at
     * saturation 0.2 and alpha 136 out of 255.
     */
    public static void initCachedSizes(Context ctx) {
        Resources res = ctx.getResources();
        float density = res.getDisplayMetrics().density;
        int _s = (int) res.getDimension(2131165330);
        canvasHeight = canvasWidth = _s;
        iconHeight = iconWidth = _s;
        blurPaint.setMaskFilter(new BlurMaskFilter(density * 5.0F, BlurMaskFilter.Blur.NORMAL));
        accentPaint.setColor(-15616);
        highlightPaint.setColor(-29184);
        ColorMatrix mx = new ColorMatrix();
        mx.setSaturation(0.2F);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(mx));
        grayPaint.setAlpha(136);
    }

    /**
     * Below API 28 nothing changes. From API 28 the edited attributes have to be set back on the
     * window before they apply.
     */
    public static void setShortEdgeCutoutMode(Window window) {
        if (isApi28Plus) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            androidx.transition.ApiCompatHelper.setCutoutModeShortEdges(attributes);
            window.setAttributes(attributes);
        }
    }

    /**
     * Makes the window fullscreen and ORs three layout bits into the existing visibility, so flags
     * set earlier survive. An exception is swallowed and leaves any steps already done in place.
     */
    public static void setImmersiveMode(Window window) {
        try {
            View decorView = window.getDecorView();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (isApi28Plus) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                androidx.transition.ApiCompatHelper.setCutoutModeShortEdges(attributes);
                window.setAttributes(attributes);
            }
        } catch (Exception ignored) {}
    }
}

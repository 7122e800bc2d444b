package launcher.d3d.droid13.launcher.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.d_2;
import androidx.core.content.res.ResourcesCompat;

import launcher.d3d.droid13.launcher.FastBitmapDrawable;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.asynchttp.ThreadPoolUtils;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/**
 * 红点Drawable，依赖只显示图标的Drawable
 */
public final class RedPointDrawable extends Drawable {

    /**
     * Wraps an icon drawable and, after setShowRedPoint, overlays a dot on its top-right corner.
     * Size, opacity, alpha and color filter all come from the wrapped drawable.
     */
    private final Context mContext;
    private final Drawable mDrawable;
    private volatile boolean mShowRedPoint;
    private volatile Drawable redPointDrawable;

    public RedPointDrawable(Context context, FastBitmapDrawable drawable) {
        mContext = context;
        mDrawable = drawable;
        // 设置画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.RED);

        ThreadPoolUtils.execute(new d_2(11, this, context));
    }

    /**
     * Fills the overlay image. Until it runs, redPointDrawable is null and draw() shows no dot
     * even when mShowRedPoint is set.
     */
    public static void initRedPointDrawable(RedPointDrawable redPointDrawable, Context context) {
        redPointDrawable.redPointDrawable = ResourcesCompat.getDrawable(context.getResources(), 2131232565, null);
        new Handler(Looper.getMainLooper()).post(redPointDrawable::invalidateSelf);
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Forwarded so the wrapped icon paints in the same rectangle that getBounds() reports for
        // the dot.
        super.setBounds(left, top, right, bottom);
        mDrawable.setBounds(left, top, right, bottom);
    }

    /**
     * Only sets the flag. Nothing in this class clears it again.
     */
    public void setShowRedPoint() {
        mShowRedPoint = true;
        invalidateSelf();
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        mDrawable.setBounds(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        mDrawable.draw(canvas);
        if (mShowRedPoint) {
            if (!SettingsActivity.isDefaultLauncher(mContext)) {
                // The dot is a 17dp square at the top-right. At 3x density 17dp is 51px, so bounds
                // (0,0)-(192,192) give a dot at (141,0)-(192,51).
                int mPointSize = Utilities.pxFromDp(17f, mContext.getResources().getDisplayMetrics());
                int left = super.getBounds().right - mPointSize;
                int top = super.getBounds().top;
                int right = super.getBounds().right;
                int bottom = super.getBounds().top + mPointSize;
                if (redPointDrawable != null) {
                    // The overlay bounds are rewritten on every draw, so the dot follows any
                    // resize of this drawable.
                    redPointDrawable.getBounds().set(left, top, right, bottom);
                    redPointDrawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return mDrawable.getOpacity();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        mDrawable.setColorFilter(cf);
    }
}

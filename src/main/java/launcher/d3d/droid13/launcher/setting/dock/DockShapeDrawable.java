/*
 * Draws a translucent dock background in one of five shapes, selected by mShape values 1 to 5; any
 * other value draws nothing. The layout is chosen once per draw. The landscape branch takes the
 * nav bar height off the width, and the portrait branch takes it off the height; mNavEnable
 * decides whether that happens. Orientation is captured once in the constructor, while color,
 * alpha, shape, nav flag and settings-page flag can be changed later. Each setter except
 * setColorFilter stores its value and calls invalidateSelf, so the next draw uses it.
 */
package launcher.d3d.droid13.launcher.setting.dock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.Utilities;

public final class DockShapeDrawable extends Drawable  {
    /**
     * Shape selector read by both switch statements in draw; values outside 1 to 5 match no case
     * and leave the canvas untouched.
     */
    private int mShape;
    private final Paint mPaint;
    private int mColor;
    private int mAlpha;
    private boolean mNavEnable;
    private final Paint mRectPaint;
    private final int mNavHeight;
    /**
     * Upper limit, out of 255, for the alpha of the black shadow strip drawn by shape 1.
     */
    private final int mDefaultAlpha = 88;
    /**
     * Set only in the constructor; if the device profile lookup throws, this stays false and the
     * portrait layout is used.
     */
    private boolean mIsLandscape = false;
    /**
     * When true, draw uses the portrait layout even on a landscape device.
     */
    private boolean mIsSettingPage = false;

    public DockShapeDrawable(Context context, int shape, int color, int alpha, boolean navEnable) {
        mShape = shape;
        mPaint = new Paint();
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mColor = color;
        mAlpha = alpha;
        mNavEnable = navEnable;
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.BLACK);
        mRectPaint.setAlpha(mDefaultAlpha);
        // Fixed at construction, so later changes to the nav bar size are not picked up.
        mNavHeight = Utilities.getNavBarHeight(context.getResources());
        try {
            mIsLandscape = LauncherAppState.getInstance(context).getInvariantDeviceProfile()
                         .getDeviceProfile(context).isLandscape;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        Paint paint = mPaint;
        // setColor also replaces the paint's alpha with the color's own alpha channel, so setAlpha
        // must come after it for mAlpha to take effect.
        paint.setColor(mColor);
        paint.setAlpha(mAlpha);
            // A landscape device outside the settings page uses the first switch; every other case
            // uses the portrait switch.
            if (mIsLandscape && !mIsSettingPage) {
                switch (mShape) {
                    case 1:
                        // Shape 1 always subtracts the nav height, whatever mNavEnable says. For
                        // example, width 1000 and nav 100 give 900, so the trapezoid spans x 450
                        // to 885 and narrows from a 120 inset at x 450 to a 30 inset at x 885.
                        width -= mNavHeight;
                        Path localPath = new Path();
                        localPath.moveTo(width / 2, height - 120);
                        localPath.lineTo(width / 2, 120);
                        localPath.lineTo(width - 15, 30);
                        localPath.lineTo(width - 15, height - 30);
                        localPath.close();
                        canvas.drawPath(localPath, paint);
                        // A 10 px strip next to the trapezoid's wide edge is painted in the dock
                        // color first, then covered by the same rectangle in translucent black.
                        RectF rectF = new RectF(width - 15, 30, width - 5, height - 30);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(width - 15, 30, width - 5, height - 30);
                        // The shadow alpha is min(mAlpha, 88). For example, mAlpha 50 gives 50,
                        // and mAlpha 200 gives 88. It is reset on every draw because mRectPaint
                        // keeps its last alpha.
                        if (mAlpha < mDefaultAlpha) {
                            mRectPaint.setAlpha(mAlpha);
                        } else {
                            mRectPaint.setAlpha(mDefaultAlpha);
                        }
                        canvas.drawRect(rectF, mRectPaint);
                        break;

                    case 2:
                        if (!mNavEnable) {
                            width = width - mNavHeight;
                        }
                        rectF = new RectF(0, 0, width, height);
                        canvas.drawRect(rectF, paint);
                        break;

                    // Rounded rectangle with 40 px corner radius, inset 15 px at the top and
                    // bottom.
                    case 3:
                        if (!mNavEnable) {
                            canvas.drawRoundRect(new RectF(0, 15, (width - mNavHeight), height - 15),40, 40, paint);
                        } else {
                            canvas.drawRoundRect(new RectF(0, 15, width, height - 15), 40, 40, paint);
                        }
                        break;

                    // Only the two left corners are rounded, each with a 40 px quadratic curve;
                    // the right side stays square.
                    case 4:
                        if (!mNavEnable) {
                            width = width - mNavHeight;
                        }
                        localPath = new Path();
                        localPath.moveTo(40, 0);
                        //第一个控制点所在的X座标
                        //第一个控制点所在的Y座标
                        //第二个端点所在的X座标
                        //第二个端点所在的Y座标
                        localPath.quadTo(0, 0, 0, 40);
                        localPath.lineTo(0, height - 40);
                        localPath.quadTo(0, height, 40, height);
                        localPath.lineTo(width, height);
                        localPath.lineTo(width, 0);
                        localPath.lineTo(width, 0);
                        localPath.lineTo(width / 2, 0);
                        localPath.close();
                        canvas.drawPath(localPath, paint);
                        break;

                    case 5:
                        if (!mNavEnable) {
                            width = width - mNavHeight;
                        }
                        // The oval spans x 0 to 2·width and y −0.4h to 1.4h. Starting at 90°
                        // (bottom) and sweeping 180° clockwise through the left gives the left
                        // half, bulging toward x 0. For example, width 900 and height 200 give an
                        // oval x 0–1800, y −80–280.
                        canvas.drawArc(new RectF(0, -height * 4 / 10, width * 2, height * 14 / 10), -270, 180, false, paint);
                        if (!mNavEnable) {
                            canvas.drawRect(new Rect(0, height, width, height + mNavHeight), paint);
                        }
                        break;
                }
            } else {
                switch (mShape) {
                    case 1:
                        Path localPath = new Path();
                        // Portrait shape 1, like landscape shape 1, always removes the nav height,
                        // here from the height.
                        height = height - mNavHeight;
                        localPath.moveTo(120, height / 2);
                        localPath.lineTo(width - 120, height / 2);
                        // The trapezoid runs from y = h/2, inset 120, down to y = h − 15, inset
                        // 30, widening toward the bottom.
                        localPath.lineTo(width - 30, height - 15);
                        localPath.lineTo(30, height - 15);
                        localPath.close();
                        canvas.drawPath(localPath, paint);
                        RectF rectF = new RectF(30, height - 15, width - 30, height - 5);
                        canvas.drawRect(rectF, paint);
                        rectF = new RectF(30, height - 15, width - 30, height - 5);
                        if (mAlpha < mDefaultAlpha) {
                            mRectPaint.setAlpha(mAlpha);
                        }  else {
                            mRectPaint.setAlpha(mDefaultAlpha);
                        }
                        canvas.drawRect(rectF, mRectPaint);
                        break;

                    case 2:
                        if (!mNavEnable) {
                            height = height - mNavHeight;
                        }
                        rectF = new RectF(0, 0, width, height);
                        canvas.drawRect(rectF, paint);
                        break;

                    case 3:
                        if (!mNavEnable) {
                            canvas.drawRoundRect(new RectF(15, 0, (width - 15), height - mNavHeight), 40, 40, paint);
                        } else {
                            canvas.drawRoundRect(new RectF(15, 0, (width - 15), height), 40, 40, paint);
                        }
                        break;

                    case 4:
                        if (!mNavEnable) {
                            // Same corner curves as the landscape shape, but here the two top
                            // corners are rounded and the bottom is square.
                            height = height - mNavHeight;
                        }
                        localPath = new Path();
                        localPath.moveTo(40, 0);
                        //第一个控制点所在的X座标
                        //第一个控制点所在的Y座标
                        //第二个端点所在的X座标
                        //第二个端点所在的Y座标
                        localPath.quadTo(0, 0, 0, 40);
                        localPath.lineTo(0, height);
                        localPath.lineTo(width, height);
                        localPath.lineTo(width, 40);
                        localPath.quadTo(width, 0, width - 40, 0);
                        localPath.lineTo(width / 2, 0);
                        localPath.close();
                        canvas.drawPath(localPath, paint);
                        break;

                    case 5:
                        if (!mNavEnable) {
                            height =  height - mNavHeight;
                        }
                        // The oval spans x −0.4w to 1.4w and y 0 to 2h. Starting at 180° and
                        // sweeping clockwise through the top gives a dome whose peak touches y 0.
                        // For example, width 1000 and height 300 give an oval x −400–1400, y
                        // 0–600.
                        canvas.drawArc(new RectF(-width * 4 / 10, 0, width * 14 / 10, height * 2), -180, 180, false, paint);
                        // Fills the strip of nav height directly below the dome, using the same
                        // paint.
                        if (mNavEnable) {
                            canvas.drawRect(new Rect(0, height, width, height + mNavHeight), paint);
                        }
                        break;
                }
            }
    }

    @Override
    public final int getOpacity() {
        // Always translucent, because every shape leaves transparent areas and the alpha is
        // variable.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Also feeds the shadow cap in shape 1, since the shadow alpha never exceeds mAlpha.
        mAlpha = alpha;
        invalidateSelf();
    }

    public final void setColor(int parseColor) {
        mColor = parseColor;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // The filter goes on mPaint only, so the shape-1 shadow strip is not filtered; no redraw
        // is requested.
        mPaint.setColorFilter(cf);
    }

    public final void setIsSetting(boolean isSetting) {
        mIsSettingPage = isSetting;
        invalidateSelf();
    }

    public final void setNavEnable(boolean navEnable) {
        mNavEnable = navEnable;
        invalidateSelf();
    }

    public final void setShape(int shape) {
        mShape = shape;
        invalidateSelf();
    }
}

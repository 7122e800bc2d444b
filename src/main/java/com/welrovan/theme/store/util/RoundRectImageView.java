/*
 * While ScreenUtils.roundEnabled is set, this ImageView draws its drawable itself inside a
 * rounded-rectangle clip shaped to the view's full bounds; otherwise it draws as a plain
 * ImageView. The clip path is cached in roundRectPath, dropped by onSizeChanged and rebuilt on the
 * next draw.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.theme.R;

import app.util.ScreenUtils;

public class RoundRectImageView extends ImageView {

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run when this line executes, so the dimension, truncated
        // to int, replaces the 14. A value of 0 makes onDraw fall back to the three fixed radii.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.app_icon_radius);
    }

    public int cornerRadius = 14;
    public final int radiusTopLeft = 14;
    public final int radiusRight = 14;
    public final int radiusBottom = 14;

    public Path roundRectPath;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundRectPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!ScreenUtils.roundEnabled) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int windowWidth = drawable.getIntrinsicWidth();
        int windowHeight = drawable.getIntrinsicHeight();

        // A zero intrinsic width or height leaves the view's content empty.
        if (windowWidth == 0 || windowHeight == 0) {
            return;
        }
        Matrix imageMatrix = getImageMatrix();
        if (imageMatrix == null && getPaddingTop() == 0 && getPaddingTop() == 0) {
            drawable.draw(canvas);
        } else {
            // Saving here and restoring to this count undoes the clip, translation and matrix, so
            // later drawing on this canvas is not affected.
            int saveCount = canvas.getSaveCount();
            canvas.save();

            // The path is built from the view size at first draw, and is built again after a
            // size change.
            if (roundRectPath == null) {
                roundRectPath = new Path();

                int tl;
                int tr;
                int bl;
                // The bottom-right corner also uses bl, so bl sets both bottom corners and tr sets
                // only the top-right.
                if (cornerRadius != 0) {
                    tl= cornerRadius;
                    tr= cornerRadius;
                    bl= cornerRadius;
                } else {
                    tl= radiusTopLeft;
                    tr= radiusRight;
                    bl= radiusBottom;
                }

                int tryWidth = getWidth();
                int tryHeight = getHeight();
                roundRectPath.reset();

                //顺时针绘制
                roundRectPath.moveTo(tl, 0);
                // For a 200x100 view with radius 14, the path starts at (14,0) and curves through
                // (0,0) to (0,14). It runs down to (0,86) and curves to (14,100), across to
                // (186,100), up through (200,86) to (200,14), and curves to (186,0). The corners
                // are quadratic curves, not circular arcs.
                roundRectPath.quadTo(0, 0, 0, tl);//左上角
                roundRectPath.lineTo(0, tryHeight - bl);
                roundRectPath.quadTo(0, tryHeight, bl, tryHeight);//左下角
                roundRectPath.lineTo(tryWidth - bl
                        , tryHeight);
                roundRectPath.quadTo(tryWidth, tryHeight, tryWidth, tryHeight - bl);//右下角
                roundRectPath.lineTo(tryWidth, tr);
                roundRectPath.quadTo(tryWidth, 0, tryWidth - tr, 0);//右上角
                roundRectPath.lineTo(tl, 0);
                roundRectPath.close();
            }

            // The clip is applied before the padding translation, so it follows the view's bounds
            // rather than the padded area.
            canvas.clipPath(roundRectPath);

            canvas.translate(getPaddingLeft(), getPaddingTop());

            if (imageMatrix != null) {
                canvas.concat(imageMatrix);
            }

            drawable.draw(canvas);

            canvas.restoreToCount(saveCount);
        }
    }
}

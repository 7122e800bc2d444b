/*
 * Rounded-corner frame for widget content, rounded to the system sheet radius. It paints either a
 * vertical two-color gradient or a supplied background clipped to a rounded rectangle, and
 * setBackgroundDrawable picks the mode. With no drawable, dispatchDraw fills the rounded path with
 * the gradient under the children. A bitmap is masked into the path in draw on a software layer,
 * and any other drawable becomes the normal view background clipped by the path. The paint, path
 * and rectangle are shared and reused on every frame.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.Themes;

public class OSWidgetContainer extends FrameLayout {
    int radius;
    final RectF drawRoundRect = new RectF();
    /**
     * Built lazily at the first gradient draw from the size and colors at that moment, then
     * reused. Only setBackgroundDrawable(null) discards it, so colors must be set before the first
     * draw.
     */
    LinearGradient gradient;
    PorterDuffXfermode porterDuffXfermode;
    PaintFlagsDrawFilter paintFlagsDrawFilter;
    private int startColor = -65536;
    private int endColor = -256;
    final Paint paint = new Paint(5);
    /**
     * Background held by this class. When it is non-null, draw clips or masks to the rounded path
     * instead of painting the gradient.
     */
    private Drawable backgroundDrawable;
    final Path path = new Path();

    /**
     * Instantiates a new OS widget container.
     *
     * @param context      the context
     * @param attributeSet the attribute set
     */
    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        radius = getResources().getDimensionPixelSize(R.dimen.system_on_sheet_radius);
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, 3);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Instantiates a new OS widget container.
     *
     * @param context      the context
     * @param attributeSet the attribute set
     * @param defStyleAttr the default style attribute
     */
    public OSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (backgroundDrawable == null) {
            if (gradient == null) {
                paint.setShader(gradient = new LinearGradient(((float) getWidth()) / 2.0f, 0.0f,
                                ((float) getWidth()) / 2.0f,
                                getHeight(), startColor,
                                endColor, Shader.TileMode.CLAMP));
            }
            drawRoundRect.top = 0.0f;
            drawRoundRect.left = 0.0f;
            drawRoundRect.right = getWidth();
            drawRoundRect.bottom = getHeight();
            Themes.setRoundPath(path, drawRoundRect, radius);
            canvas.drawPath(path, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (backgroundDrawable != null) {
            drawRoundRect.top = 0.0f;
            drawRoundRect.left = 0.0f;
            drawRoundRect.right = getWidth();
            drawRoundRect.bottom = getHeight();
            // reset clears the gradient shader and any xfermode left from the previous frame, so
            // the mask path is filled with a plain paint.
            paint.reset();
            canvas.setDrawFilter(paintFlagsDrawFilter);
            Themes.setRoundPath(path, drawRoundRect, radius);
            if (backgroundDrawable instanceof BitmapDrawable) {
                canvas.drawPath(path, paint);
                // SRC_IN keeps the bitmap only where the path was just drawn, which rounds its
                // corners. This relies on the software layer set in setBackgroundDrawable.
                paint.setXfermode(porterDuffXfermode);
                canvas.drawBitmap(
                        ((BitmapDrawable) backgroundDrawable).getBitmap(), null, drawRoundRect, paint);
            } else {
                // Other drawables are painted by super.draw as the view background, so this clip
                // rounds the background and the children alike.
                canvas.clipPath(path);
            }
        }
        super.draw(canvas);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        // Clearing the inherited background first stops a bitmap from also being drawn unclipped
        // by the view itself.
        super.setBackgroundDrawable(null);
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                // The view has no view background here, so it must be told to draw for draw to run
                // the mask.
                setWillNotDraw(false);
                backgroundDrawable = drawable;
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                return;
            }
            backgroundDrawable = drawable;
            super.setBackgroundDrawable(drawable);
            return;
        }
        backgroundDrawable = null;
        // paint.reset in draw has dropped the shader, so the gradient is cleared to be rebuilt on
        // the next dispatchDraw, and the mask xfermode is cleared too.
        gradient = null;
        paint.setXfermode(null);
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Takes effect only when the gradient is next built. See the gradient field.
     */
    public final void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public final void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}

/*
 * Draws a drawable inline in text, tinted to the paint colour the text is drawn with and sized to
 * a square the height of the font. getSize sets the drawable's bounds before the superclass
 * measures, and draw re-tints only when the colour changes.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class TintedDrawableSpan extends DynamicDrawableSpan {

    private final Drawable mDrawable;
    /**
     * Last colour applied to mDrawable, so draw calls setTint only when the paint colour differs.
     */
    private int mOldTint;

    public TintedDrawableSpan(Context context) {
        Drawable drawable = context.getDrawable(2131231550);
        this.mDrawable = drawable;
        // Starts at 0, so the first draw re-tints unless the paint colour is also 0.
        mOldTint = 0;
        drawable.setTint(mOldTint);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        int currentTextColor = paint.getColor();
        if (mOldTint != currentTextColor) {
            mOldTint = currentTextColor;
            mDrawable.setTint(currentTextColor);
        }
        super.draw(canvas, charSequence, i, i2, f, i3, i4, i5, paint);
    }

    @Override
    public final Drawable getDrawable() {
        return this.mDrawable;
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // Callers may pass null metrics, so the paint's own metrics are read instead.
        if (fontMetricsInt == null) {
            fontMetricsInt = paint.getFontMetricsInt();
        }
        // Side length is the full font height. For example, top -20 and bottom 5 give a 25 by 25
        // box, which the superclass then measures from the bounds.
        int i4 = fontMetricsInt.bottom - fontMetricsInt.top;
        this.mDrawable.setBounds(0, 0, i4, i4);
        return super.getSize(paint, charSequence, i, i2, fontMetricsInt);
    }
}

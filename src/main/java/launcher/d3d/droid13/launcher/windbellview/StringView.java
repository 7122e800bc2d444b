/*
 * Draws only a green rectangular outline 50 px thick along the view's measured bounds.
 */
package launcher.d3d.droid13.launcher.windbellview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StringView extends View {

    private final Paint mPaint;

    public StringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(Color.GREEN);
        mPaint.setStrokeWidth(50);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the rectangle's edges, so about half of the 50 px width lies
        // outside the view's bounds.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mPaint);
    }

}

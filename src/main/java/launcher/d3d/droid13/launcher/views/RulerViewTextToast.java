/*
 * Holds a bubble view for the drawer's big ruler letter and lets callers restyle it through its
 * two paints and an outline path. The path is drawn in a 100 by 100 box that onDraw stretches to
 * the view's size. cancel takes the bubble off the drag layer when it is attached to one.
 */
package launcher.d3d.droid13.launcher.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

/**
 * The big letter shown over the drawer while the A-Z ruler is used, on a bubble whose outline can
 * be set as a path in a 100x100 box.
 */
public class RulerViewTextToast {
    private final DragLayer mDragLayer;
    private final BubbleView mView;

    public RulerViewTextToast(Launcher launcher, DragLayer dragLayer) {
        mDragLayer = dragLayer;
        mView = new BubbleView(launcher);
    }

    public void cancel() {
        // getParent is null while the bubble is not attached, so the drag layer is only asked to
        // remove a view it holds.
        if (mView.getParent() != null) {
            mDragLayer.removeView(mView);
        }
    }

    public void setBackgroundColor() {
        mView.mBgPaint.setColor(0xE6333333);
    }

    public void setTextColor() {
        mView.mTextPaint.setColor(Color.WHITE);
    }

    public void setTextSize() {
        // The size is 36 scaled pixels, and scaledDensity includes the user's font scale: at
        // density 2 with font scale 1 the size is 72 px.
        mView.mTextPaint.setTextSize(36 * mView.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBackgroundPath(Path path) {
        // The path is kept, not copied; onDraw scales a copy, so this path stays in its 100-unit
        // box.
        mView.mPath = path;
    }

    private static final class BubbleView extends View {
        final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path mPath;
        String mText = "";

        BubbleView(Launcher launcher) {
            super(launcher);
            mBgPaint.setColor(0xE6333333);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mPath != null) {
                // Scaling a copy leaves mPath unscaled between draws; for a 200 by 150 view the
                // factors are 2 and 1.5.
                Path scaled = new Path(mPath);
                Matrix m = new Matrix();
                m.setScale(getWidth() / 100f, getHeight() / 100f);
                scaled.transform(m);
                canvas.drawPath(scaled, mBgPaint);
            } else {
                // Without a path the bubble is an oval filling the view.
                canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), mBgPaint);
            }
            // The text is centred vertically. Ascent is negative, so half of descent plus ascent
            // is the gap from the glyphs' middle to the baseline: ascent -30 and descent 8 give y
            // = height/2 + 11.
            float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
        }
    }
}

/*
 * Draws 27 labels in equal slices of the padded height and maps a touch's Y to the same slices.
 * lightRuler stores a range of lit indices taken from two section strings. A touch on a new index
 * animates that label's scale from 1 to 1.5 over 150 ms and reports the label. Up or cancel clears
 * the touched index and reports "cancel_ruler".
 */
package launcher.d3d.droid13.launcher.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.BitmapUtils;

/**
 * The A-Z ruler beside the drawer: touching or sliding over a letter reports its section; lifting
 * the finger reports "cancel_ruler". The letters of the sections on screen are lit.
 */
public class RulerView extends View {
    /**
     * Index 0, "#", also takes any section whose first character is not A to Z.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /** Told of the section under the finger, or "cancel_ruler" when it lifts. */
    public interface OnRulerChangeListener {
        void onRulerChange(String section);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRulerChangeListener mListener;
    private int mTextColor;
    private int mLitColor;
    /**
     * -1 lights nothing; lightRuler keeps mLastLit at or above mFirstLit.
     */
    private int mFirstLit = -1;
    private int mLastLit = -1;
    /**
     * -1 when no finger is on the ruler.
     */
    private int mTouched = -1;
    private float mTouchProgress;
    private ValueAnimator mTouchAnimator;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        updateRulerViewColor();
    }

    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        mListener = listener;
    }

    /** Colours for the drawer's style: dark letters on the light drawer, light ones otherwise. */
    public void updateRulerViewColor() {
        // Any style other than "Light" counts as dark; unlit letters use a partly transparent
        // version of the lit colour.
        boolean light = TextUtils.equals("Light", BitmapUtils.getDrawerBgColorStyle(getContext()));
        mTextColor = light ? 0x99000000 : 0x99FFFFFF;
        mLitColor = light ? Color.BLACK : Color.WHITE;
        invalidate();
    }

    /** Lights the letters from first to last, the sections on screen. */
    public void lightRuler(String first, String last, boolean animate) {
        int from = indexOf(first);
        int to = indexOf(last);
        // A reversed range collapses onto the first section. Example: "B" and "D" light indices 2
        // to 4.
        if (to < from) {
            to = from;
        }
        if (from != mFirstLit || to != mLastLit) {
            mFirstLit = from;
            mLastLit = to;
            invalidate();
        }
    }

    private static int indexOf(String section) {
        if (TextUtils.isEmpty(section)) {
            return -1;
        }
        // Only the first character counts, upper-cased: "apple" gives "A", index 1, while "3D"
        // gives "3", which is not listed, so 0. Null or empty gives -1.
        String letter = section.substring(0, 1).toUpperCase();
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    public static void applyAnimatedValue(RulerView view, ValueAnimator animator) {
        view.mTouchProgress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // The mFirstLit check keeps every letter dark when the first section was null or
            // empty, even if the last one is known.
            boolean lit = i >= mFirstLit && i <= mLastLit && mFirstLit >= 0;
            mPaint.setColor(lit || i == mTouched ? mLitColor : mTextColor);
            float scale = i == mTouched ? 1f + 0.5f * mTouchProgress : 1f;
            // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so
            // the text is centred on the middle of the slice; the scale pivots there, so the label
            // grows in place.
            float y = getPaddingTop() + cell * (i + 0.5f) - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.save();
            canvas.scale(scale, scale, x, y);
            canvas.drawText(LETTERS[i], x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // max(1f, ...) avoids dividing by zero before layout, and the clamp pins a finger
                // above or below the ruler to "#" or "Z". Example: 540 px with no padding gives 20
                // px slices, and Y = 45 lands on index 2, "B".
                int index = (int) ((event.getY() - getPaddingTop()) / Math.max(1f, cellHeight()));
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moving within the same slice neither restarts the animation nor repeats the
                // report.
                if (index != mTouched) {
                    mTouched = index;
                    if (mTouchAnimator != null) {
                        mTouchAnimator.cancel();
                    }
                    mTouchAnimator = ValueAnimator.ofFloat(0f, 1f);
                    mTouchAnimator.setDuration(150);
                    mTouchAnimator.addUpdateListener(animation -> applyAnimatedValue(this, animation));
                    mTouchAnimator.start();
                    if (mListener != null) {
                        mListener.onRulerChange(LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what brings the later moves and the up to this view.
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mTouchProgress keeps its last value, but with no touched index no label is
                // scaled.
                mTouched = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onRulerChange("cancel_ruler");
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}

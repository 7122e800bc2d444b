/*
 * Draws a looping ripple of two concentric translucent circles at the centre of the view, which
 * grow and fade together. On the first measure that gives a non-zero size, onMeasure records the
 * centre and builds two linear animators, one for radius and one for alpha. Both last 1500 ms,
 * repeat forever and start at once. Their listeners write the shared fields mRadius and mAlpha
 * through the static apply helpers, and the alpha listener's invalidate makes onDraw paint with
 * those values. startAnim starts or resumes the animators, and destroy cancels them and removes
 * their listeners.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class RippleAnimView extends View {
    private final int duration;//水波纹动画持续时间
    /**
     * Gap kept between the outer and inner circle; the inner circle is drawn only after the outer
     * radius passes this value.
     */
    private final float midRadius;//中间没有颜色的那个圆心的半径大小

    private float cx, cy;//开始和结束的圆心位置
    private float mRadius;//第一个圆的变化半径
    /**
     * A zero width or height means the animators have not been built yet; mAlpha is overwritten by
     * the alpha animator on each update.
     */
    private int mWidth, mHeight, mAlpha;
    private final Paint mPaint1, mPaint2;//第一个和第二个圆的画笔
    private ValueAnimator radiusValueAnim, alphaValueAnim;//半径和alpha值动画

    // Whether the animation starts or not.
    private boolean isStart;

    public RippleAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        midRadius = 100;
        duration = 1500;

        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint1.setAntiAlias(true);
        mPaint1.setColor(0xFF65A7F0);
        mPaint1.setAlpha(0x2A);

        mPaint2 = new Paint();
        mPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint2.setAntiAlias(true);
        mPaint2.setColor(0xFF5A97D6);
        mPaint2.setAlpha(0x2A);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //防止重复初始化
        if(mWidth == 0 || mHeight == 0){
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            //获得开始和结束的圆心坐标
            cx = mWidth / 2f;
            cy = mHeight / 2f;

            //半径动画
            radiusValueAnim = ValueAnimator.ofInt(0, (int)(cx + midRadius));
            radiusValueAnim.setDuration(duration);
            radiusValueAnim.setInterpolator(new LinearInterpolator());//设置线性插值
            radiusValueAnim.setRepeatCount(ValueAnimator.INFINITE);

            //mRadius作用在第一个圆上
            radiusValueAnim.addUpdateListener(animation -> {
                int mRadius = (int) animation.getAnimatedValue();
                applyRadius(RippleAnimView.this, mRadius);
            });

            //改变alpha值动画
            alphaValueAnim = ValueAnimator.ofInt(0x2A, 0);
            alphaValueAnim.setDuration(duration);
            alphaValueAnim.setInterpolator(new LinearInterpolator());//设置线性插值
            alphaValueAnim.setRepeatCount(ValueAnimator.INFINITE);

            //mAlpha作用在两个圆上，改变两个圆的透明度
            alphaValueAnim.addUpdateListener(animation -> {
                int mAlpha = (int) animation.getAnimatedValue();
                applyAlpha(RippleAnimView.this, mAlpha);
                invalidate();
            });

            //开始动画
            alphaValueAnim.start();
            radiusValueAnim.start();
            isStart = true;
        }
    }

    public static void applyAlpha(RippleAnimView object, int alpha) {
        object.mAlpha = alpha;
    }

    public static void applyRadius(RippleAnimView object,float radius){
        object.mRadius = radius;
    }

    public final void startAnim() {
        // If the animation has started, it returns immediately.
        if (isStart || alphaValueAnim == null || radiusValueAnim == null) {
            return;
        }

        // A never-started animator is started; one that was started before is resumed instead.
        if (!alphaValueAnim.isStarted()) {
            alphaValueAnim.start();
        } else {
            alphaValueAnim.resume();
        }

        if (!radiusValueAnim.isStarted()) {
            radiusValueAnim.start();
        } else {
            radiusValueAnim.resume();
        }

        isStart = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint1.setAlpha(mAlpha);
        canvas.drawCircle(cx, cy, mRadius, mPaint1);

        // The inner circle trails the outer by midRadius: an outer radius of 250 gives an inner
        // one of 150, up to 300 at the end for a 600 px view.
        if(mRadius > midRadius){
            mPaint2.setAlpha(mAlpha);
            canvas.drawCircle(cx, cy, mRadius - midRadius , mPaint2);
        }
    }

    public final void destroy() {
        // Acts only once both animators exist; after cancelling, the listeners are removed so that
        // no later update writes mRadius or mAlpha.
        if (alphaValueAnim != null && radiusValueAnim != null) {
            alphaValueAnim.cancel();
            radiusValueAnim.cancel();
            alphaValueAnim.removeAllUpdateListeners();
            radiusValueAnim.removeAllUpdateListeners();
        }
    }
}

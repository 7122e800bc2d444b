/*
 * Swings a string with a bell hung under it. startAnim animates mChange from 0 to 10 and back to 0
 * over duringTime milliseconds and requests a redraw at each step. Each dispatchDraw then rebuilds
 * a quadratic Bezier curve under the string from the children's current geometry, rotates and
 * stretches the string, and places and rotates the bell for that mChange. mChange is the only
 * state kept between frames.
 */
package launcher.d3d.droid13.launcher.windbellview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WindBellView extends FrameLayout {
    private final int duringTime = 1000;
    private StringView mStringView;
    private FrameLayout mWindBellLayout;
    private int mChange;//偏移量
    double dotCenterX;//绳上连接铃铛的圆点中心坐标
    double dotCenterY;//绳上连接铃铛的圆点中心坐标
    double bezierStartX;//左侧起始点
    double bezierControlX;//中间控制点
    double bezierEndX;//右侧终点

    double bezierStartY;//左侧起始点
    double bezierControlY;//中间控制点
    double bezierEndY;//右侧终点

    public WindBellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(10);

    }

    public WindBellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * Only stores the angle and does not redraw, so callers must invalidate afterwards, as the
     * listener in startAnim does.
     */
    public static void setChange(WindBellView windBellView, int edValue) {
        windBellView.mChange = edValue;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Child order is a precondition: child 0 must be a StringView and child 1 a FrameLayout,
        // or these casts throw.
        mStringView = (StringView) getChildAt(0);
        mWindBellLayout = (FrameLayout) getChildAt(1);

        dotCenterX = mStringView.getLeft() + 0.5 * mStringView.getWidth();
        dotCenterY = mStringView.getBottom();

        //初始化 贝塞尔的起始坐标
        bezierStartX = dotCenterX - mStringView.getHeight() * Math.tan(10 * Math.PI / 180); //摆动角度是 10 度，180 = Math.PI
        bezierStartY = dotCenterY;

        //初始化贝塞尔 中间控制点坐标
        bezierControlX = dotCenterX;
        bezierControlY = mStringView.getBottom() + 0.5 * mStringView.getHeight();

        //初始化贝塞尔 终点曲线
        bezierEndX = dotCenterX + mStringView.getHeight() * Math.tan(10 * Math.PI / 180);
        bezierEndY = dotCenterY;

        // With the pivot at the top centre, rotation swings the string about its top and scaleY
        // stretches it downward.
        mStringView.setPivotY(0);
        mStringView.setPivotX(mStringView.getMeasuredWidth() * 0.5f);

        // startAnim sends mChange from 0 to 10, so t runs from 0.5 to 1. At t 0.5 the curve point
        // is at the dot's x and a quarter of the height below the bottom; at t 1 it is the right
        // end point.
        double t = (10 + mChange) / 20d;
        //贝塞尔三点计算公式，带入时间t, 得出绳子线的曲线的点x坐标
        double x = (1 - t) * (1 - t) * bezierStartX + 2 * t * (1 - t) * bezierControlX + t * t * bezierEndX;
        //得出绳子的点y坐标
        double y = (1 - t) * (1 - t) * bezierStartY + 2 * t * (1 - t) * bezierControlY + t * t * bezierEndY;

        // The length runs from this view's origin (0, 0) to the curve point, and pro divides it by
        // the string height to give the scale.
        double stringLength = Math.sqrt(Math.pow((x - 0), 2) + Math.pow((y - 0), 2));
        double pro = stringLength / mStringView.getHeight();

        mStringView.setRotation(mChange);
        mStringView.setScaleY((float) pro);

        mWindBellLayout.setPivotX(mWindBellLayout.getMeasuredWidth() * 0.5f);
        mWindBellLayout.setPivotY(mWindBellLayout.getMeasuredHeight() * 0.5f);

        //给风铃定位， 以及给风铃设置旋转角度,从 0 -  10； 越贴近中间 ， 角度越小，时间倒着计算

        double ft = 1 - (mChange + 10) / 20d;
        // ft mirrors t: mChange 0 gives 0.5, and 10 gives 0.
        double fx = (1 - ft) * (1 - ft) * bezierStartX + 2 * ft * (1 - ft) * bezierControlX + ft * ft * bezierEndX;
        double fy = (1 - ft) * (1 - ft) * bezierStartY + 2 * ft * (1 - ft) * bezierControlY + ft * ft * bezierEndY;

        // The bell's rectangle is centred on the curve point at ft; at mChange 10, ft is 0, which
        // puts the centre on the left start point.
        double left = fx - mWindBellLayout.getWidth() * 0.5;
        double top = fy - mWindBellLayout.getHeight() * 0.5;
        double right = fx + mWindBellLayout.getWidth() * 0.5;
        double bottom = fy + mWindBellLayout.getHeight() * 0.5;

        mWindBellLayout.layout((int) left, (int) top, (int) right, (int) bottom);
        mWindBellLayout.setRotation(mChange);


    }


    public final void startAnim() {
        //将时间线分为 上半部分 和 下半部分 ，  10  和  10
        ValueAnimator va = ValueAnimator.ofInt(0, 10, 0);
        // ofInt(0, 10, 0) splits the 1000 ms into a rise and a fall, and a repeat count of 0 plays
        // it once.
        va.setDuration(duringTime);
        va.setRepeatCount(0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int edValue = (int) animation.getAnimatedValue();
                setChange(WindBellView.this, edValue);
                // Schedules a redraw, which runs dispatchDraw again with the new mChange.
                postInvalidate();

            }
        });
        va.start();
    }

}

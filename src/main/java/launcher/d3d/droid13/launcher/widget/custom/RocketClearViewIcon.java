/*
 * A launcher widget drawn like an app shortcut, with a rocket image and a progress-driven
 * RocketClearView laid over the title icon. The constructor inflates the inner layout and keeps
 * references to the progress view and the rocket. It also sets up a stroke paint and applies the
 * icon background from the current theme; updateThemeChange repeats that theme step. Window
 * visibility drives the shared Handler: becoming visible posts updateData one second later, and
 * only if more than five seconds have passed since the last post. Becoming hidden removes that
 * pending post. updateData reads total and available memory through Themes.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.util.Themes;

public class RocketClearViewIcon extends ShortcutStyleWidgetView {
    private final Handler mHandler;
    /**
     * Wall-clock time of the last post. It starts at -1, so the first visible change passes the
     * 5000 ms check for any real clock value.
     */
    private long mUpdateTime;
    private final Runnable mUpdateRunnable;
    private final RocketClearView mView;
    private final ImageView mRocket;
    private final Launcher mContext;
    /**
     * Starts as 2 dp and is converted to pixels in the constructor. For example, at density 3.0 it
     * becomes (int)(2 * 3.0 + 0.5) = 6.
     */
    private int mDensity;
    private final Paint mRipplePaint;

    public class Circle {
    }

    public class Bubble {
    }

    /**
     * The superclass constructor runs init() before this body, so mWidgetTitleView already exists
     * when the theme step below calls setIcon on it.
     */
    public RocketClearViewIcon(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mUpdateTime = -1L;
        this.mHandler = new Handler();
        this.mDensity = 2;
        final ArrayList<Bubble> list = new ArrayList<Bubble>();
        final ArrayList<Circle> list2 = new ArrayList<Circle>();
        this.mUpdateRunnable = new Runnable() {
            @Override
            public final void run() {
                RocketClearViewIcon.this.updateData();
            }
        };
        // The context must be a Launcher instance; any other context fails this cast.
        this.mContext = (Launcher)context;
        final View mDrawableView = LayoutInflater.from(context).inflate(2131624094, null);
        // The view is added as a child and also stored in the inherited field, so the superclass
        // onMeasure and updateAppWidgetSize size it square to the icon.
        this.addView(mDrawableView);
        this.mDrawableView = mDrawableView;
        this.mDrawableView.findViewById(2131427639);
        this.mView = (RocketClearView)this.mDrawableView.findViewById(2131428671);
        this.mRocket = (ImageView)this.mDrawableView.findViewById(2131428672);
        this.mDrawableView.setOnClickListener(new RocketClearViewIconClickListener());
        this.mRipplePaint = new Paint();
        this.mRipplePaint.setColor(-1);
        // The stroke is 1 dp rounded to whole pixels. For example, at density 2.75 it is
        // (int)(2.75 + 0.5) = 3 px.
        this.mRipplePaint.setStrokeWidth((float)(int)(1.0f * this.mContext.getResources().getDisplayMetrics().density + 0.5f));
        this.mRipplePaint.setStyle(Paint.Style.STROKE);
        this.mRipplePaint.setStrokeCap(Paint.Cap.ROUND);
        this.mRipplePaint.setAntiAlias(true);
        final Circle e = new Circle();
        list2.add(e);
        this.mDensity = (int)(this.mDensity * this.mContext.getResources().getDisplayMetrics().density + 0.5f);
        new Paint();
        this.setBackgroundColor(0);
        final BitmapDrawable iconBackgroundDrawable = (BitmapDrawable)LauncherAppState.getInstance(this.mContext).getIconCache().getThemeUtil().getIconBackgroundDrawable(null);
        float n;
        DisplayMetrics displayMetrics;
        // With a themed icon background, that bitmap is badged and used as the icon with 9 dp
        // inner padding. Without one, a transparent icon is used with 3 dp padding.
        if (iconBackgroundDrawable != null) {
            final Bitmap bitmap = LauncherIcons.createBadgedIconBitmap(iconBackgroundDrawable, android.os.Process.myUserHandle(), this.mContext, 23);
            this.mWidgetTitleView.setIcon(bitmap);
            n = 9.0f;
            displayMetrics = this.getResources().getDisplayMetrics();
        }
        else {
            this.mWidgetTitleView.setIcon(new ColorDrawable(0));
            n = 3.0f;
            displayMetrics = this.getResources().getDisplayMetrics();
        }
        final int pxFromDp = Utilities.pxFromDp(n, displayMetrics);
        this.mDrawableView.setPadding(pxFromDp, pxFromDp, pxFromDp, pxFromDp);
        // ViewGroups skip onDraw by default; this call makes the framework call onDraw for this
        // view.
        this.setWillNotDraw(false);
    }

    /**
     * Shows the rocket, then runs a 5-second ObjectAnimator on the "progress" property, which the
     * animator drives through RocketClearView's setProgress. The start and end values are both
     * 0.5.
     */
    public static void startAnimation(final RocketClearViewIcon rocketClearViewIcon) {
        rocketClearViewIcon.mRocket.setVisibility(View.VISIBLE);
        final RocketClearView mView = rocketClearViewIcon.mView;
        ObjectAnimator.ofFloat(mView, "progress", new float[] { 0.5f, 0.5f }).setDuration(5000L).start();
        throw null;
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            motionEvent.getX();
            motionEvent.getY();
            this.mRocket.getTop();
            ((FrameLayout)this.mRocket.getParent()).getTop();
            this.mRocket.getLeft();
            ((FrameLayout)this.mRocket.getParent()).getLeft();
            motionEvent.getRawX();
            motionEvent.getRawY();
        }
        // Every action, including ACTION_DOWN, still goes to the superclass, so child views
        // receive touches as usual.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final String getTitle(){
    	// This is reached from the superclass constructor through init(), before this class's
    	// fields are assigned. It works there because it uses only resources.
    	return this.getResources().getString(2132017329);
    }
  
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public final void onMeasure(final int n, final int n2) {
    	
        super.onMeasure(n, n2);
        this.getMeasuredWidth();
        this.getMeasuredHeight();
    }

    @Override
    public final void onWindowVisibilityChanged(final int n) {
    	
        final Runnable mUpdateRunnable = this.mUpdateRunnable;
        final Handler mHandler = this.mHandler; 	
            if (n == View.VISIBLE) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Throttle example: if the last post was at t=0, becoming visible at 3000 ms posts
                // nothing; at 6000 ms it posts and records 6000.
                if (currentTimeMillis - this.mUpdateTime > 5000L) {
                    if (mHandler != null && mUpdateRunnable != null) {
                        mHandler.postDelayed(mUpdateRunnable, 1000L);
                    }
                    this.mUpdateTime = currentTimeMillis;
                }
            }    	
            else if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        super.onWindowVisibilityChanged(n);
    }

    public final void updateData() {
        // Used memory is total minus available, both read through Themes.
        final long n = Themes.getTotalMemorytoLong() - Themes.getAvailMemorytoLong((Context)this.mContext);
        final long totalMemorytoLong = Themes.getTotalMemorytoLong();
        final long availMemorytoLong = Themes.getAvailMemorytoLong(this.getContext());
    }

   
    @Override
    public final void updateThemeChange() {
        // This repeats the constructor's theme step and must stay in sync with it; padding is 9 dp
        // with a themed background and 3 dp without one.
        final BitmapDrawable iconBackgroundDrawable = (BitmapDrawable)LauncherAppState.getInstance(this.mContext).getIconCache().getThemeUtil().getIconBackgroundDrawable(null);
        float n;
        DisplayMetrics displayMetrics;
        if (iconBackgroundDrawable != null) {
            final Bitmap bitmap = LauncherIcons.createBadgedIconBitmap(iconBackgroundDrawable, android.os.Process.myUserHandle(), this.mContext, 23);
            this.mWidgetTitleView.setIcon(bitmap);
            n = 9.0f;
            displayMetrics = this.getResources().getDisplayMetrics();
        }
        else {
            this.mWidgetTitleView.setIcon(new ColorDrawable(0));
            n = 3.0f;
            displayMetrics = this.getResources().getDisplayMetrics();
        }
        final int pxFromDp = Utilities.pxFromDp(n, displayMetrics);
        this.mDrawableView.setPadding(pxFromDp, pxFromDp, pxFromDp, pxFromDp);
    }
}

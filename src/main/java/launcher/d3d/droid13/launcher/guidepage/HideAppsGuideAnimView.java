/*
 * Shows a full-screen guide in which a finger image rises and fades in a loop. Multi-finger
 * touches are passed to a ShoveGestureDetector, and an upward shove of more than 200 pixels
 * dismisses the guide and opens HideAppsShowActivity. The close button also dismisses it. dismiss
 * records two preference flags, stops the animator and removes the view from its parent.
 */
package launcher.d3d.droid13.launcher.guidepage;

import app.task.PrefsHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ironsource.sdk.mediation.R;

import app.gesture.LauncherUtils;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.gesture.ShoveGestureDetector;
import launcher.d3d.droid13.launcher.hideapp.HideAppsShowActivity;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public class HideAppsGuideAnimView extends ConstraintLayout implements Insettable {

    /**
     * The finger's rise distance is 30% of the screen height: for example, a 2000px-high screen
     * gives 600px.
     */
    private final int mHeight;
    @Nullable
    private ValueAnimator mAnimator;
    private ShoveGestureDetector mShoveDetector;
    private View mFinger;

    public HideAppsGuideAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideAppsGuideAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);
        setFocusable(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mHeight = (int) (dm.heightPixels * 0.3f);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        mShoveDetector = new ShoveGestureDetector(getContext(), new ShoveListener());
        mFinger = findViewById(R.id.finger);
        findViewById(R.id.close).setOnClickListener(v -> dismiss(this));

        // One 3s cycle, repeated forever. Value 0 to 1 is decelerated and then reshaped by the two
        // TrapezoidInterpolators below.
        int duration = 3000;
        final ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(Animation.INFINITE);
        final TrapezoidInterpolator yInterpolator = new TrapezoidInterpolator(0.7f, 1f);
        final TrapezoidInterpolator alphaInterpolator = new TrapezoidInterpolator(0, 0.9f);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // The vertical offset is negative because upward moves have negative Y. It is the
            // first interpolator's output times mHeight, so an output of 1 lifts the finger the
            // full 600px in the example above.
            mFinger.setTranslationY(-yInterpolator.getInterpolation(value) * mHeight);
            mFinger.setAlpha(alphaInterpolator.getInterpolation(value));
        });
        // ValueAnimator fires onAnimationStart once, not on every repeat, so this reset applies
        // only to the first cycle.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFinger.setTranslationY(0f);
                mFinger.setAlpha(1f);
            }
        });

        mAnimator = animator;
        animator.start();
    }

    /**
     * The first flag goes through PrefsHelper under its default prefs name. The second uses
     * default SharedPreferences with a synchronous commit. The view must still have a ViewGroup
     * parent, so a second call would throw on the null parent.
     */
    public static void dismiss(HideAppsGuideAnimView view) {
        Context context = view.getContext();
        PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getDefaultPrefsName(context),
                "pre_already_show_hide_app_guide_page", true);
        PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .edit().putBoolean("pre_need_show_hide_app_guide_page", false).commit();
        view.setVisibility(GONE);
        if (view.mAnimator != null) {
            view.mAnimator.cancel();
            view.mAnimator.removeAllListeners();
            view.mAnimator.removeAllUpdateListeners();
            view.mAnimator = null;
        }
        ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only events with two or more pointers reach the detector. Single-finger touches are left
        // to the normal dispatch.
        if (ev.getPointerCount() > 1) {
            mShoveDetector.onTouchEvent(ev);
        }

        // Returning super's result lets children such as the close button still receive taps.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            mShoveDetector.onTouchEvent(event);
        }
        // Every touch is consumed, so nothing under the guide reacts while it is shown.
        return true;
    }

    @Override
    public final void setInsets(Rect insets) {

    }

    /**
     * Records the average Y of the pointers when the shove begins and compares it with the average
     * Y at the end.
     */
    private final class ShoveListener extends LauncherUtils {
        private float mPrePixels;

        @Override
        public void onShoveBegin(ShoveGestureDetector detector) {
            mPrePixels = detector.getPrevAverageY();
        }

        @Override
        public void onShoveEnd(ShoveGestureDetector detector) {
            // Example: a shove starting at average Y 900 and ending at 650 gives -250, which is
            // below -200, so the guide closes. Ending at 750 gives -150, which does nothing.
            float pixels = detector.getCurrAverageY() - mPrePixels;
            // an upward shove opens the hidden apps
            if (pixels < -200f) {
                dismiss(HideAppsGuideAnimView.this);
                // dismiss runs first, but getContext still works after the view is removed. The
                // context must be an Activity for this cast.
                HideAppsShowActivity.startActivity((Activity) getContext());
            }
        }
    }
}

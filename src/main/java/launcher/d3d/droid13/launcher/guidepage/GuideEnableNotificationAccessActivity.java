/*
 * Shows a guide over a dimmed root that introduces the notification-access step. The centre panel
 * starts transparent at half scale, and after an 800 ms delay mDelayRunnable is posted.
 * startEnterAnim makes the panel opaque and starts a 150 ms linear 0.5 to 1 animator together with
 * the embedded guide view's looping animation. A tap on the root or the button finishes with no
 * exit transition. onDestroy removes the pending runnable and tears down both animations.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.a_2;

import com.umeng.analytics.MobclickAgent;

import launcher.d3d.droid13.launcher.R;

public class GuideEnableNotificationAccessActivity extends Activity implements View.OnClickListener {

    private LinearLayout llRoot;
    private LinearLayout centerView;
    private TextView tvGotit;
    private GuideEnableNotificationAccessView guideEnableNotificationAccessView;
    private ValueAnimator valueAnimator;
    private a_2 mDelayRunnable;

    /**
     * Static so other classes can drive it. If valueAnimator was nulled by onDestroy, only the
     * alpha changes, and the guide view is started only inside that branch.
     */
    public static void startEnterAnim(GuideEnableNotificationAccessActivity activity) {
        activity.centerView.setAlpha(1.0f);
        ValueAnimator valueAnimator = activity.valueAnimator;
        if (valueAnimator != null) {
            valueAnimator.start();
            GuideEnableNotificationAccessView guideEnableNotificationAccessView = activity.guideEnableNotificationAccessView;
            if (guideEnableNotificationAccessView != null) {
                guideEnableNotificationAccessView.startAnim();
            }
        }
    }

    public static LinearLayout getCenterView(GuideEnableNotificationAccessActivity activity) {
        return activity.centerView;
    }

    public static ValueAnimator getValueAnimator(GuideEnableNotificationAccessActivity activity) {
        return activity.valueAnimator;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623996);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        centerView = (LinearLayout) findViewById(R.id.ll_center);
        tvGotit = (TextView) findViewById(R.id.tv_gotit);
        TextView tvOpenNotificationAccess = (TextView) findViewById(R.id.tv_open_notification_access);
        guideEnableNotificationAccessView = (GuideEnableNotificationAccessView) findViewById(R.id.guide_enable_notification_access_view);
        llRoot.setOnClickListener(this);
        tvGotit.setOnClickListener(this);
        // Hidden half-scale start state; the 0.5 to 1 range of valueAnimator grows from this
        // scale.
        centerView.setAlpha(0);
        centerView.setScaleX(0.5f);
        centerView.setScaleY(0.5f);
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        valueAnimator.addUpdateListener(new GuideEnableUsageAccessView$5(this, 1));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(150);
        // Kept in a field so onDestroy can cancel the delayed post.
        mDelayRunnable = new a_2(this, 17);
        centerView.postDelayed(mDelayRunnable, 800);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animations suppress the window exit transition after finishing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only llRoot and tvGotit register this listener, and both dismiss the guide.
        if (id == R.id.ll_root || id == R.id.tv_gotit) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable first keeps it from starting animators after they are
        // cancelled. The view's destroy nulls its animators, so later startAnim calls do nothing.
        centerView.removeCallbacks(mDelayRunnable);
        guideEnableNotificationAccessView.destroy();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        // Nulling lets startEnterAnim's null check skip any late start.
        valueAnimator = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and resume are forwarded to MobclickAgent in step with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

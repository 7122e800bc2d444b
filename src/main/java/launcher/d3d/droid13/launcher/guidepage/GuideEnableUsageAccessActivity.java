/*
 * Shows a guide that introduces the usage-access step. The centre panel starts transparent at half
 * scale, and 800 ms later GuideEnableUsageAccessActivity$2 makes it opaque and starts a 150 ms
 * linear 0.5 to 1 animator plus the embedded guide view's looping animation. A tap on the root or
 * the button finishes with no exit transition. onDestroy stops the view's animations and clears
 * the animator.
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

import com.umeng.analytics.MobclickAgent;

import launcher.d3d.droid13.launcher.R;

public class GuideEnableUsageAccessActivity extends Activity implements View.OnClickListener {

    private LinearLayout llRoot;
    private LinearLayout centerView;
    private TextView tvGotit;
    private GuideEnableUsageAccessView guideEnableUsageAccessView;
    private ValueAnimator valueAnimator;

    /**
     * Static accessors let GuideEnableUsageAccessActivity$2 read the private fields.
     */
    public static LinearLayout getCenterView(GuideEnableUsageAccessActivity activity) {
        return activity.centerView;
    }

    public static GuideEnableUsageAccessView getGuideEnableUsageAccessView(GuideEnableUsageAccessActivity activity) {
        return activity.guideEnableUsageAccessView;
    }

    public static ValueAnimator getValueAnimator(GuideEnableUsageAccessActivity activity) {
        return activity.valueAnimator;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623997);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        centerView = (LinearLayout) findViewById(R.id.ll_center);
        tvGotit = (TextView) findViewById(R.id.tv_gotit);
        guideEnableUsageAccessView = (GuideEnableUsageAccessView) findViewById(R.id.guide_enable_usage_access_view);
        llRoot.setOnClickListener(this);
        tvGotit.setOnClickListener(this);
        // Hidden half-scale start state; the animator's 0.5 to 1 range grows from this scale.
        centerView.setAlpha(0);
        centerView.setScaleX(0.5f);
        centerView.setScaleY(0.5f);
        valueAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        valueAnimator.addUpdateListener(new GuideEnableUsageAccessView$8(this, 1));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(150);
        // The runnable is not stored, so it is not removed on destroy. Its own null check on the
        // animator covers a late run.
        centerView.postDelayed(new GuideEnableUsageAccessActivity$2(this), 800);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animations suppress the window exit transition.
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
        // After the view's destroy its startAnim does nothing, and nulling valueAnimator makes any
        // later delayed runnable return early.
        guideEnableUsageAccessView.destroy();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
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

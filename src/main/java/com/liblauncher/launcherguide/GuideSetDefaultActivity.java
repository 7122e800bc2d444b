package com.liblauncher.launcherguide;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.store.DispatchRunnable;
import launcher.d3d.droid13.launcher.R;

/**
 * The guide shown over the system's choice of home app: the hint fades in, the hand pulses and
 * points at the choice (DispatchRunnable's default opcode starts them). A tap closes it.
 */
public class GuideSetDefaultActivity extends Activity {
    public static final long START_DELAY_MS = 300L;
    public View contentView;
    public GuideSetDefaultView guideView;
    public ValueAnimator showAnimator;
    public ValueAnimator pulseAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default);
        contentView = findViewById(R.id.guide_content);
        guideView = findViewById(R.id.guide_hand);
        contentView.setAlpha(0f);
        showAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300L);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(guideView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f)).setDuration(600L);
        findViewById(R.id.guide_root).setOnClickListener(v -> finish());
        contentView.postDelayed(new DispatchRunnable(this, -1), START_DELAY_MS);
    }
}

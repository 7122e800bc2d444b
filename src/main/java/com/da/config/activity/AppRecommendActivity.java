/*
 * Shows one ResourceInfo handed over through the static pendingResource: start stores it and
 * launches the activity, and onCreate reads it back.
 */
package com.da.config.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.da.config.view.MediaView;

import app.launcher.apps.RunnableTask;
import app.store.ActionClickListener2;
import launcher.d3d.droid13.launcher.R;
import recommend.ResourceInfo;

/**
 * The house ad: a recommended app or resource, full screen, with its title, a button that opens
 * its link and one that closes the ad.
 */
public class AppRecommendActivity extends Activity {
    public static ResourceInfo pendingResource;
    public ResourceInfo resourceInfo;
    public MediaView mediaView;

    public static void start(Activity activity, ResourceInfo resourceInfo) {
        // The resource travels in a static field rather than the intent, so it must be set before
        // startActivity.
        pendingResource = resourceInfo;
        activity.startActivity(new Intent(activity, AppRecommendActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.resourceInfo = pendingResource;
        // Without a pending resource, as in a newly started process where statics are reset, the
        // activity closes before inflating its layout.
        if (this.resourceInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_app_recommend);
        this.mediaView = findViewById(R.id.recommend_media);
        ((TextView) findViewById(R.id.recommend_title)).setText(this.resourceInfo.title);
        findViewById(R.id.recommend_open).setOnClickListener(v -> new RunnableTask(7, this, this).run());
        findViewById(R.id.recommend_close).setOnClickListener(new ActionClickListener2(this, 8));
    }
}

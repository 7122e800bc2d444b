/*
 * Walks the user through two setup steps before the kid zone opens: making this app the default
 * launcher and setting an unlock pattern. updateStepViews checks both conditions, gives each step
 * view a default or selected background and attaches its click handler. It runs in onCreate and
 * again in each onResume, so returning from either step refreshes the marks. When onResume finds
 * both steps done, it broadcasts the kid zone action, starts KidZoneActivity and finishes, so the
 * guide closes as soon as setup is complete.
 */
package launcher.droid13.kidzone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.picker.ClickHandler;

import com.google.android.material.search.l_2;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

public class KidZoneGuide extends AppCompatActivity {
    public static final int initialStep = 0;
    public LinearLayout firstStepView;
    public LinearLayout secondStepView;
    public String unlockPattern;

    public final void updateStepViews() {
        // Read fresh on each call, so onResume sees a pattern set while the guide was in the
        // background. An empty value means step two is not done.
        this.unlockPattern = getSharedPreferences(getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
        // The views are looked up again on each call, which requires setContentView to have run
        // first.
        this.firstStepView = (LinearLayout) findViewById(R.id.first_step_view);
        this.secondStepView = (LinearLayout) findViewById(R.id.second_step_view);
        LauncherApplication context = LauncherApplication.getContext();
        // Set before every isDefaultLauncher call in this class, here and in onResume.
        SettingsActivity.sForceCheckIsDefaultLauncher = true;
        if (!SettingsActivity.isDefaultLauncher(context)) {
            this.firstStepView.setBackground(getDrawable(R.drawable.ic_tab_default));
        } else {
            this.firstStepView.setBackground(getDrawable(R.drawable.ic_tab_selected));
        }
        this.firstStepView.setOnClickListener(new l_2(this, 8));
        // TextUtils.isEmpty treats null and "" alike as no pattern.
        if (TextUtils.isEmpty(this.unlockPattern)) {
            this.secondStepView.setBackground(getDrawable(R.drawable.ic_tab_default));
        } else {
            this.secondStepView.setBackground(getDrawable(R.drawable.ic_tab_selected));
        }
        this.secondStepView.setOnClickListener(new ClickHandler(this, 10));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_kids_zone_guide);
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.getDecorView().setSystemUiVisibility(8192);
        updateStepViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateStepViews();
        LauncherApplication context = LauncherApplication.getContext();
        SettingsActivity.sForceCheckIsDefaultLauncher = true;
        // Both setup steps are done: enter the kid zone
        if (SettingsActivity.isDefaultLauncher(context) && !TextUtils.isEmpty(this.unlockPattern)) {
            // The broadcast is restricted to the launcher package and sent before KidZoneActivity
            // starts and this guide finishes.
            sendBroadcast(new Intent("launcher.d3d.droid13.launcher.ACTION_KIDZONE_ACTIVITY").setPackage("launcher.d3d.droid13.launcher"));
            KidZoneActivity.start(this);
            finish();
        }
    }
}

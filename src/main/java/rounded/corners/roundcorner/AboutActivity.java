/*
 * Shows the installed version and sets up the rate button; if the package lookup throws, the
 * version stays an empty string and the text is still shown.
 */
package rounded.corners.roundcorner;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import app.store.ActionClickListener2;
import launcher.d3d.droid13.launcher.R;

/** About the rounded-corner overlay: the app's version, and a button to rate it (ActionClickListener2 kind 6). */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corner_about);
        // Empty rather than null, so the formatted label works even when getPackageInfo fails.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.corner_about_version, version));
        findViewById(R.id.about_rate).setOnClickListener(new ActionClickListener2(this, 6));
    }
}

/*
 * Ends the app's process when the display font scale or density changes. The constructor records
 * both values, register listens for configuration-changed broadcasts, and onReceive compares the
 * current values with the recorded ones.
 */
package launcher.d3d.droid13.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Process;

import androidx.core.content.ContextCompat;

public class ConfigMonitor extends BroadcastReceiver {

    private final Context mContext;

    private final float mFontScale;

    private final int mDensity;

    /**
     * The snapshot is taken once; other configuration changes, such as a new locale, pass without
     * action.
     */
    public ConfigMonitor(Context context) {
        this.mContext = context;
        Configuration configuration = context.getResources().getConfiguration();
        this.mFontScale = configuration.fontScale;
        this.mDensity = configuration.densityDpi;
    }

    // Kills the process when the font scale or density has changed, so it restarts with the new configuration.
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Configuration configuration = context.getResources().getConfiguration();
        // The comparison is exact, so a font scale going from 1.0 to 1.1 triggers it while an
        // unchanged value does not.
        if (this.mFontScale != configuration.fontScale || this.mDensity != configuration.densityDpi) {
            this.mContext.unregisterReceiver(this);
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * onReceive runs only after this call, and the receiver is registered on the context given to
     * the constructor.
     */
    public final void register() {
        ContextCompat.registerReceiver(this.mContext, this, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"), 2);
    }
}

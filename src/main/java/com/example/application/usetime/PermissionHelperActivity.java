package com.example.application.usetime;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import launcher.d3d.droid13.launcher.R;

/**
 * Asks for usage access: explains why, and its button opens the system's usage-access settings.
 * Once access is granted the screen closes by itself.
 */
public class PermissionHelperActivity extends BaseActivity {

    /** Whether this app may read the usage statistics. */
    public static boolean b(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_permission);
        findViewById(R.id.usage_grant).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (RuntimeException ignored) {
                // No settings screen for usage access on this device.
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (b(this)) {
            finish();
        }
    }
}

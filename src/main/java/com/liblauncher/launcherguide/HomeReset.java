package com.liblauncher.launcherguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Takes the user to the system's choice of the default home app. */
public final class HomeReset {

    private HomeReset() {
    }

    /** Opens the default home settings; throws when the system has no such screen. */
    public static void a(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    /** Opens the default home settings, or the system settings where they are missing. */
    public static void resetHome(Context context) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void reset(Context context) {
        resetHome(context);
    }

    public static void resetDefaultHome(Context context) {
        resetHome(context);
    }
}

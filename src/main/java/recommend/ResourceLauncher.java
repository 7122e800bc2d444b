package recommend;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import app.gesture.LauncherUtils;

/**
 * The recommended resources of the house ads, and the opening of one of them (its link, with an
 * analytics event named after the place that opened it).
 */
public final class ResourceLauncher {
    public static final ArrayList<ResourceInfo> resources = new ArrayList<>();

    public static void launch(Context context, Uri uri, String title, String place) {
        LauncherUtils.logEvent(context, place, title);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

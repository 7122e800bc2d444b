package app.shape;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app shown in the icon shape preview: how to find it, and the icon to show when it is not
 * installed.
 */
public final class AppInfo2 {
    public final Intent intent;
    public final Bitmap defaultIcon;

    public AppInfo2(Intent intent, Bitmap defaultIcon) {
        this.intent = intent;
        this.defaultIcon = defaultIcon;
    }
}

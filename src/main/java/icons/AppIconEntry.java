package icons;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached app icon and label. The kid zone takes its apps from cachedItems when it holds any.
 */
public final class AppIconEntry {
    public static List cachedItems = new ArrayList();
    public String packageName;
    public String label;
    public Bitmap bitmap;
}

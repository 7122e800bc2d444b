/*
 * Orders apps by collated, trimmed title and breaks ties between equal titles by component name.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;

import java.text.Collator;
import java.util.Comparator;

import launcher.d3d.droid13.launcher.AppInfo;

/** Orders apps by title in the locale's collation, then by component, for a stable order. */
public class AppInfoComparator {
    private final Collator mCollator;

    public AppInfoComparator(Context context) {
        // Uses the first locale of the configuration at construction time; a locale change later
        // is not picked up by this comparator.
        mCollator = Collator.getInstance(context.getResources().getConfiguration().getLocales().get(0));
    }

    public Comparator<AppInfo> getAppNameComparator() {
        return (a, b) -> {
            // A null title sorts as an empty string, and trimming keeps leading spaces from moving
            // an app.
            String titleA = a.title == null ? "" : a.title.toString().trim();
            String titleB = b.title == null ? "" : b.title.toString().trim();
            int result = mCollator.compare(titleA, titleB);
            // When either component name is null, equal titles stay equal (0).
            if (result == 0 && a.componentName != null && b.componentName != null) {
                result = a.componentName.compareTo(b.componentName);
            }
            return result;
        };
    }
}

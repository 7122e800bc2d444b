/*
 * Orders ResolveInfo entries by their user-visible labels with the default-locale Collator, so the
 * sort follows the language's ordering rules rather than raw character codes.
 */
package app.picker;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;

public final class LabelComparator implements Comparator {
    public final PackageManager packageManager;
    public final Collator collator;

    public LabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        ResolveInfo resolveInfo2 = (ResolveInfo) obj2;
        PackageManager packageManager = this.packageManager;
        // Labels are loaded again on every comparison, so a sort loads each label many times.
        return this.collator.compare(resolveInfo.loadLabel(packageManager), resolveInfo2.loadLabel(packageManager));
    }
}

/*
 * A single Comparator whose kind field picks one of six orderings: color boxes by volume, files in
 * two kinds, day-suffixed string keys, map entries by Double value, and app entries. Each kind
 * casts its arguments to a fixed type, so an instance must only be used on that type.
 */
package app.util.sort;

import android.content.ComponentName;

import info.AppInfo2;
import transliteration.LetterTransliterator;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Kind 3 reports itself equal to any object; the other kinds use identity.
        switch (this.kind) {
            case 3:
                return true;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Larger volume sorts first; volumes are at most 32*32*32 = 32768, so the
                // subtraction cannot overflow.
                return ((ColorBox) obj2).volume() - ((ColorBox) obj).volume();
            case 1:
                // Directories come before files; in every other case, including paths that are
                // neither, the names are compared with String.compareTo.
                File file = (File) obj;
                File file2 = (File) obj2;
                if (file.isDirectory() && file2.isFile()) {
                    return -1;
                }
                if (!file.isFile() || !file2.isDirectory()) {
                    return file.getName().compareTo(file2.getName());
                }
                return 1;
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                // A day suffix from _1 to _31 is looked for only when both keys share one of the
                // three prefixes. E.g. calendar_2 against calendar_10 gives 2 - 10 = -8, putting
                // calendar_2 first, where plain string order would put calendar_10 first. If
                // either key lacks such a suffix, plain string order decides.
                if ((str.startsWith("calendar_") && str2.startsWith("calendar_")) || ((str.startsWith("sunrise_") && str2.startsWith("sunrise_")) || (str.startsWith("today_") && str2.startsWith("today_")))) {
                    int i = 1;
                    while (i <= 31 && !str.endsWith("_" + i)) {
                        i++;
                    }
                    if (i > 31) {
                        i = 0;
                    }
                    int i2 = 1;
                    while (i2 <= 31 && !str2.endsWith("_" + i2)) {
                        i2++;
                    }
                    if (i2 > 31) {
                        i2 = 0;
                    }
                    if (!(i == 0 || i2 == 0)) {
                        return i - i2;
                    }
                }
                return str.compareTo(str2);
            case 3:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                if (file3.isDirectory() && file4.isFile()) {
                    return -1;
                }
                if (!file3.isFile() || !file4.isDirectory()) {
                    return file3.getName().compareTo(file4.getName());
                }
                return 1;
            case 4:
                // Compares the second entry's value against the first, so larger values sort first
                // and null values sort last; the == check matches only the same Double object or
                // two nulls.
                Double d = (Double) ((Map.Entry) obj2).getValue();
                Double d2 = (Double) ((Map.Entry) obj).getValue();
                if (d == d2) {
                    return 0;
                }
                if (d == null) {
                    return -1;
                }
                if (d2 == null) {
                    return 1;
                }
                return d.compareTo(d2);
            default:
                // Selected apps come first. Then an app with no component name sorts ahead, and the
                // rest go by label.
                AppInfo2 appInfo2 = (AppInfo2) obj;
                AppInfo2 appInfo22 = (AppInfo2) obj2;
                boolean z = appInfo2.isSelected;
                if (z != appInfo22.isSelected) {
                    return z ? -1 : 1;
                }
                ComponentName componentName = appInfo2.componentName;
                if (componentName == null) {
                    return appInfo22.componentName == null ? 0 : -1;
                }
                ComponentName componentName2 = appInfo22.componentName;
                if (componentName2 == null) {
                    return 1;
                }
                // A blank label sorts as empty, and a label whose first character is not an ASCII
                // letter is transliterated before comparison.
                String str3 = appInfo2.label;
                if (str3 == null) {
                    str3 = "";
                }
                String trim = str3.trim();
                if (trim.length() == 0) {
                    str3 = "";
                } else if (!trim.substring(0, 1).matches("[a-zA-Z]+")) {
                    str3 = LetterTransliterator.getInstance().transliterate(trim);
                } else {
                    str3 = trim;
                }
                String str4 = appInfo22.label;
                if (str4 == null) {
                    str4 = "";
                }
                String trim2 = str4.trim();
                if (trim2.length() != 0 && !trim2.substring(0, 1).matches("[a-zA-Z]+")) {
                    trim2 = LetterTransliterator.getInstance().transliterate(trim2);
                }
                // Collator for the default locale compares the labels, and a tie falls back to
                // component name order.
                int compare = Collator.getInstance().compare(str3, trim2);
                if (compare == 0) {
                    return componentName.compareTo(componentName2);
                }
                return compare;
        }
    }
}

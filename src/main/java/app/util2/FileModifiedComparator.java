/*
 * Orders File objects by last-modified time, newest first, with null sorting before any file and
 * two nulls equal; RenmeRiaPaths uses it to order matched wallpaper files.
 */
package app.util2;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
    public final Boolean ascending = Boolean.FALSE;

    @Override
    public final int compare(final Object first, final Object second) {
        final File file = (File) first;
        final File other = (File) second;
        int ret = 0;
        if (file != null || other != null) {
            if (file == null) {
                return -1;
            }
            if (other == null) {
                return 1;
            }
            // A positive diff means the first file is newer; it falls through to -1 so the newer
            // file sorts first, while an older one gets 1.
            long diff = file.lastModified() - other.lastModified();
            if (ascending) {
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return ret;
                }
            } else {
                if (diff <= 0) {
                    if (diff == 0) {
                        return ret;
                    }
                    return 1;
                }
            }
            return -1;
        }
        return ret;
    }

    @Override
    public final boolean equals(final Object obj) {
        return true;
    }
}

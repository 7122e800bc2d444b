/*
 * Comparator whose behavior is picked by mode: mode 0 orders File objects newest modification
 * first with nulls first, and any other mode orders Map.Entry objects by their Double values,
 * largest first, with null values last. equals treats every mode-0 instance as interchangeable and
 * falls back to identity for other modes.
 */
package app.util2;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

final public class FileOrEntryComparator implements Comparator {
    public final int mode;

    public FileOrEntryComparator(int i) {
        this.mode = i;
    }

    public final int compare(Object obj, Object obj2)
    {
        switch(this.mode) {
            case 0:
                int ret = 0;
                File first = (File) obj;
                File second = (File) obj2;
                if (first != null || second != null) {
                    if (first == null) {
                        ret = -1;
                        return ret;
                    }
                    if (second == null) {
                        ret = 1;
                        return ret;
                    }
                    // A positive diff means the first file is newer and returns -1, placing it
                    // earlier; equal times return 0.
                    long diff = first.lastModified() - second.lastModified();
                    if (diff <= 0) {
                        if (diff == 0) {
                            return ret;
                        }
                        else {
                            ret = 1;
                            return ret;
                        }
                    }
                    else {
                        ret = -1;
                        return ret;
                    }
                }
                return ret;
            default:
                // Values are read swapped, second argument first, so compareTo runs in reverse:
                // entries holding 3.0 and 5.0 give 5.0.compareTo(3.0) = 1, putting the 5.0 entry
                // ahead. Both values must be Double or the cast throws.
                Double entryValue = (Double) ((Map.Entry) obj2).getValue();
                Double otherValue = (Double) ((Map.Entry) obj).getValue();
                // Reference comparison: it catches the same Double object and two null values;
                // equal values in distinct objects still reach compareTo, which returns 0.
                if(entryValue == otherValue) {
                    ret = 0;
                    return ret;
                }
                else {
                    int ret2 = -1;
                    // A null on either side sorts after the non-null entry.
                    if(entryValue == null) {
                        ret = ret2;
                        return ret;
                    }
                    else if(otherValue == null) {
                        ret = 1;
                        return ret;
                    }
                    else {
                        ret = ((Comparable)entryValue).compareTo((Object)otherValue);
                        return ret;
                    }
                }
        }
    }

    @Override
    public boolean equals(Object obj) {
        switch(this.mode) {
            case 0:
                return obj instanceof FileOrEntryComparator && ((FileOrEntryComparator) obj).mode == 0;
            default:
                return super.equals(obj);
        }
    }
}

/*
 * Comparator with two modes chosen by kind. Mode 0 orders AdProvider objects so those from the
 * AdManager's priority source come first. Any other mode orders File objects by last-modified
 * time, ascending when extra is Boolean true and descending otherwise, with null files sorting
 * before non-null ones.
 */
package ads;

import android.text.TextUtils;

import java.io.File;
import java.util.Comparator;

public final class AdSorter implements Comparator {
	public final int kind;
	public final Object extra;

	/**
	 * extra must be an AdManager for kind 0 and a Boolean for any other kind, because compare
	 * casts it without checking.
	 */
	public AdSorter(Object obj, int i) {
		this.kind = i;
		this.extra = obj;
	}

	@Override
	public boolean equals(Object obj) {
		// With kind 1, equals reports true for any argument, including null.
		switch (kind) {
			case 1:
				return true;
			default:
				return super.equals(obj);
		}
	}

	public final int compare(Object a, Object b) {
		switch (kind) {
			case 0:
				AdProvider p1 = (AdProvider) a;
				AdProvider p2 = (AdProvider) b;
				// Equal sources tie, and so do two sources that are both not the priority source;
				// otherwise the provider whose source matches adPrioritySource sorts first.
				String priority = ((AdManager) extra).adPrioritySource;
				return TextUtils.equals(p1.source, p2.source) ? 0 : (TextUtils.equals(p1.source, priority) ? -1 : (TextUtils.equals(p2.source, priority) ? 1 : 0));
			default:
				File f1 = (File) a;
				File f2 = (File) b;
				if (f1 != null || f2 != null) {
					if (f1 != null) {
						if (f2 == null) return 1;
						long diff = f1.lastModified() - f2.lastModified();
						// Example: f1 modified at 2000 ms and f2 at 1000 ms give diff 1000, so the
						// result is 1 (f1 after f2) when extra is true and -1 when it is false.
						if ((Boolean) extra) {
							if (diff > 0) return 1;
							if (diff != 0) return -1;
						} else {
							if (diff > 0) return -1;
							if (diff != 0) return 1;
						}
						return 0;
					}
					return -1;
				}
				return 0;
		}
	}
}

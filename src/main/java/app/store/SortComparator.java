package app.store;

import java.io.File;
import java.util.Comparator;

import app.model.ThemeItem;
import app.gesture.PopupCloseListener;

/**
 * The order field picks the comparison. 0 sorts themes by likes, 1 sorts listeners by priority,
 * both highest first. Any other value sorts files newest first.
 */
public final class SortComparator implements Comparator {
    public final int order;
    public SortComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (order) {
            case 0:
                ThemeItem firstTheme = (ThemeItem)first;
                ThemeItem secondTheme = (ThemeItem)second;
                // Example: 5 and 3 likes give 3 - 5 = -2, so the theme with 5 likes sorts first.
                return secondTheme.likeCount - firstTheme.likeCount;
            case 1:
                PopupCloseListener firstListener = (PopupCloseListener)first;
                PopupCloseListener secondListener = (PopupCloseListener)second;
                return secondListener.getPriority() - firstListener.getPriority();
            default:
                // Newest file first
                File firstFile = (File)first;
                File secondFile = (File)second;
                // The long difference is reduced to -1, 0 or 1 instead of being cast to int, which
                // could drop its high bits and flip the sign.
                long diff = firstFile.lastModified() - secondFile.lastModified();
                byte result;
                if (diff > 0L) {
                    result = -1;
                } else if (diff == 0L) {
                    result = 0;
                } else {
                    result = 1;
                }

                return result;
        }
    }

    /**
     * With order 2 this comparator reports itself equal to any object. For other orders it uses
     * identity.
     */
    public boolean equals(Object object) {
        switch (order) {
            case 2:
                return true;
            default:
                return super.equals(object);
        }
    }
}

package app.gesture;

/**
 * Something that is ordered by priority, highest first (SortComparator order 1).
 */
public interface PopupCloseListener {
    int getPriority();
}

package launcher.d3d.droid13.launcher;

/**
 * A page of a paged view to snap back to (Workspace$2$1 mode 0). Our PagedView has no page
 * reordering, so nothing creates it yet.
 */
final class PagedView$2 {
    final Object target;
    final int dragViewIndex;

    PagedView$2(Object target, int dragViewIndex) {
        this.target = target;
        this.dragViewIndex = dragViewIndex;
    }
}

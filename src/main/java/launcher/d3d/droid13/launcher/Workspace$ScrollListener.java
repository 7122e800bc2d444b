package launcher.d3d.droid13.launcher;

/** Told when the pages scroll: a page change, or a pull past the first or last page. */
public interface Workspace$ScrollListener {
    void scrollToPage();

    void overScrollFingerAnim(boolean enable);
}

package app.common;

/** Hears that a preview should be drawn again. */
public interface PreviewRefreshListener {
    void onRefresh();
}

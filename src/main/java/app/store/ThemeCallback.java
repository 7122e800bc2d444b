package app.store;

/**
 * The screen a DownLoadButton reports its clicks to (ThemeDownloadActivity).
 */
public interface ThemeCallback {
}

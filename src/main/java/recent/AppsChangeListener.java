package recent;

/** Told when the recently installed or the recently opened apps change. */
public interface AppsChangeListener {
    void onAppInstallChange();

    void onRecentChange();
}

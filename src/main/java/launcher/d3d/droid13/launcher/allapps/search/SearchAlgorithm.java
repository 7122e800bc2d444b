package launcher.d3d.droid13.launcher.allapps.search;

/** Finds the apps that match a query and hands them to the callbacks. */
public interface SearchAlgorithm {
    void doSearch(String query, AllAppsSearchBarController.Callbacks callback);

    void cancel(boolean interruptActiveRequests);
}

package launcher.d3d.droid13.launcher;

/**
 * An app suggested in the paged drawer; infoType 101 marks one to download, 103 a recommendation
 * that opens the store.
 */
public class SuggestAppInfo extends AppInfo {
    public int infoType;
}

package info;

import java.util.List;

/** What the picker stores about a wallpaper: its attributions, action link and collection. */
public final class WallpaperMetadata {
    public final List<String> attributions;
    public final String actionUrl;
    public final String collectionId;

    public WallpaperMetadata(List<String> attributions, String actionUrl, String collectionId) {
        this.attributions = attributions;
        this.actionUrl = actionUrl;
        this.collectionId = collectionId;
    }
}

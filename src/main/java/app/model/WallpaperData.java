package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One wallpaper of the online store: the catalogue's entry ("name", "url" for the thumbnail,
 * "imageUrl", "key" for the full size picture, "category", "isLatest", "tags") and the file it
 * was saved to.
 */
public class WallpaperData implements Serializable {
    public String name;
    public String url;
    public String imageUrl;
    public String key;
    public String path;
    public String category;
    public String size;
    public ArrayList<String> tags = new ArrayList<>();
    public boolean isLatest;
    public boolean enabled = true;
    public boolean selected;
    public int progress;
}

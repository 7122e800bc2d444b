package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One 3D or parallax wallpaper of the 3D wallpaper store: its thumbnail (url), the picture to
 * download (sourceUrl) or, for type 1001, the layers (picUrls).
 */
public class WallpaperItem implements Serializable {
    public int id;
    public int type;
    public String url;
    public String thumbUrl;
    public String iconUrl;
    public String sourceUrl;
    public ArrayList<String> picUrls = new ArrayList<>();
    public boolean showBadge;
    public boolean isPrime;
}

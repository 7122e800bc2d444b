/*
 * A plain data record for one theme, with no logic besides release. Because the whole object,
 * lists included, is serialized when passed between screens, every field must stay Serializable.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One theme of the store or of the installed list; it travels between screens as the
 * Serializable extra "theme_data".
 */
public class ThemeItem implements Serializable {
    public String name;
    public String packageName;
    public String zipUrl;
    public String themePath;
    public String previewPath;
    public String previewUrl;
    public String wallpaperPath;
    public String category;
    public ArrayList<String> previewUrls = new ArrayList<>();
    public ArrayList<String> categories = new ArrayList<>();
    public ArrayList<String> tagCategories = new ArrayList<>();
    public int themeId;
    public int likeCount;
    public int downloads;
    public int iconRes;
    public int position;
    public int state;
    public long lastModified;
    public double zipSize;
    public boolean isPrime;
    public boolean isOnline;
    public boolean isInstalled;
    public boolean applied;
    public boolean applying;
    public boolean liked;
    public boolean forceRemote;
    public boolean builtIn;
    public boolean animated;

    /**
     * Empties the three lists in place rather than nulling them. Code that reads the item after
     * release gets empty lists, never null.
     */
    public void release() {
        previewUrls.clear();
        categories.clear();
        tagCategories.clear();
    }
}

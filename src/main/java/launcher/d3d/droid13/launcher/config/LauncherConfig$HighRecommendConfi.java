/*
 * Holds three parallel one-element arrays for a single recommended entry: a key string, a title
 * string resource id and an icon drawable resource id. The static initializer fills them once, so
 * index i in each array describes the same entry.
 */
package launcher.d3d.droid13.launcher.config;

public abstract class LauncherConfig$HighRecommendConfi {
    public static final String[] RECOMMEND_PACKAGE_NAME;
    public static final int[] RECOMMEND_APP_ICON;
    public static final int[] RECOMMEND_APP_TITLE;

    static {
        String[] packages= {
                "launcher_prime_key",
        };
        RECOMMEND_PACKAGE_NAME= packages;
        // string resource ids of the titles
        int[] appTitles = {
                2132017869,
        };
        RECOMMEND_APP_TITLE = appTitles;

        // drawable resource ids of the icons
        int[] appIcons = {
                2131232789,
        };
        RECOMMEND_APP_ICON = appIcons;
    }
}

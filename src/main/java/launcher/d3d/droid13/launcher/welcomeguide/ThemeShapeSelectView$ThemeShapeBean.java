/*
 * Immutable description of one selectable theme. It holds a display name and a preview drawable
 * id; when that id is 0, a preview URL is used instead. It also holds the package name stored in
 * preferences, an optional wallpaper drawable name, and an optional zip URL to download.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

final class ThemeShapeSelectView$ThemeShapeBean {

    final String themeName;
    final int themePreviewId;
    final String themePreviewUrl;
    final String themePkgName;
    final String themeWallpaperName;
    final String themeZipUrl;

    public ThemeShapeSelectView$ThemeShapeBean(String themeName, int themePreviewId, String themePreviewUrl,
            String themePkgName, String themeWallpaperName, String themeZipUrl) {
        this.themeName = themeName;
        this.themePreviewId = themePreviewId;
        this.themePreviewUrl = themePreviewUrl;
        this.themePkgName = themePkgName;
        this.themeWallpaperName = themeWallpaperName;
        this.themeZipUrl = themeZipUrl;
    }
}

/*
 * Runs one of two theme steps picked by kind. Kind 0, posted on the model worker a second after a
 * theme apply finishes, reloads title and icon from the icon cache for each AppInfo in the list.
 * Any other kind picks light or dark mode from a Palette, then applies it as the theme.
 */
package launcher.d3d.droid13.launcher;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.dynamicui.ExtractionUtils;

public final class ThemeUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ThemeUpdateRunnable(int kind, Object target, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                Launcher$50 owner = (Launcher$50) target;
                owner.getClass();
                for (int i = 0; i < ((ArrayList) extra).size(); i++) {
                    AppInfo appInfo = (AppInfo) ((ArrayList) extra).get(i);
                    Launcher.accessIconCache(owner.owner).getTitleAndIcon(appInfo, false);
                }
                return;
            default:
                Launcher launcher = (Launcher) target;
                Palette palette = (Palette) extra;
                if (palette != null) {
                    launcher.getClass();
                    if (ExtractionUtils.isSuperLight(palette)) {
                        launcher.changeToLightMode();
                    } else {
                        launcher.changeToDarkMode();
                    }
                }
                // Runs even when the palette is null; only the light/dark switch is skipped then.
                launcher.changeTheme(palette);
                return;
        }
    }
}

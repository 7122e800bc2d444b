package app.theme;

import app.customtheme.CustomTheme;

import java.util.Map;

/** A theme that is offered as it is: its title and the overlay packages it applies. */
public final class ThemeBundle {
    public final String title;
    public final Map<String, String> overlays;

    public ThemeBundle(String title, Map<String, String> overlays) {
        this.title = title;
        this.overlays = overlays;
    }

    public boolean isEquivalent(CustomTheme theme) {
        return theme != null && overlays.equals(theme.overlays);
    }
}

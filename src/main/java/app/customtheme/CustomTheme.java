package app.customtheme;

import java.util.Map;

/** A theme that the user put together: its id, title and the overlay packages it applies. */
public final class CustomTheme {
    public final String id;
    public final String title;
    public final Map<String, String> overlays;

    public CustomTheme(String id, String title, Map<String, String> overlays) {
        this.id = id;
        this.title = title;
        this.overlays = overlays;
    }

    /** Two themes are equivalent when they apply the same overlays. */
    public boolean isEquivalent(CustomTheme other) {
        return other != null && overlays.equals(other.overlays);
    }
}

package app.customtheme;

import java.util.HashMap;
import java.util.Map;

/** Collects a custom theme's choices, step by step, and builds it. */
public final class CustomThemeBuilder {
    public String id;
    public String title;
    public final Map<String, String> overlays = new HashMap<>();

    public CustomTheme build() {
        return new CustomTheme(id, title, new HashMap<>(overlays));
    }
}

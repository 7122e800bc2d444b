package app.customtheme;

/** The custom theme being edited (builder) and the one it started from. */
public final class CustomThemeState {
    public final CustomThemeBuilder builder = new CustomThemeBuilder();
    public CustomTheme originalTheme;
}

package app.preview;

/** How a wallpaper preview opens: enabled, and as the home screen or the lock screen. */
public final class PreviewOptions {
    public boolean enabled;
    public boolean homeScreen = true;
}

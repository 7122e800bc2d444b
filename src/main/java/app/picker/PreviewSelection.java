package app.picker;

/** Where a chosen wallpaper goes: target names the screen picker's anchor when there is one. */
public final class PreviewSelection {
    public Object target;
}

package app.preview;

/** Holds the 3D wallpaper preview whose preview image DispatchRunnable opcode 12 hides. */
public final class PreviewHolder {
    public final Object owner;

    public PreviewHolder(Object owner) {
        this.owner = owner;
    }
}

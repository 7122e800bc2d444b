package preview;

/** Marks the host that opens wallpaper previews. */
public interface PreviewListener {
}

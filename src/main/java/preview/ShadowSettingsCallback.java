package preview;

/** The owner of the shadow being edited in the shadow settings sheet. */
public interface ShadowSettingsCallback {
}

package w0;

/**
 * A hue-angle source that can be set back to its start.
 */
public interface AngleProvider {
    void reset();
}

package store;

/**
 * Told how far (0-1) a TransformSetImageView has panned its picture.
 */
public interface TransformListener {
    void onTransformChanged(float progress);
}

package image;

import asset.DimensionsReceiver;

/** Receives the raw size of an image, or null when it cannot be read. */
public interface SizeReceiver extends DimensionsReceiver {
}

package app.card;

import app.image.ThumbnailSource;

/** A category's preview card in the category list. */
public interface PreviewCard extends ThumbnailSource {
}

package app.gallery;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/** Receives the images that a background load found (BackgroundTask's GIF load). */
public interface ImageCallback {
    void onImagesLoaded(ArrayList<Image> images);
}

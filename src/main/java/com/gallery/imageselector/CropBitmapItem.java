package com.gallery.imageselector;

/**
 * A chosen picture waiting to be cropped.
 */
public final class CropBitmapItem {
    public final String path;
    public final long size;

    public CropBitmapItem(String path, long size) {
        this.path = path;
        this.size = size;
    }
}

package com.android.wallpaper.module;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Receives the bitmap cropped out of a wallpaper (null when decoding failed) and its rect. */
public interface PopupCloseListener {
    void onCropped(Bitmap bitmap, Rect cropRect);
}

package model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A live sticker as the GL view shows it: its frames, its centre in GL units (-1..1 across the
 * width), its scale (share of the width) and its rotation.
 */
public class GLSticker {
    public final Context context;
    public final List<Bitmap> frames = new ArrayList<>();
    public float scale;
    public float x;
    public float y;
    public float rotation;

    public GLSticker(Context context) {
        this.context = context;
    }
}

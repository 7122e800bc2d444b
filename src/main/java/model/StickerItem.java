package model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * A sticker on the DIY canvas: its picture centred on position, turned by rotation (degrees) and
 * grown by scale; when selected it shows its frame and the delete, rotate and scale handles.
 * A dynamic sticker plays the frames in the folder named by path.
 */
public class StickerItem {
    public final Bitmap bitmap;
    public final Bitmap deleteIcon;
    public final Bitmap rotateIcon;
    public final Bitmap scaleIcon;
    public final Point position;
    public float scale = 1f;
    public float rotation;
    public String path;
    public boolean dynamic;
    public boolean selected;
    private final float density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerItem(Context context, Bitmap bitmap, int x, int y, Bitmap deleteIcon, Bitmap rotateIcon, Bitmap scaleIcon) {
        this.bitmap = bitmap;
        this.position = new Point(x, y);
        this.deleteIcon = deleteIcon;
        this.rotateIcon = rotateIcon;
        this.scaleIcon = scaleIcon;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** A new sticker starts at most 120 dp wide. */
    public void init() {
        float max = 120 * density;
        scale = bitmap.getWidth() > max ? max / bitmap.getWidth() : 1f;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
    }

    public int getBitmapWidth() {
        return bitmap.getWidth();
    }

    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x, position.y);
        return matrix;
    }

    /** The point (x, y) in the sticker's own picture coordinates. */
    public float[] toLocal(float x, float y) {
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        float[] p = toLocal(x, y);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    /** 0 none, 1 delete (top left), 2 rotate (top right), 3 scale (bottom right). */
    public int handleAt(float x, float y) {
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight()};
        getMatrix().mapPoints(corners);
        float reach = 24 * density;
        for (int i = 0; i < 3; i++) {
            if (Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]) < reach) {
                return i + 1;
            }
        }
        return 0;
    }

    public void draw(Canvas canvas, boolean editing) {
        canvas.drawBitmap(bitmap, getMatrix(), null);
        if (!editing || !selected) {
            return;
        }
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        getMatrix().mapPoints(corners);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(corners[i * 2], corners[i * 2 + 1], corners[j * 2], corners[j * 2 + 1], framePaint);
        }
        Bitmap[] icons = {deleteIcon, rotateIcon, scaleIcon};
        for (int i = 0; i < 3; i++) {
            if (icons[i] != null) {
                canvas.drawBitmap(icons[i], corners[i * 2] - icons[i].getWidth() / 2f, corners[i * 2 + 1] - icons[i].getHeight() / 2f, null);
            }
        }
    }
}

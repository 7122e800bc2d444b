/*
 * Holds a DIY wallpaper as a background plus an ordered list of stickers on a fixed logical
 * canvas, and draws it scaled to whatever size the view is laid out at. create() rebuilds one from
 * saved JSON. While editable, touches are mapped back into canvas coordinates and tested against
 * the stickers from top to bottom. A press on a selected sticker's handle deletes, rotates or
 * scales it, and a press elsewhere on a sticker drags it. getResultBitmap renders the same content
 * at canvas size with no editing decorations.
 */
package canvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.renmeria.RenmeRiaEdit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.util2.RenmeRiaPaths;
import model.StickerItem;

/**
 * The canvas of the DIY wallpaper: a background and stickers that can be picked, moved, turned,
 * scaled and deleted (when editable). create() opens a saved DIY wallpaper from its JSON.
 */
public class DiyWallpaperLoader extends View {
    public final Activity activity;
    public Bitmap background;
    public final ArrayList<StickerItem> items = new ArrayList<>();
    public boolean editable;
    public final int canvasWidth;
    public final int canvasHeight;
    private StickerItem touched;
    private int touchMode;
    private float lastX;
    private float lastY;

    public DiyWallpaperLoader(Activity activity, Bitmap background, int width, int height) {
        super(activity);
        this.activity = activity;
        this.canvasWidth = width;
        this.canvasHeight = height;
        this.background = background;
    }

    /** A saved DIY wallpaper: {"background": file, "width", "height", "stickers": [{"image",
     * "path", "x", "y", "scale", "rotation", "dynamic"}]}, fitted to width x height. */
    public static DiyWallpaperLoader create(Activity activity, String jsonPath, int width, int height) throws Exception {
        JSONObject json = new JSONObject(RenmeRiaPaths.readFileToString(jsonPath));
        DiyWallpaperLoader loader = new DiyWallpaperLoader(activity, BitmapFactory.decodeFile(json.getString("background")), width, height);
        // Positions and scale are refitted by width alone, and y uses the same ratio; a saved
        // width of 1080 loaded at 720 gives 0.667, so x 540 becomes 360.
        float ratio = (float) width / json.getInt("width");
        JSONArray stickers = json.getJSONArray("stickers");
        for (int i = 0; i < stickers.length(); i++) {
            JSONObject s = stickers.getJSONObject(i);
            Bitmap picture = BitmapFactory.decodeFile(s.getString("image"));
            // A sticker whose image cannot be decoded is dropped instead of failing the whole
            // load.
            if (picture == null) {
                continue;
            }
            StickerItem item = new StickerItem(activity, picture, (int) (s.getInt("x") * ratio), (int) (s.getInt("y") * ratio),
                    null, null, null);
            item.scale = (float) s.getDouble("scale") * ratio;
            item.rotation = (float) s.getDouble("rotation");
            // Path stays null and dynamic stays false when the saved entry lacks them.
            item.path = s.optString("path", null);
            item.dynamic = s.optBoolean("dynamic");
            loader.items.add(item);
        }
        return loader;
    }

    public void addItem(StickerItem item) {
        items.add(item);
        select(item);
        invalidate();
    }

    private void select(StickerItem item) {
        for (StickerItem other : items) {
            // Only the given item ends up flagged; passing null clears every flag.
            other.selected = other == item;
        }
        if (activity instanceof RenmeRiaEdit) {
            ((RenmeRiaEdit) activity).selectedItems.clear();
            if (item != null) {
                ((RenmeRiaEdit) activity).selectedItems.add(item);
            }
        }
    }

    /** The wallpaper as it looks, without frames and handles. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result), false);
        return result;
    }

    private void drawContent(Canvas canvas, boolean editing) {
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, canvasWidth, canvasHeight), null);
        }
        for (StickerItem item : items) {
            item.draw(canvas, editing);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The view may differ in size from the canvas; a 540-pixel-wide view over a 1080-wide
        // canvas draws everything at half size.
        canvas.scale((float) getWidth() / canvasWidth, (float) getHeight() / canvasHeight);
        drawContent(canvas, editable);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return false;
        }
        // Touches are converted to canvas units (x 270 in that 540-wide view is 540); max(1, …)
        // avoids dividing by zero before layout.
        float x = event.getX() * canvasWidth / Math.max(1, getWidth());
        float y = event.getY() * canvasHeight / Math.max(1, getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                touched = null;
                // Later items are drawn on top, so the search runs from the end and stops at the
                // first hit.
                for (int i = items.size() - 1; i >= 0 && touched == null; i--) {
                    StickerItem item = items.get(i);
                    // Handles only count on the sticker that is already selected.
                    int handle = item.selected ? item.handleAt(x, y) : 0;
                    if (handle == 1) {
                        // Deleting returns at once, so lastX and lastY are not updated for this
                        // press.
                        items.remove(item);
                        select(null);
                        invalidate();
                        return true;
                    }
                    if (handle != 0 || item.contains(x, y)) {
                        touched = item;
                        touchMode = handle == 0 ? 1 : handle;
                    }
                }
                select(touched);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    break;
                }
                if (touchMode == 1) {
                    // The position takes whole pixels, so the move is truncated.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    touched.position.offset(dx, dy);
                    // Advancing last only by the applied amount keeps the fraction, so slow drags
                    // still add up: 100 to 100.6 moves 0, then to 101.2 moves 1.
                    x = lastX + dx;
                    y = lastY + dy;
                } else {
                    float cx = touched.position.x;
                    float cy = touched.position.y;
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    double after = Math.hypot(x - cx, y - cy);
                    // Scaling follows the change in distance from the sticker's centre, e.g. 50 to
                    // 75 multiplies scale by 1.5; the before > 0 check avoids dividing by zero.
                    if (touchMode == 3 && before > 0) {
                        touched.scale *= (float) (after / before);
                    } else if (touchMode == 2) {
                        // Rotation adds the change in angle around the centre, converted from
                        // radians to degrees.
                        touched.rotation += (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    }
                }
                break;
            default:
                break;
        }
        // Set on every event, including the press, so the first move is measured from the press
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}

package renmeria;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.util2.RenmeRiaPaths;
import gl.StickerRenderer;
import model.GLSticker;

/**
 * Reads a saved DIY wallpaper's description (diyJson) for the home screen: its live stickers,
 * placed for a view of width x height, as the StickerRenderer that a StickerGLView plays. Null
 * when the wallpaper has no live sticker.
 */
public final class RenmeRiaLoader {

    public static StickerRenderer load(Context context, String jsonPath, int width, int height) throws Exception {
        JSONObject json = new JSONObject(RenmeRiaPaths.readFileToString(jsonPath));
        float canvasWidth = json.getInt("width");
        float canvasHeight = json.getInt("height");
        JSONArray stickers = json.getJSONArray("stickers");
        StickerRenderer renderer = new StickerRenderer();
        for (int i = 0; i < stickers.length(); i++) {
            JSONObject s = stickers.getJSONObject(i);
            if (!s.optBoolean("dynamic")) {
                continue;
            }
            List<String> frames = RenmeRiaPaths.listPathsInDir(s.getString("path"));
            if (frames.isEmpty()) {
                continue;
            }
            GLSticker sticker = new GLSticker(context);
            sticker.scale = (float) (s.getInt("width") / canvasWidth * s.getDouble("scale"));
            sticker.x = (s.getInt("x") - canvasWidth / 2) / canvasWidth * 2;
            sticker.y = (canvasHeight / 2 - s.getInt("y")) / canvasHeight * 2 * height / Math.max(1, width);
            sticker.rotation = (float) -s.getDouble("rotation");
            for (String frame : frames) {
                sticker.frames.add(BitmapFactory.decodeFile(frame));
            }
            renderer.stickers.add(sticker);
        }
        return renderer.stickers.isEmpty() ? null : renderer;
    }
}

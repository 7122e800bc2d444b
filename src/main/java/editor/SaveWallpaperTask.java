/*
 * Runs the DIY save in three phases: onPreExecute shows a loading dialog on the editor;
 * doInBackground writes the rendered picture twice, the background, each sticker bitmap and a JSON
 * description, then sets the scaled picture as the system wallpaper; onPostExecute broadcasts the
 * JSON path and opens the save screen, or shows an error. One timestamp-based name ties together
 * every file of a save. Apart from picturePath, passed here from the background phase to the
 * result phase, all state lives on the editor.
 */
package editor;

import launcher.d3d.droid13.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.widget.Toast;

import com.renmeria.RenmeRiaEdit;
import com.renmeria.RenmeRiaSaveActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

import app.common.LoadingDialog;
import app.util.WallpaperUtils;
import app.util2.RenmeRiaPaths;
import model.StickerItem;

/**
 * Saves the DIY wallpaper: the picture (renmeRia and renmeRiaStatic), its background and
 * stickers (diyOriginal, diySticker) and its description (diyJson), sets the picture as the
 * wallpaper and hands the description to the launcher's live stickers
 * (<pkg>.action_apply_live_sticker_wallpaper). Then the editor closes (message 2002).
 */
public final class SaveWallpaperTask extends AsyncTask<Void, Void, String> {
    public final RenmeRiaEdit edit;
    public String picturePath;

    public SaveWallpaperTask(RenmeRiaEdit edit) {
        this.edit = edit;
    }

    @Override
    protected void onPreExecute() {
        // Stored on the editor as exportTask so onPostExecute can dismiss it on failure.
        edit.exportTask = new LoadingDialog(edit);
        edit.exportTask.setMessage(edit.getString(launcher.d3d.droid13.launcher.R.string.diy_saving));
        edit.exportTask.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // diy_ followed by the current milliseconds; every file of this save derives from it,
            // stickers adding _0, _1 and so on.
            String name = "diy_" + System.currentTimeMillis();
            Bitmap result = edit.editorView.getResultBitmap();
            RenmeRiaEdit.saveBitmap(result, RenmeRiaPaths.renmeRiaDir, name);
            RenmeRiaEdit.saveBitmap(result, RenmeRiaPaths.renmeRiaStaticDir, name);
            // Built to match the name plus .png under the static folder; this copy is the one the
            // save screen opens.
            picturePath = RenmeRiaPaths.renmeRiaStaticDir + File.separator + name + ".png";
            JSONObject json = new JSONObject();
            // The background is optional, and without one the JSON has no background key.
            if (edit.editorView.background != null) {
                RenmeRiaEdit.saveBitmap(edit.editorView.background, RenmeRiaPaths.diyOriginalDir, name);
                json.put("background", RenmeRiaPaths.diyOriginalDir + File.separator + name + ".png");
            }
            json.put("width", edit.editorView.canvasWidth);
            json.put("height", edit.editorView.canvasHeight);
            JSONArray stickers = new JSONArray();
            // Sticker i is written as name_i.png and placed at index i of the stickers array, so
            // file and entry stay paired by index.
            for (int i = 0; i < edit.editorView.items.size(); i++) {
                StickerItem item = edit.editorView.items.get(i);
                RenmeRiaEdit.saveBitmap(item.bitmap, RenmeRiaPaths.diyStickerDir, name + "_" + i);
                stickers.put(new JSONObject()
                        .put("image", RenmeRiaPaths.diyStickerDir + File.separator + name + "_" + i + ".png")
                        .put("path", item.path)
                        .put("x", item.position.x)
                        .put("y", item.position.y)
                        .put("width", item.getBitmapWidth())
                        .put("scale", item.scale)
                        .put("rotation", item.rotation)
                        .put("dynamic", item.dynamic));
            }
            json.put("stickers", stickers);
            String jsonPath = RenmeRiaPaths.diyJsonDir + File.separator + name;
            RenmeRiaPaths.writeStringToFile(json.toString(), jsonPath);
            // The screen size drives the scaling so the wallpaper is set at the display's
            // dimensions.
            PointF size = WallpaperUtils.getScreenSize((WindowManager) edit.getSystemService(Context.WINDOW_SERVICE));
            WallpaperUtils.setWallpaper(edit, WallpaperUtils.scaleBitmap(result, size), size);
            return jsonPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String jsonPath) {
        if (jsonPath != null) {
            // Action and extra names are prefixed with this app's package, and setPackage limits
            // delivery to that package.
            Intent intent = new Intent(edit.getPackageName() + ".action_apply_live_sticker_wallpaper");
            intent.putExtra(edit.getPackageName() + ".action_diy_wallpaper_jsonpath", jsonPath);
            intent.setPackage(edit.getPackageName());
            edit.sendBroadcast(intent);
            edit.startActivity(new Intent(edit, RenmeRiaSaveActivity.class).putExtra("extra_path", picturePath));
        } else {
            edit.exportTask.dismiss();
            Toast.makeText(edit, R.string.error_set_wallpaper, Toast.LENGTH_SHORT).show();
        }
        // The save button becomes clickable again whichever way the save ended.
        edit.saveText.setClickable(true);
        if (jsonPath != null) {
            // Sent last and only on success, after the broadcast and the activity start.
            edit.messageHandler.sendEmptyMessage(2002);
        }
    }
}

/*
 * On a pick, a background thread downloads the sticker's zip, unpacks it into a folder named after
 * the item, and lists the frames. It then posts the first frame to the main thread, where the
 * frame is added to the editor as a sticker and the editor is marked changed.
 */
package app.preview;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.renmeria.RenmeRiaEdit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.ItemPickListener;
import app.store.StickerPickCallback;
import app.util.FileSaveTask;
import app.util2.RenmeRiaPaths;
import model.ImageItem;

/**
 * A pick in the DIY editor's list of live stickers: the sticker's frames (a zip) are downloaded
 * and unpacked once, and the first frame goes on the canvas as a dynamic sticker.
 */
public final class DynamicItemClickListener implements ItemPickListener {
    public final RenmeRiaEdit edit;
    public final ArrayList list;
    public final Boolean dynamic;

    public DynamicItemClickListener(RenmeRiaEdit edit, ArrayList list, Boolean dynamic) {
        this.edit = edit;
        this.list = list;
        this.dynamic = dynamic;
    }

    @Override
    public void onItemPicked(int position) {
        ImageItem item = (ImageItem) list.get(position);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File zip = new File(RenmeRiaPaths.diyLiveStickerZipDir, item.name + ".zip");
            String folder = RenmeRiaPaths.diyLiveStickerUnzipDir + File.separator + item.name;
            // The || short-circuits, so unzip runs only after a successful download. Any failure
            // ends the thread silently.
            if (!StickerPickCallback.download(item.url, zip) || !FileSaveTask.unzip(zip.getPath(), folder)) {
                return;
            }
            List<String> frames = RenmeRiaPaths.listPathsInDir(item.name);
            // An archive with no frames also ends quietly, since get(0) would throw.
            if (frames.isEmpty()) {
                return;
            }
            // Views may only be touched on the main thread, hence the Handler on the main looper.
            handler.post(() -> {
                RenmeRiaEdit.addSticker(edit, BitmapFactory.decodeFile(frames.get(0)), item.name, dynamic);
                edit.hasChanges = true;
            });
        }).start();
    }
}

package launcher.d3d.droid13.launcher;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Loads one widget preview from the preview database; a cancelled load gives its bitmap back to
 * the loader's pool on the worker thread.
 */
public class WidgetPreviewLoader$PreviewLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final WidgetPreviewLoader loader;
    final WidgetPreviewLoader owner;
    final String mKey;
    final long[] mVersions;
    Bitmap mBitmapToRecycle;

    public WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader loader, String key, long[] versions) {
        this.loader = loader;
        this.owner = loader;
        this.mKey = key;
        this.mVersions = versions;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return isCancelled() ? null : loader.readFromDb(mKey, mVersions);
    }

    @Override
    protected void onCancelled(Bitmap preview) {
        if (preview != null) {
            mBitmapToRecycle = preview;
            LauncherModel.sWorker.post(new Launcher$50$1(this, 3));
        }
    }
}

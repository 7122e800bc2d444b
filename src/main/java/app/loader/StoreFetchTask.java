/*
 * Downloads and parses the catalogue off the main thread, then reports back on it. doInBackground
 * fetches the JSON through ThemeConfigService and turns it into a StoreData, returning null when
 * there is no response or the JSON fails to parse. onPostExecute hands a non-null result to the
 * store screen held in activityRef and signals handler. Both handler and activityRef must be set
 * before execute; if either is missing, the result is dropped without a message.
 */
package app.loader;

import android.os.AsyncTask;
import android.os.Handler;

import com.evmeria.store.StoreData;
import com.evmeria.store.wallpaper3dStoreMain;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import model.WallpaperItem;

/**
 * Fetches the 3D wallpaper catalogue from the store server into the store's storeData, then
 * tells the store's handler: message 1 (arg1 = the catalogue's version) or 2 on failure.
 * Format: {"version":n,"wallpapers":[{"id","type","url","thumbUrl","iconUrl","sourceUrl",
 * "picUrls":[…],"prime":0|1,"badge":bool}]}.
 */
public final class StoreFetchTask extends AsyncTask<Void, Void, StoreData> {
    public Handler handler;
    public WeakReference<wallpaper3dStoreMain> activityRef;

    @Override
    protected StoreData doInBackground(Void... params) {
        // A null response counts as a failed request and ends the same way as a parse error, as a
        // null result.
        String json = ThemeConfigService.request(ThemeConfigService.baseUrl + "wallpaper3d/config.json");
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            StoreData data = new StoreData();
            data.version = root.optInt("version");
            JSONArray array = root.getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                // "id" is read with getInt, so it is required. One entry without it throws, and
                // the catch discards the whole catalogue, not just that entry.
                item.id = object.getInt("id");
                item.type = object.optInt("type");
                item.url = object.optString("url");
                // When "thumbUrl" is absent, the thumbnail uses the full "url" instead.
                item.thumbUrl = object.optString("thumbUrl", item.url);
                item.iconUrl = object.optString("iconUrl");
                item.sourceUrl = object.optString("sourceUrl");
                JSONArray pics = object.optJSONArray("picUrls");
                // The null check sits in the loop condition, so a missing "picUrls" just leaves
                // the list empty.
                for (int j = 0; pics != null && j < pics.length(); j++) {
                    item.picUrls.add(pics.getString(j));
                }
                // "prime" is an int flag, and only exactly 1 counts as prime; 0, 2 or a missing
                // key all give false.
                item.isPrime = object.optInt("prime") == 1;
                item.showBadge = object.optBoolean("badge");
                data.wallpapers.add(item);
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(StoreData data) {
        // The reference is weak, so a store screen that has closed is not kept alive; in that case
        // nothing is stored and no message is sent.
        wallpaper3dStoreMain store = activityRef == null ? null : activityRef.get();
        if (store == null || handler == null) {
            return;
        }
        if (data == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        store.storeData = data;
        // storeData is assigned before the message goes out, so the handler already sees the new
        // catalogue when message 1 arrives with the version in arg1.
        handler.obtainMessage(1, data.version, 0).sendToTarget();
    }
}

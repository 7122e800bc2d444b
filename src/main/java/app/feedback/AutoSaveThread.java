/*
 * Repeatedly sends a request built on the service's shared requestJson until the service's running
 * flag turns false. Each pass reloads the "cache" preferences, puts the uid, product name and
 * cached time into requestJson, sends it with code 2, then sleeps for intervalMillis.
 */
package app.feedback;

import com.android.wallpaper.module.EventLogger;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

import org.json.JSONException;

public final class AutoSaveThread extends Thread {
    public final GetFeedBackService service;

    public AutoSaveThread(GetFeedBackService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        while (true) {
            GetFeedBackService service = this.service;
            // The flag is read only at the top of each pass, so a stop takes effect after the
            // current sleep ends.
            if (!service.running) {
                return;
            }
            try {
                service.cachePrefs = service.getSharedPreferences("cache", 0);
                try {
                    service.requestJson.put("uid", EventLogger.getUid(service.getApplicationContext()));
                    service.requestJson.put("product_name", MainActivity.PRODUCT_NAME);
                    // If no "time" entry has been stored yet, 0 is sent.
                    service.requestJson.put("time", service.cachePrefs.getLong("time", 0L));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                service.send(2, service.requestJson.toString());
                Thread.sleep(service.intervalMillis);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}

/*
 * Bundles one of many unrelated jobs with the objects it needs. The int type picks a branch of
 * run(), and target and extra are cast inside that branch to the classes it expects, so each type
 * must be paired with matching objects or run() throws ClassCastException. The branches clear a
 * preference, apply a wallpaper from a file, answer AdColony WebView, audio and file-system
 * requests with JSON replies, relay Play Billing results and timeouts, forward a delayed click,
 * show a downloaded media file, and list device videos. Any other type starts an Intent. All three
 * fields are final, so each run of one instance takes the same branch.
 */
package app.task;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import app.gesture.BitmapUtils;
import app.dispatch.AdListenerCallback;
import model.ClickHelper;
import app.theme.support.StringMathUtils;
import app.util.SdkUtils;
import video.VideoLoadCallback;
import util.TimeUtils;
import app.util.WallpaperUtils;

import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.d1_2;
import com.adcolony.sdk.d3_2;
import com.adcolony.sdk.p0_2;
import com.adcolony.sdk.q3_2;
import com.adcolony.sdk.q_2;
import com.adcolony.sdk.r_2;
import com.adcolony.sdk.t0_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.u4_2;
import com.adcolony.sdk.v2_2;
import com.adcolony.sdk.w4;
import com.adcolony.sdk.x4_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.e0_2;
import com.android.wallpaper.module.x_2;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.MediaView;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.internal.play_billing.zzb;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;
import com.welrovan.theme.store.ThemeApplyActivity;

import launcher.d3d.droid13.launcher.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

public final class ActionTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 14 have their own cases, and any other value starts
     * the Intent held in extra.
     */
    public final int type;

    /**
     * The main object the branch acts on, such as a preference editor, an activity, a request
     * callback, a Future, a View, a File or a Context. Its expected class depends on type.
     */
    public final Object target;

    /**
     * The secondary argument, whose class also depends on type, such as a preference key, a file
     * path, a handler, a listener or an Intent.
     */
    public final Object extra;

    public ActionTask(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds a type-0 task that, when run, removes the pref_override_icon_shape key through the
     * given editor and commits the change.
     */
    public ActionTask(SharedPreferences.Editor editor) {
        this.type = 0;
        this.target = editor;
        this.extra = "pref_override_icon_shape";
    }

    /**
     * Takes the same values as the three-argument constructor in a different order. The boolean
     * flag is neither stored nor read.
     */
    public ActionTask(Object extra, Object target, int type, boolean flag) {
            this.type = type;
            this.extra = extra;
            this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Used only as the loop counter when listing directory entries in case 5.
        int index = 0;
        // the type chosen at construction selects the work to run
        switch (this.type) {
            case 0:
                ((SharedPreferences.Editor) this.target).remove((String) this.extra).commit();
                return;
            case 1:
                // On devices this check accepts, waits two seconds before decoding. An interrupt
                // only ends the wait early.
                if (app.launcher.apps.BitmapUtils.isXiaomiDevice()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException unused) {
                    }
                }
                String wallpaperPath = (String) this.extra;
                // A null bitmap, for example from a missing or undecodable file, ends the task
                // without touching the wallpaper.
                Bitmap bitmap = BitmapUtils.decodeFile(wallpaperPath);
                if (bitmap != null) {
                    ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) this.target;
                    themeApplyActivity.getResources();
                    PointF screenSize = WallpaperUtils.getScreenSize((WindowManager) themeApplyActivity.getSystemService("window"));
                    // The bitmap is scaled once to the screen size and reused for every
                    // setWallpaper call below.
                    Bitmap scaledBitmap = WallpaperUtils.scaleBitmap(bitmap, screenSize);
                    WallpaperUtils.setWallpaper(themeApplyActivity, scaledBitmap, screenSize);
                    // The second setWallpaper call, which passes 2, is made only on API 24 and
                    // above.
                    if (Build.VERSION.SDK_INT >= 24) {
                        WallpaperUtils.setWallpaper(themeApplyActivity, scaledBitmap, screenSize, 2);
                    }
                    // The path is saved and the change reported only after the wallpaper calls
                    // have run.
                    WallpaperUtils.saveWallpaperPath(themeApplyActivity, wallpaperPath, screenSize);
                    WallpaperUtils.notifyWallpaperChanged(themeApplyActivity);
                    return;
                }
                return;
            case 2:
                // Answers a WebView creation request. For a module, an existing entry is looked up
                // by module_id in the controller's v map; otherwise a new one is built with p0_2.b
                // from the host's y field.
                b1_2 webViewHost = ((t0_2) this.extra).b;
                webViewHost.getClass();
                AdListenerCallback adListenerCallback = (AdListenerCallback) this.target;
                u1_2 params = (u1_2) adListenerCallback.params;
                int id = params.s("id");
                boolean isModule = params.p("is_module");
                v2_2 controller = x_2.j();
                p0_2 adMetadata = null;
                if (isModule) {
                    adMetadata = (p0_2) controller.v.get(params.s("module_id"));
                    if (adMetadata != null) {
                        adMetadata.g(adListenerCallback, id, webViewHost);
                        adMetadata.i();
                    } else {
                        // An unknown module_id sends no reply to the request, but webViewHost.a
                        // still runs, with a null value, before returning.
                        q_2.c(false, "Module WebView created with invalid id", 0, 0);
                        webViewHost.a(adMetadata, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                } else {
                    try {
                        adMetadata = p0_2.b(webViewHost.y, adListenerCallback, id, webViewHost);
                    } catch (RuntimeException e) {
                        String message = e.toString() + ": during WebView initialization.";
                        x_2.j().n().i(false, message + " Disabling AdColony.", 0, 0);
                        com.adcolony.sdk.f.e();
                        webViewHost.a(adMetadata, FriendlyObstructionPurpose.OTHER);
                        return;
                    }
                }
                // Both of the host's tables are keyed by the request id, and the same object goes
                // into each.
                webViewHost.c.put(id, adMetadata);
                webViewHost.g.put(id, adMetadata);
                // The reply carries module_id, plus mraid_module_id when the created object is a
                // d3_2.
                u1_2 moduleInfo = new u1_2();
                SdkUtils.putJsonInteger(adMetadata.a_5, moduleInfo, "module_id");
                if (adMetadata instanceof d3_2) {
                    SdkUtils.putJsonInteger(((d3_2) adMetadata).F, moduleInfo, "mraid_module_id");
                }
                adListenerCallback.createResponse(moduleInfo).send();
                webViewHost.a(adMetadata, FriendlyObstructionPurpose.OTHER);
                return;
            case 3:
                d1_2 audioHandler = (d1_2) this.extra;
                // Looks up the audio ad by the request's id. If the ad or its a_5 listener is
                // missing, the request is ignored.
                r_2 audioAd = audioHandler.b.c.get(((u1_2) ((AdListenerCallback) this.target).params).x("id"));
                if (audioAd != null && audioAd.a_5 != null) {
                    audioAd.a_5.onAudioStopped(audioAd);
                    return;
                }
                return;
            case 4:
                // Cases 4 to 8 share one shape: read the filepath params, call x_2.j().r().c(),
                // build a JSON result whose success flag is sent back, then call x4_2.b on the
                // handler's b field once the reply or failure is sent.
                u4_2 writeHandler = (u4_2) this.extra;
                writeHandler.b.getClass();
                AdListenerCallback adListenerCallback2 = (AdListenerCallback) this.target;
                u1_2 writeParams = (u1_2) adListenerCallback2.params;
                String writePath = writeParams.x("filepath");
                String data = writeParams.x("data");
                // Only the exact string utf8 sets the flag; any other encoding passes false to
                // x4_2.d.
                boolean isUtf8 = writeParams.x("encoding").equals("utf8");
                x_2.j().r().c();
                u1_2 writeResult = new u1_2();
                try {
                    x4_2.d(writePath, data, isUtf8);
                    SdkUtils.putJsonBoolean(writeResult, "success", true);
                    adListenerCallback2.createResponse(writeResult).send();
                } catch (IOException unused2) {
                    // An IOException from the write answers success false through q_2.b instead of
                    // the normal reply.
                    q_2.b(writeResult, "success", false, adListenerCallback2, writeResult);
                }
                x4_2.b(writeHandler.b);
                return;
            case 5:
                u4_2 listHandler = (u4_2) this.extra;
                listHandler.b.getClass();
                AdListenerCallback adListenerCallback3 = (AdListenerCallback) this.target;
                String dirPath = ((u1_2) adListenerCallback3.params).x("filepath");
                x_2.j().r().c();
                u1_2 listResult = new u1_2();
                File file = new File(dirPath);
                // File.list() returns null when the path is not a readable directory, which gives
                // success false. An empty directory gives success true with an empty entries
                // array.
                String[] entries = file.list();
                if (entries != null) {
                    ClickHelper clickHelper = new ClickHelper();
                    while (index < entries.length) {
                        u1_2 entry = new u1_2();
                        SdkUtils.putJsonString(entry, "filename", entries[index]);
                        // The child path comes from StringMathUtils.concatStrings on dirPath and
                        // the entry name, and it is used only to fill is_folder.
                        String entryPath = StringMathUtils.concatStrings(dirPath, entries[index]);
                        if (new File(entryPath).isDirectory()) {
                            SdkUtils.putJsonBoolean(entry, "is_folder", true);
                        } else {
                            SdkUtils.putJsonBoolean(entry, "is_folder", false);
                        }
                        clickHelper.add(entry);
                        index++;
                    }
                    SdkUtils.putJsonBoolean(listResult, "success", true);
                    SdkUtils.putJsonArray(listResult, "entries", clickHelper);
                    adListenerCallback3.createResponse(listResult).send();
                } else {
                    q_2.b(listResult, "success", false, adListenerCallback3, listResult);
                }
                x4_2.b(listHandler.b);
                return;
            case 6:
                u4_2 renameHandler = (u4_2) this.extra;
                renameHandler.b.getClass();
                AdListenerCallback adListenerCallback4 = (AdListenerCallback) this.target;
                u1_2 renameParams = (u1_2) adListenerCallback4.params;
                String oldPath = renameParams.x("filepath");
                String newPath = renameParams.x("new_filepath");
                x_2.j().r().c();
                u1_2 renameResult = new u1_2();
                try {
                    // renameTo signals failure by returning false, which is sent as success false
                    // in a normal reply. Only a thrown exception takes the q_2.b path.
                    if (new File(oldPath).renameTo(new File(newPath))) {
                        SdkUtils.putJsonBoolean(renameResult, "success", true);
                    } else {
                        SdkUtils.putJsonBoolean(renameResult, "success", false);
                    }
                    adListenerCallback4.createResponse(renameResult).send();
                } catch (Exception unused3) {
                    q_2.b(renameResult, "success", false, adListenerCallback4, renameResult);
                }
                x4_2.b(renameHandler.b);
                return;
            case 7:
                u4_2 readHandler = (u4_2) this.extra;
                readHandler.b.getClass();
                AdListenerCallback adListenerCallback5 = (AdListenerCallback) this.target;
                u1_2 readParams = (u1_2) adListenerCallback5.params;
                String readPath = readParams.x("filepath");
                x_2.j().r().c();
                u1_2 readResult = new u1_2();
                FileInputStream fileInputStream = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    try {
                        // Reads size bytes starting at offset, optionally gunzipped. The bytes are
                        // either returned as a string in data or copied to output_filepath, and
                        // the count is reported in size.
                        int offset = readParams.s("offset");
                        int size = readParams.s("size");
                        boolean gunzip = readParams.p("gunzip");
                        String outputPath = readParams.x("output_filepath");
                        fileInputStream = new FileInputStream(readPath);
                        w4 limitedStream = new w4();
                        limitedStream.a = fileInputStream;
                        // skip to the requested offset
                        while (offset > 0) {
                            // skip may move fewer bytes than asked, so the loop subtracts only
                            // what was actually skipped. For example, offset 5000 with a first
                            // skip of 4096 leaves 904 for the next pass.
                            offset -= (int) fileInputStream.skip(offset);
                        }
                        // size is stored on the w4 wrapper after skipping. When gunzip is set,
                        // GZIPInputStream reads through that wrapper.
                        limitedStream.b = size;
                        inputStream = gunzip ? new GZIPInputStream(limitedStream, 1024) : limitedStream;
                        // An empty output_filepath means the content is returned inline instead of
                        // written to a file.
                        if (outputPath.equals("")) {
                            // available() only sets the initial capacity; the StringBuilder grows
                            // as more data arrives.
                            StringBuilder sb = new StringBuilder(inputStream.available());
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer, 0, 1024);
                                if (read >= 0) {
                                    // ISO-8859-1 maps each byte to exactly one char, so the string
                                    // length equals the byte count. For example, reads of 1024 and
                                    // then 476 bytes give size 1500.
                                    sb.append(new String(buffer, 0, read, "ISO-8859-1"));
                                } else {
                                    SdkUtils.putJsonInteger(sb.length(), readResult, "size");
                                    SdkUtils.putJsonString(readResult, "data", sb.toString());
                                    break;
                                }
                            }
                        } else {
                            fileOutputStream = new FileOutputStream(outputPath);
                            byte[] buffer = new byte[1024];
                            int total = 0;
                            while (true) {
                                int read = inputStream.read(buffer, 0, 1024);
                                if (read >= 0) {
                                    fileOutputStream.write(buffer, 0, read);
                                    // total sums what the outer stream returns, so it counts
                                    // decompressed bytes when gunzip is on.
                                    total += read;
                                } else {
                                    fileOutputStream.close();
                                    SdkUtils.putJsonInteger(total, readResult, "size");
                                    break;
                                }
                            }
                        }
                        inputStream.close();
                        SdkUtils.putJsonBoolean(readResult, "success", true);
                        adListenerCallback5.createResponse(readResult).send();
                    } catch (OutOfMemoryError unused4) {
                        x_2.j().n().i(false, "Out of memory error - disabling AdColony.", 0, 0);
                        x_2.j().j();
                        q_2.b(readResult, "success", false, adListenerCallback5, readResult);
                    }
                } catch (IOException unused5) {
                    q_2.b(readResult, "success", false, adListenerCallback5, readResult);
                } finally {
                    // closeSilently runs on every stream whatever the outcome, so an error part
                    // way through still releases the file handles. Streams already closed on the
                    // normal path are closed again here.
                    Utilities.closeSilently(fileOutputStream);
                    Utilities.closeSilently(inputStream);
                    Utilities.closeSilently(fileInputStream);
                }
                x4_2.b(readHandler.b);
                return;
            case 8:
                u4_2 mkdirHandler = (u4_2) this.extra;
                mkdirHandler.b.getClass();
                AdListenerCallback adListenerCallback6 = (AdListenerCallback) this.target;
                String mkdirPath = ((u1_2) adListenerCallback6.params).x("filepath");
                x_2.j().r().c();
                u1_2 mkdirResult = new u1_2();
                try {
                    File file2 = new File(mkdirPath);
                    // mkdir creates only the last path element. A missing parent or an existing
                    // directory returns false, which is reported as success false.
                    if (file2.mkdir()) {
                        SdkUtils.putJsonBoolean(mkdirResult, "success", true);
                        adListenerCallback6.createResponse(mkdirResult).send();
                    } else {
                        SdkUtils.putJsonBoolean(mkdirResult, "success", false);
                        adListenerCallback6.createResponse(mkdirResult).send();
                    }
                } catch (Exception unused6) {
                    q_2.b(mkdirResult, "success", false, adListenerCallback6, mkdirResult);
                }
                x4_2.b(mkdirHandler.b);
                return;
            case 9:
                com.android.billingclient.api.c billingClient = (com.android.billingclient.api.c) this.target;
                billingClient.getClass();
                // Answers the product-details query with the stored result e0_2.m and an empty
                // list, after passing c0_2.a(24, 7, result) to the client's l().
                BillingResult billingResult = e0_2.m;
                billingClient.l(c0_2.a(24, 7, billingResult));
                ((ProductDetailsResponseListener) this.extra).onProductDetailsResponse(billingResult, new ArrayList());
                return;
            case 10:
                com.android.billingclient.api.c billingClient2 = (com.android.billingclient.api.c) this.target;
                BillingResult billingResult2 = (BillingResult) this.extra;
                // Forwards the result with a null purchase list to the listener held in d.b. With
                // no listener set, it only logs.
                if (billingClient2.d.b != null) {
                    billingClient2.d.b.onPurchasesUpdated(billingResult2, null);
                    return;
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 11:
                Future future = (Future) this.target;
                // Acts as a timeout check. A Future still running is cancelled with interruption,
                // a warning is logged, and the optional Runnable in extra runs. A finished or
                // cancelled Future is left alone.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                future.cancel(true);
                zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) this.extra;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 12:
                com.material.widget.e clickGuard = (com.material.widget.e) this.extra;
                // The guard's b flag is cleared before the click is forwarded, so it resets even
                // when no listener is set.
                clickGuard.b = false;
                View view = (View) this.target;
                View.OnClickListener onClickListener = clickGuard.a;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 13:
                q3_2 recommendLoader = (q3_2) this.extra;
                // Returns if the activity is finishing, so no view is touched after it closes.
                if (((AppRecommendActivity) recommendLoader.c).isFinishing()) {
                    return;
                }
                File file3 = (File) this.target;
                if (file3 == null || !file3.exists()) {
                    return;
                }
                String name = file3.getName();
                // The extension picks the view: .png shows an image, .gif an animation, and any
                // other name plays as a video. The check is case-sensitive, so a name ending in
                // .PNG goes to the video player.
                boolean isPng = name.endsWith(".png");
                AppRecommendActivity appRecommendActivity = (AppRecommendActivity) recommendLoader.c;
                if (isPng) {
                    appRecommendActivity.mediaView.showImage(file3);
                    return;
                } else {
                    if (name.endsWith(".gif")) {
                        appRecommendActivity.mediaView.showGif(file3);
                        return;
                    }
                    MediaView mediaView = appRecommendActivity.mediaView;
                    mediaView.getClass();
                    if (file3.exists()) {
                        mediaView.videoView.setVideoPath(file3.getAbsolutePath());
                        mediaView.videoView.setVisibility(View.VISIBLE);
                        mediaView.videoView.start();
                        return;
                    }
                    return;
                }
            case 14:
                Context context = (Context) this.target;
                try {
                    // Queries external videos in ascending date_added order, keeps those with a
                    // listed extension, then reverses the list so the newest come first before
                    // TimeUtils.sortImages and the callback.
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Objects.toString(uri);
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data", "title", "date_added", "_id", "duration"}, null, null, "date_added");
                    ArrayList videos = new ArrayList();
                    if (cursor != null) {
                        try {
                        while (cursor.moveToNext()) {
                            String videoPath = cursor.getString(cursor.getColumnIndex("_data"));
                            // The extension is the text after the last dot, compared
                            // case-sensitively. For example, /x/clip.MP4 gives MP4 and is skipped,
                            // and a path with no dot yields the whole path.
                            String extension = videoPath.substring(videoPath.lastIndexOf(".") + 1, videoPath.length());
                            if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("webm") || extension.equals("avi") || extension.equals("dat") || extension.equals("asf") || extension.equals("mov") || extension.equals("flv") || extension.equals("f4v") || extension.equals("rmvb") || extension.equals("ts") || extension.equals("vob") || extension.equals("wmv")) {
                                String title = cursor.getString(cursor.getColumnIndex("title"));
                                long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                                videos.add(new Image(videoPath, dateAdded, title, duration, ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex("_id")))));
                            }
                        }
                        } finally {
                            // The cursor is closed even when reading a row throws.
                            cursor.close();
                        }
                    }
                    Collections.reverse(videos);
                    ((VideoLoadCallback) this.extra).onVideosLoaded(TimeUtils.sortImages(context, videos, true));
                    return;
                } catch (Exception unused7) {
                    return;
                }
            default:
                // Every type outside 0 to 14 starts the Intent in extra from the application
                // context, which for an activity normally requires FLAG_ACTIVITY_NEW_TASK. Any
                // exception, such as no matching activity, is printed and ignored.
                try {
                    ((Context) this.target).getApplicationContext().startActivity((Intent) this.extra);
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
        }
    }
}

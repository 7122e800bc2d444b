/*
 * Runs one of many unrelated jobs on whatever thread executes it. taskType picks the job, and each
 * case casts the stored target object to the type that job needs. The constructor only records the
 * pair and run() does all the work, so each case returns after its own single action. The cases
 * tear down or reset objects (web views, view containers, listener registries, pending futures),
 * update UI, or copy theme wallpapers to files. Any other taskType loops over animated icon
 * holders until none stay active. Case 5 hands type-3 instances of this class to l5_2.p for some
 * of its views, and case 7 delegates to flushBatch.
 */
package app.task;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.store.Dispatcher;
import app.store.TaskCallback;

import app.launcher.apps.BitmapUtils;

import app.util.SdkUtils;

import app.blur.BlurDrawable;
import v4.BlurWallpaperProvider;
import app.blur.WallpaperListener;

import app.model.ThemeItem;


import com.adcolony.sdk.a1_2;
import com.adcolony.sdk.b1_2;
import com.adcolony.sdk.d0_2;
import com.adcolony.sdk.d2_2;
import com.adcolony.sdk.e0_2;
import com.adcolony.sdk.h4_2;
import com.adcolony.sdk.i2_2;
import com.adcolony.sdk.k4_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.o0_2;
import com.adcolony.sdk.p0_2;
import com.adcolony.sdk.q4_2;
import com.adcolony.sdk.s1_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.v2_2;
import com.android.billingclient.api.b0_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.BillingResult;
import com.android.wallpaper.module.x_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.theme.store.WallpaperLocalView;
import com.evmeria.store.wallpaper3dStoreMain;

import app.common.TimeUtils;
import app.util.ToastUtils;

import app.icon.ActionRunnable;
import app.icon.IconItemHolder;
import app.icon.RefreshState;
import app.icon.UpdatableIcon;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * Holds an immutable pair of a job selector and its argument. If the target's class does not match
 * the chosen taskType, run() fails with a ClassCastException at its cast.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 14 have dedicated cases in run(); any other value falls to the default
     * icon-animation loop.
     */
    public final int taskType;
    /**
     * Untyped argument whose real class depends on taskType, for example a
     * SharedPreferences.Editor for 0 or a WallpaperLocalView for 1.
     */
    public final Object target;

    public BackgroundTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Serializes the batch's pending list and hands the string to the batch's callback, all while
     * holding the batch's monitor. The list is cleared on success and also on IOException or
     * JSONException, so a failed flush drops those entries rather than keeping them. An empty list
     * skips both serialization and the callback.
     */
    private final void flushBatch() {
        h4_2 batch = (h4_2) target;
        synchronized (batch) {
            try {
                if (((ArrayList) batch.c).size() > 0) {
                    String json = batch.b((e0_2) batch.e, (ArrayList) batch.c);
                    ((TaskCallback) batch.a).handle(json);
                    ((ArrayList) batch.c).clear();
                }
            } catch (IOException e) {
                ((ArrayList) batch.c).clear();
            } catch (JSONException e2) {
                ((ArrayList) batch.c).clear();
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target to its own type and returns; no case falls through into another.
        switch (taskType) {
            // commit() writes the edits synchronously and returns only once they are stored, so
            // this case blocks whichever thread runs it.
            case 0:
                ((SharedPreferences.Editor) target).commit();
                return;
            case 1:
                InputStream in;
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
                ArrayList e = wallpaperLocalView.themeEntries;
                // An existing theme list is reused and emptied, otherwise a new one is made, so
                // each run starts the scan from an empty list.
                if (e != null) {
                    e.clear();
                } else {
                    wallpaperLocalView.themeEntries = new ArrayList();
                }
                // The five query results go through collectThemeApps in this fixed order. An
                // Exception or OutOfMemoryError stops the remaining queries but keeps the entries
                // gathered so far, and the copy loop below still runs over them.
                try {
                    PackageManager packageManager = wallpaperLocalView.activity.getPackageManager();
                    Intent intent = new Intent("com.gau.go.launcherex.theme");
                    wallpaperLocalView.collectThemeApps(packageManager, packageManager.queryIntentActivities(intent, 0));
                    intent = new Intent("org.adw.launcher.THEMES");
                    wallpaperLocalView.collectThemeApps(packageManager, packageManager.queryIntentActivities(intent, 0));
                    intent = new Intent("com.oplus.launcher.themes");
                    wallpaperLocalView.collectThemeApps(packageManager, packageManager.queryIntentActivities(intent, 0));
                    // The last two queries match MAIN activities by category rather than by a
                    // theme action.
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperLocalView.collectThemeApps(packageManager, packageManager.queryIntentActivities(intent, 0));
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.anddoes.launcher.THEME");
                    wallpaperLocalView.collectThemeApps(packageManager, packageManager.queryIntentActivities(intent, 0));
                } catch (Exception e2) {
                } catch (OutOfMemoryError e3) {
                }
                // copy each theme's bundled wallpaper into its target file
                Iterator it = wallpaperLocalView.themeEntries.iterator();
                while (it.hasNext()) {
                    ThemeItem themeInfo = (ThemeItem) it.next();
                    in = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        int identifier;
                        Resources resources = wallpaperLocalView.activity.createPackageContext(themeInfo.packageName, 2).getResources();
                        // Two lookups are chained: a string resource named theme_wallpaper holds a
                        // drawable name, which is then resolved in the same package. getIdentifier
                        // returns 0 when a name is missing, so a theme lacking either resource
                        // gets no file written.
                        identifier = resources.getIdentifier("theme_wallpaper", "string", themeInfo.packageName);
                        if (identifier > 0) {
                            identifier = resources.getIdentifier(resources.getString(identifier), "drawable", themeInfo.packageName);
                            if (identifier > 0) {
                                in = resources.openRawResource(identifier);
                                // The file at wallpaperPath is created or truncated only after
                                // both lookups have succeeded.
                                fileOutputStream = new FileOutputStream(new File(themeInfo.wallpaperPath));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // The first loop copies one byte per read while at least 1024
                                // bytes are reported available. The second loop copies the rest
                                // until read returns -1. Together they copy the whole stream byte
                                // by byte, with the buffered stream batching the writes.
                                while (in.available() >= 1024) {
                                    bufferedOutputStream.write(in.read());
                                }
                                while (true) {
                                    identifier = in.read();
                                    if (identifier == -1) {
                                        break;
                                    }
                                    bufferedOutputStream.write(identifier);
                                }
                            }
                        }
                        // The buffered stream is passed to closeOutput before the file stream it
                        // wraps. The same three calls repeat on each exit path, with null passed
                        // for any stream that was never opened.
                        ToastUtils.closeInput(in);
                        ToastUtils.closeOutput(bufferedOutputStream);
                        ToastUtils.closeOutput(fileOutputStream);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        ToastUtils.closeInput(in);
                        ToastUtils.closeOutput(bufferedOutputStream);
                        ToastUtils.closeOutput(fileOutputStream);
                    } catch (Throwable th) {
                        ToastUtils.closeInput(in);
                        ToastUtils.closeOutput(bufferedOutputStream);
                        ToastUtils.closeOutput(fileOutputStream);
                        throw th;
                    }
                }
                return;
            case 2:
                try {
                    // Waits 150 ms before replying. An interrupt only prints its trace, and the
                    // reply still goes out.
                    Thread.sleep(150);
                } catch (InterruptedException e5) {
                    e5.printStackTrace();
                }
                d0_2 container = (d0_2) target;
                // The reply is sent at most once because M is nulled after send, so a later run
                // for the same container sends nothing.
                if (container.M != null) {
                    u1_2 message = new u1_2();
                    // The reply carries the container's m as id, its D as ad_session_id, and
                    // success set to true.
                    SdkUtils.putJsonInteger(container.m, message, "id");
                    SdkUtils.putJsonString(message, "ad_session_id", container.D);
                    SdkUtils.putJsonBoolean(message, "success", true);
                    container.M.createResponse(message).send();
                    container.M = null;
                    return;
                }
                return;
            case 3:
                // Detaches the web view in steps: it drops the chrome client and installs a new
                // o0_2 client built from the view. It then clears the cache including disk files,
                // removes child views and loads a blank page.
                p0_2 webView = (p0_2) target;
                webView.setWebChromeClient(null);
                webView.setWebViewClient(new o0_2(webView));
                webView.clearCache(true);
                webView.removeAllViews();
                webView.loadUrl("about:blank");
                return;
            case 4:
                ((a1_2) target).removeJavascriptInterface("NativeLayer");
                return;
            case 5:
                int i = 0;
                // t and s are walked together by index. Entry i of t picks a list in the registry
                // map, and entry i of s is removed from that list while the map's lock is held. A
                // key with no list is skipped. The bound is s's size, so t must hold at least as
                // many entries.
                while (i < ((b1_2) target).s.size()) {
                    String str = (String) ((b1_2) target).t.get(i);
                    i2_2 listener = (i2_2) ((b1_2) target).s.get(i);
                    d2_2 messageRegistry = x_2.j().o();
                    synchronized (messageRegistry.c) {
                        ArrayList arrayList = messageRegistry.c.get(str);
                        if (arrayList != null) {
                            arrayList.remove(listener);
                        }
                    }
                    i = i + 1;
                }
                ((b1_2) target).t.clear();
                ((b1_2) target).s.clear();
                ((b1_2) target).removeAllViews();
                ((b1_2) target).z = null;
                ((b1_2) target).y = null;
                // Each stored view is handled by its type. s1_2 views are left alone. a1_2 views
                // are removed from the sdk's v map by their a_5 id and passed to the registry's
                // c(). Every other view gets k set and is handed to l5_2.p in a type-3 task, and
                // the k check keeps any view from being handed over twice.
                for (p0_2 adView : (Collection<p0_2>) ((b1_2) target).c.values()) {
                    if (!(adView instanceof s1_2)) {
                        if (adView instanceof a1_2) {
                            v2_2 sdk = x_2.j();
                            a1_2 moduleWebView = (a1_2) adView;
                            sdk.v.remove(Integer.valueOf(moduleWebView.a_5));
                            d2_2 registry = sdk.a_5;
                            registry.c(moduleWebView.A());
                        } else if (!adView.k) {
                            adView.k = true;
                            l5_2.p(new BackgroundTask(adView, 3));
                        }
                    }
                }
                // Each child container gets e() and is marked with t set to true. After that, all
                // seven maps are emptied and m is set true last.
                for (d0_2 adContainer : (Collection<d0_2>) ((b1_2) target).a_5.values()) {
                    adContainer.e();
                    adContainer.t = true;
                }
                ((b1_2) target).a_5.clear();
                ((b1_2) target).b.clear();
                ((b1_2) target).c.clear();
                ((b1_2) target).e.clear();
                ((b1_2) target).g.clear();
                ((b1_2) target).d.clear();
                ((b1_2) target).f.clear();
                ((b1_2) target).m = true;
                return;
            case 6:
                ((v2_2) target).a_5.a();
                return;
            case 7:
                // Only an h4_2 target works here, since flushBatch casts target to that type.
                flushBatch();
                return;
            case 8:
                q4_2 timer = (q4_2) target;
                // Only when the k4_2 held in d has j set does this case act. It cancels the
                // scheduler's pending future without interrupting it, then clears that future and
                // the timer's c. An already-cancelled future is not cancelled again, but its
                // reference is still cleared.
                if (((k4_2) timer.d).j) {
                    d2_2 scheduler = x_2.j().o();
                    Future pending = scheduler.i;
                    if (pending != null) {
                        if (!pending.isCancelled()) {
                            scheduler.i.cancel(false);
                        }
                        scheduler.i = null;
                    }
                    timer.c = null;
                    return;
                }
                return;
            case 9:
                // Resets the client state by setting a to 0 and g to null. It passes l() an entry
                // built by c0_2.a from 24, 6 and the m result, then reports that same result to
                // the task.
                b0_2 billingTask = (b0_2) target;
                billingTask.d.a = 0;
                billingTask.d.g = null;
                BillingResult billingResult = com.android.billingclient.api.e0_2.m;
                billingTask.d.l(c0_2.a(24, 6, billingResult));
                billingTask.a(billingResult);
                return;
            case 10:
                MediaView mediaView = (MediaView) target;
                // Rebuilds the media view's implementation. Old children and the component API are
                // dropped, and a new API is created through the loader for the stored context. The
                // new API is attached before initialize receives the saved constructor params.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            case 11:
                DispatchTask handler = (DispatchTask) target;
                // The load task is cancelled with interruption only if it exists, is not already
                // cancelled, and is RUNNING; a PENDING or FINISHED task is left as it is.
                if (!(((wallpaper3dStoreMain) handler.target).loadTask == null || ((wallpaper3dStoreMain) handler.target).loadTask.isCancelled())) {
                    if (((wallpaper3dStoreMain) handler.target).loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                        ((wallpaper3dStoreMain) handler.target).loadTask.cancel(true);
                    }
                }
                // The loading dialog is dismissed only when it exists and is showing.
                if (!(((wallpaper3dStoreMain) handler.target).loadingDialog == null || !((wallpaper3dStoreMain) handler.target).loadingDialog.isShowing())) {
                    wallpaper3dStoreMain.dismissLoadingDialog((wallpaper3dStoreMain) handler.target);
                }
                Toast makeText = Toast.makeText((wallpaper3dStoreMain) handler.target, 2132018135, 1);
                // patchToast is applied only on API levels 24 and 25; other levels show the toast
                // unchanged.
                if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                    TimeUtils.patchToast(makeText);
                }
                makeText.show();
                return;
            case 12:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                // The overlay's alpha fades from 1 to 0 over 300 ms, and overlayVisible is cleared
                // at once. A second run while the fade is playing therefore does nothing.
                if (imageSelectorActivity.overlayVisible) {
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageSelectorActivity.overlayView, "alpha", new float[]{1.0f, 0.0f});
                    ofFloat.setDuration(300);
                    ofFloat.start();
                    imageSelectorActivity.overlayVisible = false;
                    return;
                }
                return;
            case 13:
                TaskCallback callback = (TaskCallback) target;
                // Acts only on a non-empty video list, which guarantees that index 0 exists for
                // the selection below. The recycler view first gets a vertical LinearLayoutManager
                // and the adapter.
                if (((VideoSelectorActivity) callback.owner).videoList != null && !((VideoSelectorActivity) callback.owner).videoList.isEmpty()) {
                    VideoSelectorActivity videoSelectorActivity = (VideoSelectorActivity) callback.owner;
                    if (videoSelectorActivity.videoList != null && !videoSelectorActivity.videoList.isEmpty()) {
                        videoSelectorActivity.recyclerView.setLayoutManager(new LinearLayoutManager(videoSelectorActivity));
                        videoSelectorActivity.recyclerView.setAdapter(videoSelectorActivity.videoAdapter);
                    }
                    videoSelectorActivity = (VideoSelectorActivity) callback.owner;
                    Image firstVideo = (Image) videoSelectorActivity.videoList.get(0);
                    videoSelectorActivity.selectVideo(firstVideo);
                }
                return;
            case 14:
                BlurWallpaperProvider blurWallpaperProvider = (BlurWallpaperProvider) target;
                Iterator it2 = blurWallpaperProvider.listeners.iterator();
                while (it2.hasNext()) {
                    WallpaperListener wallpaperListener = (WallpaperListener) it2.next();
                    // Listeners are updated only while getWallpaperInfo() returns null, meaning a
                    // static rather than a live wallpaper, and the check repeats for each
                    // listener. Every listener is cast to BlurDrawable, so a listener of another
                    // WallpaperListener type would throw here.
                    if (blurWallpaperProvider.wallpaperManager.getWallpaperInfo() == null) {
                        BlurDrawable blurDrawable = (BlurDrawable) wallpaperListener;
                        // The radius from blurConfig is set again only when enabledFlagJ is on and
                        // a script exists. A failure to set it is ignored, and the drawable is
                        // still re-blurred and invalidated.
                        if (BitmapUtils.enabledFlagJ) {
                            ScriptIntrinsicBlur scriptIntrinsicBlur = blurDrawable.blurScript;
                            if (scriptIntrinsicBlur != null) {
                                try {
                                    scriptIntrinsicBlur.setRadius(blurDrawable.blurConfig.radius);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        blurDrawable.updateBlur();
                        blurDrawable.invalidateSelf();
                    }
                }
                return;
            default:
                // Any taskType without its own case lands here. holders stores weak references, so
                // holders that have been collected are skipped during the scan.
                ActionRunnable actionRunnable = (ActionRunnable) target;
                // keeps running passes while any icon is still animating
                while (true) {
                    Dispatcher lock = actionRunnable.lock;
                    boolean active = false;
                    try {
                        // The scan and any clearing of holders happen with the lock held. The lock
                        // is released in finally even if a holder's run() throws.
                        lock.acquire();
                        for (int index = 0; index < actionRunnable.holders.size(); index++) {
                            IconItemHolder iconItemHolder = (IconItemHolder) ((WeakReference) actionRunnable.holders.get(index)).get();
                            if (iconItemHolder != null) {
                                UpdatableIcon icon = iconItemHolder.icon;
                                // An icon that is not stopped keeps the loop going. It is run only
                                // when mNeedUpdate is set.
                                if (!icon.isStopped()) {
                                    if (icon.mNeedUpdate.get()) {
                                        iconItemHolder.run();
                                    }
                                    active = true;
                                }
                            }
                        }
                        // With no active icon, the whole list is emptied, including dead
                        // references.
                        if (!active) {
                            actionRunnable.holders.clear();
                        }
                    } finally {
                        lock.release();
                    }
                    if (active) {
                        // A refresh happens only when more than 100 ms have passed since
                        // lastRefreshTime. The dirty and scheduled flags are reset under
                        // refreshState's own lock.
                        if (System.currentTimeMillis() - actionRunnable.lastRefreshTime > 100) {
                            // flush() runs before the flags are reset, and lastRefreshTime is read
                            // after both, so the next 100 ms window starts when this refresh ends.
                            actionRunnable.refreshState.flush();
                            RefreshState refreshState = actionRunnable.refreshState;
                            refreshState.lock.acquire();
                            refreshState.dirty = false;
                            refreshState.scheduled = false;
                            refreshState.lock.release();
                            actionRunnable.lastRefreshTime = System.currentTimeMillis();
                        }
                    } else {
                        // running is cleared only here, on the loop's single normal exit, once no
                        // icon is active.
                        actionRunnable.running = false;
                        return;
                    }
                }
        }
    }
}

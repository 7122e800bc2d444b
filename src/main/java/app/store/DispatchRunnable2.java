/*
 * Runs one of many unrelated jobs on whichever thread executes it; the job is picked by the kind
 * number and target object fixed at construction, and no branch checks the thread. Kinds 3 to 10
 * drive the ad SDK session. They build JSON payloads, send them through AdListenerCallback under a
 * message name, and change state reached through EventLogger.getSession() and the static
 * EventLogger.context, which kind 9 clears and kinds 4 and 5 then read. Kinds 12, 14 and 17 copy a
 * stored setting from a content provider row into its preview row. The rest dismiss loading
 * dialogs, refresh adapters, toggle views, advance a drawable animation, fire a long click, or run
 * queued tasks and listeners.
 */
package app.store;

import android.animation.AnimatorSet;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import app.dispatch.AdListenerCallback;
import app.dispatch.WrappedCallback;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.a4_2;
import com.adcolony.sdk.h4_2;
import com.adcolony.sdk.i4_2;
import com.adcolony.sdk.k4_2;
import com.adcolony.sdk.k5_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.m2_2;
import com.adcolony.sdk.m5_2;
import com.adcolony.sdk.q4_2;
import com.adcolony.sdk.v2_2;
import com.android.customization.model.color.ColorProvider;
import com.android.wallpaper.module.EventLogger;
import com.android.wallpaper.module.TargetView;
import com.da.config.AdMobBean;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.evmeria.store.Wallpaper3dPreview;
import com.weather.widget.LongPressHelper;

import ads.AdManager;
import ads.FacebookInterstitialProvider;

import drawable.ProgressDrawable;

import fetch.FetchCallback;


import guide.GuideHolder;

import app.callback.ClickHelper;

import iconpicker.IconShapeStore;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import launcher.droid13.kidzone.KidZoneService;

import com.welrovan.theme.store.RippleView;

import selection.SelectionTask;

import app.task.BackgroundTask;

import tasks.ListenerHolder;
import tasks.Loadable;
import tasks.StartListener;
import tasks.Task;
import tasks.TaskRunner;

import app.util.ToastUtils;

import app.util.SdkUtils;

/**
 * One Runnable for many jobs: kind picks the branch and target is cast to the type that branch
 * expects, so a mismatched pair throws ClassCastException when run. Kinds 0 to 26 have their own
 * case; any other value runs the guide animation in the default branch. Kind 11 (Lottie's own
 * result delivery, which the library does itself and no file posts) is not here.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Held as Object because each branch casts it to a different type. It is final, so an instance
     * that is posted more than once always acts on the same object.
     */
    public final Object target;
    public final int kind;

    public DispatchRunnable2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 9's work. The on_stop message is sent only after the pump executor has been stopped,
     * which can block the calling thread for up to about 2 s, and before
     * EventLogger.releaseSession() runs. Rescheduling the stop task on the target's executor comes
     * last.
     */
    private final void releaseSessionContext() {
        q4_2 bridge = (q4_2) target;
        bridge.b = null;

        EventLogger.getSession().n().i(false, "AdColony session ending, releasing Context.", 0, 2);
        EventLogger.getSession().B = true;
        // EventLogger.context is static and read by kinds 4 and 5. Once it is null, kind 4 skips
        // its activity call and kind 5 goes on to notify its listener, since instanceof is false
        // for null.
        EventLogger.context = null;

        k4_2 sessionInfo = (k4_2) bridge.d;
        sessionInfo.i = true;
        sessionInfo.j = true;
        sessionInfo.f_2 = false;
        sessionInfo.d = false;

        // The executor sits in the b field of the object reached through n().e. When that object
        // is null the shutdown block is skipped, but the rest of the teardown still runs.
        h4_2 messagePump = (h4_2) EventLogger.getSession().n().e;
        if (messagePump != null) {
            // Two-phase shutdown under the pump's monitor. Queued tasks get up to 1 s to finish,
            // then shutdownNow cancels them and a second 1 s wait follows, with a stderr line if
            // the executor is still alive. Other code that synchronizes on the same object waits
            // meanwhile.
            synchronized (messagePump) {
                ((ScheduledExecutorService) messagePump.b).shutdown();
                try {
                    if (!((ScheduledExecutorService) messagePump.b).awaitTermination(1L, TimeUnit.SECONDS)) {
                        ((ScheduledExecutorService) messagePump.b).shutdownNow();
                        if (!((ScheduledExecutorService) messagePump.b).awaitTermination(1L, TimeUnit.SECONDS)) {
                            System.err.println(h4_2.class.getSimpleName() + ": ScheduledExecutorService did not terminate");
                        }
                    }
                } catch (InterruptedException e) {
                    ((ScheduledExecutorService) messagePump.b).shutdownNow();
                    // Catching InterruptedException cleared the thread's interrupt flag; setting
                    // it again lets code further up the stack still see the interruption after the
                    // forced shutdown.
                    Thread.currentThread().interrupt();
                }
            }
        }

        com.adcolony.sdk.u1_2 jsonObjectBuilder = new com.adcolony.sdk.u1_2();
        // Seconds as a double. The long millisecond difference is cast before dividing, so
        // fractions survive: uptime 125 500 minus sessionInfo.c 124 000 is 1 500 ms, stored as 1.5
        // rather than 1.
        SdkUtils.putJsonDouble(jsonObjectBuilder, "session_length", (double) (SystemClock.uptimeMillis() - sessionInfo.c) / 1000);

        new AdListenerCallback(1, jsonObjectBuilder, "SessionInfo.on_stop").send();

        EventLogger.releaseSession();
        com.adcolony.sdk.f.a_5.shutdown();

        // Only when o().f() is true. A pending future stored in bridge.c is cancelled with
        // cancel(false), which lets it finish if it is already running, before a new one replaces
        // it, so the old and new stop tasks are not both left scheduled.
        if (EventLogger.getSession().o().f()) {
            ScheduledFuture<?> scheduledFuture = (ScheduledFuture) bridge.c;
            if (scheduledFuture != null && !((ScheduledFuture<?>) bridge.c).isCancelled()) {
                ((ScheduledFuture<?>) bridge.c).cancel(false);
            }
            try {
                // BackgroundTask kind 8 fires after 10 s. If the executor rejects it, for example
                // because it was shut down, the error is logged and bridge.c keeps its earlier
                // value, the cancelled future or null.
                bridge.c = ((ScheduledExecutorService) bridge.a).schedule(new BackgroundTask(bridge, 8), 10L, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                com.adcolony.sdk.q_2.c(
                        true,
                        "RejectedExecutionException when scheduling message pumping stop " + e.toString(),
                        0,
                        0);
            }
        }
    }

    @Override
    public final void run() {
        // Every case ends in return, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                // Time-out for the theme loading dialog, posted 10 s after MultiActionReceiver
                // kind 0 opens it. The dialog is dismissed whenever it exists. The toast shows
                // only for a non-null, empty theme list, so a null list or one that filled in time
                // gets no message.
                ThemeEachCategoryActivity activity = (ThemeEachCategoryActivity) this.target;

                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                if (activity.themes != null && activity.themes.size() <= 0) {
                    ToastUtils.makeToast(activity, 0, "Time out, please check later").show();
                    return;
                }
                return;
            }
            case 1: {
                ThemeLatestView latestView = (ThemeLatestView) this.target;
                // The empty placeholder is only ever hidden here, never shown, so an empty list
                // leaves it as it was. The adapter is refreshed either way when present.
                if (latestView.emptyView != null && latestView.themeList.size() > 0) {
                    latestView.emptyView.setVisibility(View.GONE);
                }
                BaseAdapter baseAdapter = latestView.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 2: {
                int DEFAULT_MODE = WallpaperEachCategoryActivity.DEFAULT_MODE;
                // Same dismiss-then-maybe-toast logic as kind 0, checked against the wallpaper
                // list instead of the theme list.
                WallpaperEachCategoryActivity wallpaperEachCategoryActivity = (WallpaperEachCategoryActivity) this.target;
                if (wallpaperEachCategoryActivity.loadingDialog != null) {
                    wallpaperEachCategoryActivity.loadingDialog.dismiss();
                }
                if (wallpaperEachCategoryActivity.wallpapers != null && wallpaperEachCategoryActivity.wallpapers.size() <= 0) {
                    ToastUtils.makeToast(wallpaperEachCategoryActivity, 0, "Time out, please check later").show();
                    return;
                }
                return;
            }
            case 3: {
                v2_2 session = EventLogger.getSession();
                // 15000 is passed to D.a before the options are sent. The options object is the
                // target's b field, nested under the key options of the Options.set_options
                // message.
                session.D.a(15000L);
                com.adcolony.sdk.u1_2 options = new com.adcolony.sdk.u1_2();
                SdkUtils.putJsonObject(options, "options", ((com.adcolony.sdk.k_2) this.target).b);
                new AdListenerCallback(1, options, "Options.set_options").send();
                return;
            }
            case 4: {
                // A null context, as left by kind 9, or any other kind of activity skips the e()
                // call; the rest of the teardown runs regardless.
                Context context = EventLogger.context;
                if (context instanceof AdColonyAdViewActivity) {
                    ((AdColonyAdViewActivity) context).e();
                }

                com.adcolony.sdk.q1_2 slotRegistry = EventLogger.getSession().k();
                com.adcolony.sdk.i_2 adView = (com.adcolony.sdk.i_2) this.target;
                String adViewId = adView.d;
                // Removal happens while holding the registry's g lock, so code locking the same
                // object sees the map either before or after it. An id that is not in the map
                // simply yields null.
                synchronized (slotRegistry.g) {
                    com.adcolony.sdk.i_2 removedView = (com.adcolony.sdk.i_2) slotRegistry.f.remove(adViewId);

                }
                slotRegistry.c(adView.a_5);

                com.adcolony.sdk.u1_2 json = new com.adcolony.sdk.u1_2();
                SdkUtils.putJsonString(json, "id", ((com.adcolony.sdk.i_2) this.target).d);
                new AdListenerCallback(1, json, "AdSession.on_ad_view_destroyed").send();

                ClickHelper clickHelper = ((com.adcolony.sdk.i_2) this.target).u;
                if (clickHelper != null) {
                    v2_2 session = (v2_2) clickHelper.target;
                    // The session's W counter drops once per destroyed view, and b() runs only
                    // when it reaches exactly 0: with two views it goes 2 to 1 (no call), then 1
                    // to 0 (call). A counter already at 0 becomes -1 and b() is not called.
                    session.W--;
                    if (session.W == 0) {
                        session.b();
                    }
                    return;
                }
                return;
            }
            case 5: {
                Context context2 = EventLogger.context;
                // onOpened is delivered only when the shared context is not an interstitial
                // activity and a listener is set; otherwise nothing happens.
                if (!(context2 instanceof AdColonyInterstitialActivity)) {
                    com.adcolony.sdk.r_2 interstitial = (com.adcolony.sdk.r_2) this.target;
                    com.adcolony.sdk.s_2 interstitialListener = interstitial.a_5;
                    if (interstitialListener != null) {
                        interstitialListener.onOpened(interstitial);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                com.adcolony.sdk.j requestListener = (com.adcolony.sdk.j) this.target;
                // The listener is told first, with a value derived from its c(). The
                // missing-context log line is extra and is written only when
                // EventLogger.hasContext() is false.
                requestListener.onRequestNotFilled(com.adcolony.sdk.f.a(requestListener.c()));
                if (!EventLogger.hasContext()) {
                    com.adcolony.sdk.q_2.c(
                            true,
                            new StringBuilder()
                                    .append("RequestNotFilled called for AdView due to a missing context. ")
                                    .toString(),
                            0,
                            0);
                    return;
                }
                return;
            }
            case 7: {
                com.adcolony.sdk.s1_2.B((com.adcolony.sdk.s1_2) this.target);
                return;
            }
            case 8: {
                // Body of a WebServices.post request. url is the static v2_2.Y, content_type is
                // JSON, content is the merged launch JSON as a string, and dictionaries_mapping is
                // added only when session.X is true.
                com.adcolony.sdk.u1_2 adJsonObject = new com.adcolony.sdk.u1_2();
                SdkUtils.putJsonString(adJsonObject, "url", v2_2.Y);
                SdkUtils.putJsonString(adJsonObject, "content_type", "application/json");

                v2_2 session = (v2_2) this.target;
                a4_2 launchHandler = session.l();
                com.adcolony.sdk.v1_2 latch = launchHandler.a_5;

                com.adcolony.sdk.u1_2 adJsonObject1 = null;
                // Entered only while latch.a is false. Any exception inside, including from
                // a(2000L) or the merge, is swallowed and leaves adJsonObject1 null for the
                // rebuild below. A second check of the flag skips a(2000L) if the flag turned true
                // after f() was read.
                if (!latch.a) {
                    try {
                        com.adcolony.sdk.u1_2 launchJson = launchHandler.f();
                        if (!latch.a) {
                            latch.a(2000L);
                        }

                        adJsonObject1 = SdkUtils.mergeJsonObjects(
                                launchJson,
                                launchHandler.d());
                        adJsonObject1.y("launch_metadata");
                    } catch (Exception e) {
                        adJsonObject1 = null;
                    }
                }
                // Builds the launch data again without waiting when the wait was skipped or failed
                if (adJsonObject1 == null) {
                    // Unlike the block above, f(), d() and the merge are not guarded here, so an
                    // exception now leaves run() and nothing is posted.
                    adJsonObject1 = SdkUtils.mergeJsonObjects(
                            launchHandler.f(),
                            launchHandler.d());
                    adJsonObject1.y("launch_metadata");
                }

                SdkUtils.putJsonString(
                        adJsonObject,
                        "content",
                        adJsonObject1.toString());
                // Overwrites the url entry written at the start of this case with the same static
                // value.
                SdkUtils.putJsonString(
                        adJsonObject,
                        "url",
                        v2_2.Y);

                if (session.X) {
                    com.adcolony.sdk.u1_2 adJsonObject2 = new com.adcolony.sdk.u1_2();
                    SdkUtils.putJsonString(adJsonObject2, "request", "la-req-01");
                    SdkUtils.putJsonString(adJsonObject2, "response", "la-res-01");
                    SdkUtils.putJsonObject(adJsonObject, "dictionaries_mapping", adJsonObject2);
                }

                // The request and a WrappedCallback of kind 4 holding this runnable travel
                // together in one i4_2 handed to session.b.a.
                session.b.a(new i4_2(
                        new AdListenerCallback(
                                0,
                                adJsonObject,
                                "WebServices.post"),
                        new WrappedCallback(this, 4)));
                return;
            }
            case 9: {
                releaseSessionContext();
                return;
            }
            case 10: {
                // The heartbeat is sent on every run. The next one is scheduled only while
                // EventLogger.isRunning() is true, so once that turns false the chain ends after
                // this beat.
                new AdListenerCallback("AdColony.heartbeat", 1).send();

                m5_2 heartbeat = (m5_2) this.target;
                if (EventLogger.isRunning()) {
                    k5_2 heartbeatSchedule = new k5_2(EventLogger.getSession().V);
                    com.adcolony.sdk.a_2 taskWrapper = new com.adcolony.sdk.a_2(heartbeat, heartbeatSchedule, 6, false);
                    // heartbeat.c is overwritten with the newest wrapper before it is scheduled.
                    // The delay is taken from a k5_2 built on the session's V.
                    heartbeat.c = taskWrapper;
                    l5_2.g(taskWrapper, heartbeatSchedule.a());
                    return;
                }
                return;
            }
            case 12: {
                ColorProvider colorPreviewTarget = (ColorProvider) this.target;
                // With no resolved config, the provider is not touched at all.
                m2_2 providerConfig =
                        (m2_2) TargetView.resolve(colorPreviewTarget.context).config;
                if (providerConfig == null) {
                    return;
                }
                // Copies the first column of the first row of color_cfg into color_cfg_preview
                // under string_value. A null cursor writes nothing. Zero rows or an empty or null
                // string also write nothing, but the cursor is still closed.
                Cursor cursor = colorPreviewTarget.contentResolver
                        .query(providerConfig.n("color_cfg"), null, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        String str = cursor.getString(0);
                        if (!TextUtils.isEmpty(str)) {
                            ContentValues values = new ContentValues();
                            values.put("string_value", str);
                            colorPreviewTarget.contentResolver
                                    .update(
                                            providerConfig.n("color_cfg_preview"),
                                            values,
                                            null,
                                            null);
                        }
                    }
                    cursor.close();
                    return;
                }
                return;
            }
            case 13: {
                LongPressHelper longPressTask = (LongPressHelper) this.target;
                // The long click fires only if the view is still long-clickable, attached to a
                // parent and focused, and handled is false. When performLongClick() reports the
                // click consumed, the pressed state is cleared and handled is set, so a later post
                // of the same helper does nothing.
                if (longPressTask.view.isLongClickable()) {
                    if (longPressTask.view.getParent() != null
                            && longPressTask.view.hasWindowFocus()) {
                        if (!longPressTask.handled) {
                            longPressTask.getClass();
                            if (longPressTask.view.performLongClick()) {
                                longPressTask.view.setPressed(false);
                                longPressTask.handled = true;
                            }
                        }
                    }
                }
                return;
            }
            case 14: {
                IconShapeStore iconShapeStore = (IconShapeStore) this.target;
                m2_2 providerConfig2 =
                        (m2_2) TargetView.resolve(iconShapeStore.context).config;
                // Same copy pattern as kind 12, but the URIs come from helper.uriProvider, so the
                // resolved config only decides whether the copy runs. The value goes under the
                // column name.
                if (providerConfig2 == null) {
                    return;
                }
                Cursor cursor2 = iconShapeStore.resolver
                        .query(iconShapeStore.helper.uriProvider.getUri("icon_shape_name"), null, null, null, null);
                if (cursor2 != null) {
                    if (cursor2.getCount() > 0 && cursor2.moveToFirst()) {
                        String str2 = cursor2.getString(0);
                        if (!TextUtils.isEmpty(str2)) {
                            ContentValues values2 = new ContentValues();
                            values2.put("name", str2);
                            iconShapeStore.resolver
                                    .update(iconShapeStore.helper.uriProvider
                                            .getUri("icon_shape_name_preview"), values2, null, null);
                        }
                    }
                    cursor2.close();
                    return;
                }
                return;
            }
            case 15: {
                ProgressDrawable drawable = (ProgressDrawable) this.target;
                drawable.getClass();
                // Elapsed time over duration, capped at 1. With startTime 1 000, now 1 250 and
                // duration 500 the result is 0.5, while now 1 600 gives 1.2, capped to 1.0.
                drawable.progress = Math.min(1.0f,
                        (float) (SystemClock.uptimeMillis() - drawable.startTime) / drawable.duration);
                // Exactly 1.0 is the only stop condition, and the cap ensures it is reached once
                // startTime plus duration has passed.
                if (drawable.progress == 1.0f) {
                    drawable.running = false;
                }
                if (drawable.running) {
                    // Reschedules updateTask about 16 ms ahead, close to one 60 Hz frame, for as
                    // long as running stays true.
                    long uptimeMillis = SystemClock.uptimeMillis() + 16;
                    drawable.scheduleSelf(drawable.updateTask, uptimeMillis);
                }
                // Invalidated on every tick, the last one included, so the 1.0 state gets drawn.
                drawable.invalidateSelf();
                return;
            }
            case 16: {
                ((FetchCallback) this.target).notifyResult();
                return;
            }
            case 17: {
                app.manager.AdManager iconStrokeStore = (app.manager.AdManager) this.target;
                // Same copy as kind 14 for icon_stroke_name, without any config check. The URIs
                // come from loader.uriProvider and the resolver from loader.context.
                Cursor query = iconStrokeStore.loader.context.getContentResolver()
                        .query(iconStrokeStore.loader.uriProvider.getUri("icon_stroke_name"), null, null, null, null);
                if (query != null) {
                    if (query.getCount() > 0 && query.moveToFirst()) {
                        String str3 = query.getString(0);
                        if (!TextUtils.isEmpty(str3)) {
                            ContentValues values3 = new ContentValues();
                            values3.put("name", str3);
                            iconStrokeStore.loader.context.getContentResolver().update(iconStrokeStore.loader.uriProvider
                                    .getUri("icon_stroke_name_preview"), values3, null, null);
                        }
                    }
                    query.close();
                    return;
                }
                return;
            }
            // Preloads with the static AdManager.application instead of a context held by the
            // target.
            case 18: {
                ((FacebookInterstitialProvider) this.target).preloadAd(AdManager.application);
                return;
            }
            case 19: {
                AdMobBean adMobBean = (AdMobBean) this.target;
                return;
            }
            case 20: {
                com.adcolony.sdk.a_2 task = (com.adcolony.sdk.a_2) this.target;
                KidZoneService service = (KidZoneService) task.c_3;
                // Only clears the service's started flag; nothing else about the service is
                // touched here.
                service.started = false;
                return;
            }
            case 21: {
                RippleView rippleView = (RippleView) this.target;
                rippleView.invalidate();
                return;
            }
            case 22: {
                Wallpaper3dPreview wallpaper3dPreview = (Wallpaper3dPreview) this.target;
                wallpaper3dPreview.previewImage.setVisibility(View.GONE);
                return;
            }
            case 23: {
                SelectionTask selectionTask = (SelectionTask) this.target;
                // A null or empty selection stops here, which also keeps the get(0) below in
                // range. Otherwise the selection state is updated before the first selected image
                // is selected.
                if (selectionTask.activity.selectedImages == null || selectionTask.activity.selectedImages.isEmpty()) {
                    return;
                }
                ImageSelectorActivity.updateSelection(selectionTask.activity);
                selectionTask.activity.selectImage(selectionTask.activity.selectedImages.get(0));
                return;
            }
            case 24: {
                Loadable loadable2 = (Loadable) this.target;
                loadable2.load();
                return;
            }
            case 25: {
                TaskRunner taskRunner = (TaskRunner) this.target;
                // dispatched is set before any task runs, so once past this point a repeat post of
                // the same runner returns early, even if the run below fails.
                if (taskRunner.isDone()) {
                    return;
                }
                if (!taskRunner.dispatched) {
                    taskRunner.dispatched = true;
                    // Tasks execute in list order, then prepareTasks() and finishTasks() run. An
                    // exception from any of them is printed and skips the remaining steps, and
                    // dispatched stays true, so they are not retried.
                    try {
                        Iterator it = taskRunner.tasks.iterator();
                        while (it.hasNext()) {
                            ((Task) it.next()).execute();
                        }
                        taskRunner.prepareTasks();
                        taskRunner.finishTasks();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    taskRunner.isDone();
                    return;
                }
                return;
            }
            case 26: {
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // Calls onStart() on each listener in list order, skipping null entries.
                Iterator it2 = listenerHolder.mListeners.iterator();
                while (it2.hasNext()) {
                    StartListener startListener = (StartListener) it2.next();
                    if (startListener != null) {
                        startListener.onStart();
                    }
                }
                return;
            }
            default: {
                // Plays one round of the guide animation per run, counting remainingRepeats down
                // to 0 and then doing nothing. A count of 3 starts the set on three runs (3 to 2
                // to 1 to 0), and the fourth run is a no-op. The count also drops when no
                // AnimatorSet exists, and a negative count never equals 0, so it keeps going.
                GuideSetDefaultView guideHandView = ((GuideHolder) this.target).view;
                int steps = guideHandView.remainingRepeats;
                if (steps != 0) {
                    AnimatorSet animatorSet = guideHandView.animatorSet;
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                    guideHandView.remainingRepeats = steps - 1;
                    return;
                }
                return;
            }
        }
    }

}

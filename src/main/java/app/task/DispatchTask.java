/*
 * A single Runnable carries twenty-one numbered jobs (kinds 0 to 20) plus a default branch, and
 * run() picks one by kind and casts target to the type that job needs. The jobs cover preference
 * commits, view and drawable animation frames, an ad video's progress loop, an ad message queue
 * drain, Omid setup, a weather lookup, icon loading, a blocking view capture and an icon updater
 * hand-off. Some jobs reschedule this same instance: the switch and ripple frames every 16 ms
 * while running, and the kid-zone countdown every second. The video loop, the queue drain and the
 * view capture block the thread that runs them, so those kinds belong on a worker thread.
 */
package app.task;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.dispatch.AdListenerCallback;
import app.dispatch.WrappedCallback;
import com.gallery.imageselector.entry.Image;
import app.gesture.LauncherUtils;
import helper.ClickHelper;
import app.icon.ActionRunnable;
import app.icon.IconItemHolder;
import okhttp3.internal.cache.DiskLruCache;
import app.launcher.apps.BitmapUtils;
import app.launcher.apps.RunnableTask;
import app.loader.StoreFetchTask;
import app.settings.LockPatternContainer;
import app.render.BitmapHolder;
import app.render.UpdaterTask;
import app.render.ViewCapture;
import app.render.Waiter;
import app.ripple.RippleEffectDrawable;
import app.shape.AppInfo2;
import app.store.Dispatcher;
import app.theme.support.StringMathUtils;
import app.util.SdkUtils;

import com.adcolony.sdk.d0_2;
import com.adcolony.sdk.d2_2;
import com.adcolony.sdk.f3_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.r2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.v2_2;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.android.wallpaper.module.x_2;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.material.widget.FloatingActionButton;
import com.material.widget.Switch;
import com.evmeria.store.wallpaper3dStoreMain;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import launcher.droid13.kidzone.KidZoneActivity;

/**
 * Runs one of several small jobs on the given target; the job is chosen by {@code kind}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Object the job acts on. Its runtime type must match what the chosen branch casts it to, or
     * run() throws ClassCastException. Kind 7 expects a String, kind 19 a ClickHelper whose own
     * target is an ImageSelectorActivity, and kind 17 a DiskLruCache.
     */
    public final Object target;
    /**
     * Values 0 to 20 have their own cases. Any other value, including a negative one, falls to the
     * default branch, which treats target as an UpdaterTask.
     */
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // commit() writes synchronously on the calling thread. Any exception is swallowed,
                // so a failed write leaves no trace.
                try {
                    ((SharedPreferences.Editor) target).commit();
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                ((RippleView) target).invalidate();
                return;
            }
            case 2: {
                ((WallpaperSetActivity) target).getClass();
                return;
            }
            case 3: {
                d0_2 videoView = (d0_2) target;

                // Clearing r here means the first tick that sees playback (with x_2.e_3 set)
                // records a fresh start time for the one-second position check below.
                videoView.r = 0L;

                // Progress loop of the video view; polls every 50 ms until stopped or the activity finishes.
                do {
                    // When s or v is set, or x_2.k() is false, the loop ends. e() then runs only
                    // if t was set; otherwise the method returns without calling it.
                    if (!videoView.s && !videoView.v && x_2.k()) {
                        final Context context = x_2.b;
                        // Without a live Activity context, or once s or x is set, the thread
                        // returns at once and skips e().
                        if (!videoView.s && !videoView.x && context != null && context instanceof Activity) {
                            if (videoView.J.isPlaying()) {
                                // r is stamped only once per run, because the check needs it to
                                // still be zero.
                                if (0L == videoView.r && x_2.e_3) {
                                    videoView.r = System.currentTimeMillis();
                                }
                                videoView.u = true;
                                videoView.p = videoView.J.getCurrentPosition() / 1000.0;
                                videoView.q = videoView.J.getDuration() / 1000.0;
                                // After more than 1000 ms of playback, a position that still reads
                                // 0.0 is reported and b() is called. A non-zero position sets A
                                // instead, so this check passes only once.
                                if (System.currentTimeMillis() - videoView.r > 1000L) {
                                    if (!videoView.A && x_2.e_3) {
                                        if (videoView.p == 0.0) {
                                            x_2.j().n().i(true,"getCurrentPosition() not working, firing AdSession.on_error", 0, 0);
                                            videoView.b();
                                        } else {
                                            videoView.A = true;
                                        }
                                    }
                                }

                                if (videoView.z) {
                                    if (videoView.f) {
                                        // c is degrees of arc per second of duration. For example,
                                        // q = 30 s gives c = 12.
                                        videoView.c = (float) (360.0 / videoView.q);
                                        videoView.h.setColor(-3355444);
                                        videoView.h.setShadowLayer((int) (videoView.d * 2.0f), 0.0f, 0.0f,
                                                Color.BLACK);
                                        videoView.h.setTextAlign(Paint.Align.CENTER);
                                        videoView.h.setLinearText(true);
                                        videoView.h.setTextSize(videoView.d * 12.0f);
                                        videoView.g.setStyle(Paint.Style.STROKE);
                                        // The stroke width is held between 4 and 6. d = 1 gives 4,
                                        // d = 2.5 gives 5, and d = 4 gives 6.
                                        videoView.g.setStrokeWidth(
                                                Math.max(4.0f, Math.min(videoView.d * 2.0f, 6.0f)));
                                        videoView.g.setShadowLayer((int) (videoView.d * 3.0f), 0.0f, 0.0f, Color.BLACK);
                                        videoView.g.setColor(-3355444);

                                        Rect rect = new Rect();
                                        // Only the first nine digit characters are measured. a_5
                                        // takes their height and sizes the countdown box below.
                                        videoView.h.getTextBounds("0123456789", 0, 9, rect);
                                        videoView.a_5 = rect.height();

                                        Context currentContext = x_2.b;
                                        if (currentContext != null) {
                                            l5_2.p(new RunnableTask(videoView, currentContext, 2, false));
                                        }

                                        // Clearing f keeps the paint setup and the RunnableTask
                                        // hand-off to a single pass per run.
                                        videoView.f = false;
                                    }
                                    // e is the remaining whole seconds. For q = 30 and p = 12.4,
                                    // (int) 17.6 gives 17.
                                    videoView.e = (int) (videoView.q - videoView.p);
                                    float f = videoView.a_5;
                                    int n = (int) f;
                                    int top = (int) (3.0f * f);

                                    // With a_5 = 20, n is 20 and top is 60, so G becomes (10, 20,
                                    // 60, 70).
                                    videoView.G.set(n - f / 2.0f, top - 2.0f * f, n + 2.0f * f, top + f / 2.0f);
                                    // b is the arc still to sweep. With c = 12 and 17.6 s left, it
                                    // is 211.2 degrees.
                                    videoView.b = (float) (videoView.c * (videoView.q - videoView.p));
                                }
                            }

                            // u is set only on a tick that saw the player playing, so no progress
                            // event goes out before playback first starts.
                            if (videoView.u && !videoView.s && !videoView.v) {
                                u1_2 jsonObject = videoView.K;
                                SdkUtils.putJsonInteger(videoView.m, jsonObject, "id");
                                u1_2 jsonObject2 = videoView.K;
                                SdkUtils.putJsonInteger(videoView.E.j, jsonObject2, "container_id");
                                SdkUtils.putJsonString(videoView.K, "ad_session_id", videoView.D);
                                SdkUtils.putJsonDouble(videoView.K, "elapsed", videoView.p);
                                SdkUtils.putJsonDouble(videoView.K, "duration", videoView.q);

                                // K is reused and refilled on every tick, and the progress event
                                // then goes out through AdListenerCallback.send().
                                new AdListenerCallback(videoView.E.k, videoView.K, "VideoView.on_progress").send();
                            }

                            // Setting t, or the activity finishing, ends the loop. t is cleared
                            // and control leaves the loop to reach e().
                            if (videoView.t || ((Activity) context).isFinishing()) {
                                videoView.t = false;
                                break;
                            }

                            try {
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                videoView.b();
                                x_2.j().n().i(false,"InterruptedException in ADCVideoView's update thread.", 0, 0);
                            }
                            continue;
                        }
                        return;
                    }
                    if (!videoView.t) {
                        return;
                    }
                    break;
                } while (true);
                videoView.e();
                return;
            }
            case 4: {
                while (true) {
                    try {
                        while (true) {
                            // poll() waits up to 60 seconds for a message. Each message goes to
                            // d2_2.b before the next poll.
                            u1_2 message = (u1_2) ((d2_2) target).e.poll(60L, TimeUnit.SECONDS);
                            if (message != null) {
                                d2_2.b((d2_2) target, message);
                                continue;
                            }
                            // After a timeout, the queue is checked again under its monitor. If a
                            // message arrived in the meantime, the loop keeps draining; only a
                            // truly empty queue clears f and ends the thread.
                            synchronized (((d2_2) target).e) {
                                if (((d2_2) target).e.peek() == null) {
                                    ((d2_2) target).f = false;
                                    return;
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        com.adcolony.sdk.q_2.c(true, StringMathUtils.newBuilderString("Native messages thread was interrupted: ").append(e.toString()).toString(), 0, 0);
                    }
                }
            }
            case 5: {
                Context activity = x_2.b;
                v2_2 adSession = (v2_2) target;
                // K records successful activation. Activation runs only while K is false and a
                // context is available, and it uses the application context.
                if (!adSession.K && activity != null) {
                    try {
                        Omid.activate(activity.getApplicationContext());
                        adSession.K = true;
                    } catch (IllegalArgumentException e) {
                        com.adcolony.sdk.q_2.c(true, new StringBuilder().append("IllegalArgumentException when activating Omid")
                                .toString(), 0, 0);
                        adSession.K = false;
                    }
                }
                // A partner is created at most once. A failure clears K, so the next run of this
                // kind activates Omid again before it retries.
                if (adSession.K && adSession.O == null) {
                    try {
                        adSession.O = Partner.createPartner(
                                "AdColony",
                                "4.8.0");
                    } catch (IllegalArgumentException e) {
                        com.adcolony.sdk.q_2.c(true, new StringBuilder().append("IllegalArgumentException when creating Omid Partner")
                                .toString(), 0, 0);
                        adSession.K = false;
                    }
                }
                return;
            }
            case 6: {
                ((f3_2) target).b();
                return;
            }
            case 7: {
                // Builds an "open_hook" message whose text is target, then sends it with id 0 as a
                // CustomMessage.controller_send event.
                u1_2 jsonObject = new u1_2();
                SdkUtils.putJsonString(jsonObject, "type", "open_hook");
                SdkUtils.putJsonString(jsonObject, "message", (String) target);
                new AdListenerCallback(0, jsonObject, "CustomMessage.controller_send").send();
                return;
            }
            case 8: {
                View view = (View) target;
                ((FloatingActionButton) view).f();
                View tagView = (View) view.getTag(2131427910);
                return;
            }
            case 9: {
                Switch aSwitch = (Switch) target;
                int i = Switch.I;

                // progress is the elapsed fraction of the x-millisecond animation, capped at 1.
                // For example, 125 ms into a 250 ms run gives 0.5.
                float progress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - aSwitch.w) / aSwitch.x);

                float interp = aSwitch.p.getInterpolation(progress);

                // The direction depends on r. When r is false, n shrinks from y toward 0: y = 40
                // with interp 0.25 gives 30.
                aSwitch.n = aSwitch.r ? StringMathUtils.scaleSubtractAdd(1.0F, interp, aSwitch.y, interp) : (1.0f - interp) * aSwitch.y;
                if (progress == 1.0F) {
                    // g() runs on the final frame, when progress has reached exactly 1.
                    aSwitch.g();
                }

                // While d stays set, H is reposted 16 ms ahead for the next frame. A detached view
                // has no handler, so the animation is ended with g() instead.
                if (aSwitch.d) {
                    if (aSwitch.getHandler() != null) {
                        aSwitch.getHandler().postAtTime(aSwitch.H, SystemClock.uptimeMillis() + 16L);
                    } else {
                        aSwitch.g();
                    }
                }
                aSwitch.invalidate();
                return;
            }
            case 10: {
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) target;
                try {
                    // The fetched weather keeps its own city name and code unless the stored
                    // location has a non-empty city name, which then replaces both.
                    WeatherInfo weatherInfo = x_2.Y(WidgetWeatherActivity.queryWeather(widgetWeatherActivity.cityQuery));
                    if (weatherInfo != null && !TextUtils.isEmpty(widgetWeatherActivity.location.cityName)) {
                        weatherInfo.cityName = widgetWeatherActivity.location.cityName;
                        weatherInfo.cityCode = widgetWeatherActivity.location.cityCode;
                    }
                    // The result goes back to the activity's handler as message 105. The handler
                    // may receive a null weatherInfo, but an exception means no message is sent at
                    // all.
                    Message msg = Message.obtain();
                    msg.what = 105;
                    msg.obj = weatherInfo;
                    widgetWeatherActivity.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                RippleEffectDrawable ripple = (RippleEffectDrawable) target;
                int state = ripple.state;
                Runnable runnable = ripple.loopRunnable;

                // States -1 and 0 animate both the background fill and the ripple, and state 1
                // animates the radius only. Any other state leaves the drawable alone and
                // schedules no frame.
                if (state == -1 || state == 0) {
                    int type = ripple.rippleType;
                    PointF point = ripple.ripplePoint;
                    int rippleDuration = ripple.rippleDuration;
                    int backgroundColor = ripple.backgroundColor;
                    int backgroundDuration = ripple.backgroundDuration;
                    long now = SystemClock.uptimeMillis();

                    if (type != 4) {
                        float backgroundProgress = Math.min(1.0F, (float) (now - ripple.startTime) / backgroundDuration);
                        TimeInterpolator inInterpolator = ripple.inInterpolator;
                        // backgroundAlpha scales the colour's alpha into the range 0 to 1. An
                        // alpha of 128 at interp 0.5 gives about 0.25.
                        ripple.backgroundAlpha = (Color.alpha(backgroundColor) * inInterpolator.getInterpolation(backgroundProgress)) / 255.0F;

                        float rippleProgress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - ripple.startTime) / rippleDuration);
                        ripple.rippleAlpha = inInterpolator.getInterpolation(rippleProgress);
                        ripple.setRipple(point.x, point.y, ripple.maxRadius * inInterpolator.getInterpolation(rippleProgress));

                        // The state changes only when both timelines are complete. startTime
                        // restarts, and type 1 moves to state 2 while the other types move to 4.
                        if (backgroundProgress == 1.0F && rippleProgress == 1.0F) {
                            ripple.startTime = SystemClock.uptimeMillis();
                            ripple.setState(ripple.rippleType == 1 ? 2 : 4);
                        }
                    } else {
                        float backgroundProgress = Math.min(1.0F, (float) (now - ripple.startTime) / backgroundDuration);
                        TimeInterpolator outInterpolator = ripple.outInterpolator;
                        // Type 4 runs the same timelines in reverse with outInterpolator, fading
                        // the background from full alpha to zero.
                        ripple.backgroundAlpha = (1.0F - outInterpolator.getInterpolation(backgroundProgress)) * Color.alpha(backgroundColor) / 255.0F;

                        float rippleProgress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - ripple.startTime) / rippleDuration);
                        ripple.rippleAlpha = 1.0F - outInterpolator.getInterpolation(rippleProgress);
                        // The fading ripple grows past maxRadius, reaching 1.5 times maxRadius
                        // when the out interpolation reaches 1.
                        ripple.setRipple(point.x, point.y, ripple.maxRadius * (1.0F + 0.5F * outInterpolator.getInterpolation(rippleProgress)));

                        if (backgroundProgress == 1.0F && rippleProgress == 1.0F) {
                            ripple.setState(0);
                        }
                    }

                    if (ripple.isRunning()) {
                        // The next frame is scheduled 16 ms ahead only while isRunning() is true,
                        // so setting a state that stops running ends the loop.
                        ripple.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16L);
                    }
                    ripple.invalidateSelf();
                } else if (state == 1) {
                    // The divisor is cast to float so the division keeps fractional progress.
                    float progress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - ripple.startTime) / (float) ripple.rippleDuration);

                    int type = ripple.rippleType;
                    PointF point = ripple.ripplePoint;
                    if (type != 4) {
                        TimeInterpolator inInterpolator = ripple.inInterpolator;
                        float maxRadius = ripple.maxRadius;
                        ripple.setRipple(point.x, point.y, maxRadius * inInterpolator.getInterpolation(progress));
                        if (progress == 1.0F) {
                            ripple.startTime = SystemClock.uptimeMillis();
                            if (ripple.rippleType == 1) {
                                ripple.setState(2);
                            } else {
                                // A type that is neither 1 nor 4 collapses its radius to 0 when it
                                // moves to state 4.
                                ripple.setRipple(point.x, point.y, 0.0F);
                                ripple.setState(4);
                            }
                        }
                    } else {
                        TimeInterpolator outInterpolator = ripple.outInterpolator;
                        float maxRadius = ripple.maxRadius;
                        ripple.setRipple(point.x, point.y, maxRadius * outInterpolator.getInterpolation(progress));
                        if (progress == 1.0F) {
                            ripple.setState(0);
                        }
                    }

                    if (ripple.isRunning()) {
                        ripple.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16L);
                    }
                    ripple.invalidateSelf();
                }
                return;
            }
            case 12: {
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) target;
                PackageManager pm = iconShapeSettingActivity.getPackageManager();
                // Icons are appended in the same order as apps. That keeps icons aligned with apps
                // by index only if icons starts empty.
                for (int i = 0; i < IconShapeSettingActivity.apps.size(); i++) {
                    AppInfo2 appInfo = IconShapeSettingActivity.apps.get(i);
                    List<ResolveInfo> al = pm.queryIntentActivities(appInfo.intent, 0);
                    if (al.size() > 0) {
                        // The icon comes from the first activity that resolves for the app's
                        // intent.
                        Drawable drawable = al.get(0).loadIcon(pm);
                        iconShapeSettingActivity.icons.add(BitmapUtils.drawToBitmap(drawable, iconShapeSettingActivity.getApplicationContext()));
                    } else {
                        // When no activity resolves, a copy of the app's default icon keeps the
                        // two lists aligned.
                        iconShapeSettingActivity.icons.add(Bitmap.createBitmap(appInfo.defaultIcon));
                    }
                }
                // onIconsLoaded() is called only after every app has an entry in icons.
                iconShapeSettingActivity.onIconsLoaded();
                return;
            }
            case 13: {
                ((DialogActionButton) target).requestFocus();
                return;
            }
            case 14: {
                KidZoneActivity kidZoneActivity = (KidZoneActivity) target;
                // The next tick is posted before the update, so the countdown keeps running every
                // second. The shown code has no branch that stops it.
                kidZoneActivity.handler.postDelayed(this, 1000L);

                if (kidZoneActivity.countdownText != null) {
                    // A remaining time of zero leaves the previous text shown, but the value is
                    // still decremented below.
                    if (KidZoneActivity.remainingTime != 0) {
                        kidZoneActivity.countdownText.setText(LauncherUtils.formatTime(KidZoneActivity.remainingTime));
                    }
                }
                // remainingTime is static and shared by all KidZoneActivity instances. Each tick
                // takes 1000 ms off it.
                KidZoneActivity.remainingTime -= 1000;
                return;
            }
            case 15: {
                ((LockPatternContainer) target).patternView.clearPattern();
                return;
            }
            case 16: {
                wallpaper3dStoreMain wallpaper3dStoreMain = (wallpaper3dStoreMain) target;
                // A BackgroundTask of kind 11 that wraps this task is posted to run 10 seconds
                // later on the activity's handler.
                wallpaper3dStoreMain.handler.postDelayed(new BackgroundTask(this, 11), 10000L);
                Handler handler = wallpaper3dStoreMain.handler;
                StoreFetchTask fetchTask = new StoreFetchTask();
                fetchTask.handler = handler;
                // The activity is held through a WeakReference, so the pending fetch does not keep
                // it from being garbage collected.
                fetchTask.activityRef = new WeakReference<>(wallpaper3dStoreMain);
                wallpaper3dStoreMain.loadTask = fetchTask;
                // loadTask keeps the started task, so the activity can reach it later.
                fetchTask.execute(new Void[0]);
                return;
            }
            case 17: {
                persistState();
                return;
            }
            case 18: {
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                // The panel is moved down by its full height and then hidden, which puts it back
                // at its collapsed starting position.
                imageSelectorActivity.bottomPanel.setTranslationY(imageSelectorActivity.bottomPanel.getHeight());
                imageSelectorActivity.bottomPanel.setVisibility(View.GONE);
                return;
            }
            case 19: {
                ClickHelper captureHelper = (ClickHelper) target;
                ArrayList<Image> imageList = ((ImageSelectorActivity) captureHelper.target).images;
                // The first image is selected only when the list exists and is non-empty.
                // Otherwise the loading state stays as it is.
                if (imageList != null && !imageList.isEmpty()) {
                    ImageSelectorActivity.hideLoading((ImageSelectorActivity) captureHelper.target);
                    ImageSelectorActivity activity = (ImageSelectorActivity) captureHelper.target;
                    activity.selectImage(activity.images.get(0));
                }
                return;
            }
            case 20: {
                ViewCapture capture = (ViewCapture) target;

                View view = capture.view;
                Waiter waiter = new Waiter();
                WrappedCallback wrappedCallback = new WrappedCallback();
                // Draw the view on the main thread and wait here until the bitmap is ready.
                new Handler(Looper.getMainLooper()).post(new r2(view, wrappedCallback, waiter));
                // This must run off the main thread. If it ran on the main thread, it would wait
                // for a posted runnable that cannot run until this call returns.
                waiter.block();
                // The bitmap that r2 placed in the callback is stored both on the capture and on
                // the owner's BitmapHolder.
                capture.bitmap = (Bitmap) wrappedCallback.target;
                ((BitmapHolder) capture.owner.value).bitmap = capture.bitmap;
                capture.captured = true;
                // Setting captured before clearing capturing means no point is left where the
                // capture looks idle but unfinished.
                capture.capturing = false;
                return;
            }
            default: {
                UpdaterTask holder = (UpdaterTask) target;
                // mStateLock is taken first and the Dispatcher lock inside it. Code that takes
                // both locks should keep this order.
                holder.mStateLock.lock();
                try {
                    ActionRunnable updaterInfo = holder.mUpdaterGroup;
                    IconItemHolder runnable = holder.mRunnable;
                    Dispatcher lock = updaterInfo.lock;
                    try {
                        lock.acquire();
                        // The item is registered with a weak reference, and cleanUp() then runs
                        // while the same lock is still held.
                        updaterInfo.holders.add(new WeakReference<>(runnable));
                        updaterInfo.cleanUp();
                    } finally {
                        lock.release();
                    }
                    // A stopped holder still registers its item but never starts the background
                    // pass.
                    if (holder.isStopped()) {
                        return;
                    }

                    UpdaterTask.access$702(holder);
                } finally {
                    holder.mStateLock.unlock();
                }

                ActionRunnable updaterInfo = holder.mUpdaterGroup;
                Dispatcher lock = updaterInfo.lock;
                try {
                    lock.acquire();
                    updaterInfo.cleanUp();
                    // running is checked and set under one lock, so concurrent calls cannot both
                    // pass here and submit two background passes.
                    if (updaterInfo.running) {
                        return;
                    }
                    updaterInfo.running = true;
                } finally {
                    lock.release();
                }

                // Each start creates a new single-thread executor for the BackgroundTask of kind
                // 15 over the updater group.
                Executors.newSingleThreadExecutor().submit(new BackgroundTask(updaterInfo, 15));
            }
        }
    }

    // OkHttp's disk cache cleanup: trims the cache to its size and writes out its journal.
    private void persistState() {
        // The isClosed() check and flush() happen under the cache's monitor, so a close made under
        // that same monitor cannot come between them. An IOException from flush() is ignored.
        DiskLruCache cache = (DiskLruCache) target;
        synchronized (cache) {
            if (!cache.isClosed()) {
                try {
                    cache.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

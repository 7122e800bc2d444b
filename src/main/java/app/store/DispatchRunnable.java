/*
 * Runs one job chosen by opcode on whatever thread it is posted to or started on; each job reads
 * and writes only its own target and static fields. Some jobs block or do I/O: scanning installed
 * theme packages and copying their wallpapers, querying weather, reading a content provider,
 * sleeping through a progress loop. Others only touch views or start animators, which Android
 * requires on the thread that owns those views. The caller picks the thread and must match opcode
 * to target type.
 */
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.adcolony.sdk.d2_2;
import com.adcolony.sdk.v2_2;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.android.wallpaper.module.x_2;
import com.example.application.usetime.View.AnnularView;
import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.MineWallpaperView;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.FloatingActionButton;
import com.evmeria.store.Wallpaper3dPreview;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateTask;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.views.SVGImageView;
import app.callback.Callback2;
import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.preview.PreviewHolder;
import app.shadow.ShadowNameSync;
import app.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One Runnable for many unrelated jobs. opcode selects the job, and target must be the type that
 * job casts to, or a ClassCastException is thrown. Any unlisted opcode, including a negative one,
 * runs the default guide animation. Opcodes 7 (a rain drawable's frame), 11 (a GL pan renderer's
 * snap), 15 (a GL scene surface's pause) and 16 (a celestial-body scene's stop) belonged to scenes
 * that this program does not have (no file names their classes), and opcode 8 (recomputing the shaped
 * icons of an icon shape screen whose fields no screen of this program holds) is not posted by any
 * file, so they are not here.
 */
public final class DispatchRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public DispatchRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
                // Clearing the existing list instead of replacing it keeps any other reference to
                // that list pointing at the refreshed contents; only a null list is created anew.
                if (mineWallpaperView.themes != null) {
                    mineWallpaperView.themes.clear();
                } else {
                    mineWallpaperView.themes = new ArrayList();
                }
                // Themes come from five queries: three by intent action and two by the MAIN action
                // plus a category. An exception or OutOfMemoryError stops the remaining queries
                // silently, but themes already added stay in the list.
                try {
                    PackageManager packageManager = mineWallpaperView.context.getPackageManager();
                    mineWallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    mineWallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    mineWallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    mineWallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    mineWallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError ignored) {
                }
                // Copy each theme's bundled wallpaper drawable to the theme's wallpaper path.
                for (ThemeItem themeItem : (ArrayList<ThemeItem>) mineWallpaperView.themes) {
                    InputStream openRawResource = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // Flag 2 is Context.CONTEXT_IGNORE_SECURITY; the package context is used
                        // only to read that theme's resources.
                        Resources resources = mineWallpaperView.context.createPackageContext(themeItem.packageName, 2).getResources();
                        // Two lookups are needed: the string resource theme_wallpaper holds the
                        // name of a drawable, which is then resolved. getIdentifier returns 0 when
                        // a name is not found, so that theme is skipped; the streams are still
                        // null then, so nothing needs closing.
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", themeItem.packageName);
                        if (identifier <= 0) {
                            continue;
                        }
                        int drawableId = resources.getIdentifier(resources.getString(identifier), "drawable", themeItem.packageName);
                        if (drawableId <= 0) {
                            continue;
                        }
                        openRawResource = resources.openRawResource(drawableId);
                        fileOutputStream = new FileOutputStream(new File(themeItem.wallpaperPath));
                        bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                        // Both loops copy one byte per read call. The first runs while at least
                        // 1024 bytes are reported available, and the second drains the rest until
                        // read returns -1, so the whole resource is written either way.
                        while (openRawResource.available() >= 1024) {
                            bufferedOutputStream.write(openRawResource.read());
                        }
                        while (true) {
                            int read = openRawResource.read();
                            if (read == -1) {
                                break;
                            }
                            bufferedOutputStream.write(read);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Throwable th) {
                        ToastUtils.closeInput(openRawResource);
                        ToastUtils.closeOutput(bufferedOutputStream);
                        ToastUtils.closeOutput(fileOutputStream);
                        throw th;
                    }
                    // Reached after a full copy or a caught exception, so the streams of each
                    // theme are closed before the next theme opens new ones.
                    ToastUtils.closeInput(openRawResource);
                    ToastUtils.closeOutput(bufferedOutputStream);
                    ToastUtils.closeOutput(fileOutputStream);
                }
                return;
            }
            case 1: {
                ((Callback2) target).invoke();
                return;
            }
            case 2: {
                x_2.w();
                d2_2 controller = (d2_2) target;
                // Returns when f() is true or i is null; otherwise calls cancel(false) on i if it
                // is not already cancelled and clears the field, so a second run returns early.
                if (controller.f() || controller.i == null) {
                    return;
                }
                if (!controller.i.isCancelled()) {
                    controller.i.cancel(false);
                }
                controller.i = null;
                return;
            }
            case 3: {
                if (x_2.j().q().f_2) {
                    v2_2 adSession = (v2_2) target;
                    // Starts a new thread for DispatchRunnable2 opcode 8 instead of running it
                    // here, so this job returns at once; when the flag is false nothing happens.
                    new Thread(new DispatchRunnable2(adSession, 8)).start();
                    return;
                }
                return;
            }
            case 4: {
                FloatingActionButton fab = (FloatingActionButton) target;
                fab.c();
                View label = (View) fab.getTag(R.id.fab_label);
                return;
            }
            case 5: {
                SVGImageView imageView = (SVGImageView) ((LiuDigtalClock7)target).weatherIconIv;
                Drawable drawable = imageView.getDrawable();
                // Only an Animatable drawable can be stopped; any other drawable in the weather
                // icon is left as it is.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                    return;
                }
                return;
            }
            case 6: {
                WeatherUpdateTask task = (WeatherUpdateTask) target;
                // The query runs synchronously here, so this job blocks its thread; the result,
                // possibly null, goes to the activity's handler as message 105 so the update
                // happens on the handler's thread. A failure in the query, or before sending,
                // means no message is sent.
                try {
                    WeatherInfo weatherInfo = x_2.Y(WidgetWeatherActivity.queryWeather(task.activity.cityQuery));
                    WidgetWeatherActivity activity = task.activity;
                    try {
                        // When there is a result and the stored city name is not empty, the stored
                        // name and code replace the ones returned by the query.
                        if (!(weatherInfo == null || TextUtils.isEmpty(activity.location.cityName))) {
                            weatherInfo.cityName = activity.location.cityName;
                            weatherInfo.cityCode = activity.location.cityCode;
                        }
                        Message obtain = Message.obtain();
                        obtain.what = 105;
                        obtain.obj = weatherInfo;
                        activity.handler.sendMessage(obtain);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 9: {
                ((DialogActionButton) target).requestFocus();
                return;
            }
            case 10: {
                ShadowNameSync shadowSync = (ShadowNameSync) target;
                // Copies the first column of the first row of icon_shadow_name to
                // icon_shadow_name_preview under the key name. An empty cursor or an empty string
                // writes nothing; a null cursor ends the job with nothing to close.
                Cursor cursorQuery = shadowSync.host.context.getContentResolver().query(shadowSync.host.uriProvider.getUri("icon_shadow_name"), null, null, null, null);
                if (cursorQuery != null) {
                    if (cursorQuery.getCount() > 0 && cursorQuery.moveToFirst()) {
                        String string = cursorQuery.getString(0);
                        if (!TextUtils.isEmpty(string)) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("name", string);
                            shadowSync.host.context.getContentResolver().update(shadowSync.host.uriProvider.getUri("icon_shadow_name_preview"), contentValues, null, null);
                        }
                    }
                    cursorQuery.close();
                    return;
                }
                return;
            }
            case 12: {
                ((Wallpaper3dPreview) ((PreviewHolder) target).owner).previewImage.setVisibility(View.GONE);
                return;
            }
            case 13: {
                try {
                    // Any exception from the lookup is printed and leaves cachedVendor at its
                    // previous value.
                    LauncherUtils.cachedVendor = LauncherUtils.getAdvertisingId((Context) target).value;
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 14: {
                // Blocks this thread for at least maxProgress times delay milliseconds, so it must
                // not run on the view's thread. Each step first sends message 16, then stops if
                // running has turned false, else records the step as progress and sleeps.
                int step = 1;
                for (; step <= ((AnnularView) target).maxProgress; ++step) {
                    ((AnnularView) target).handler.sendEmptyMessage(16);
                    if (!((AnnularView) target).running) {
                        return;
                    }
                    ((AnnularView) target).progress = step;
                    try {
                        Thread.sleep(((AnnularView) target).delay);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // Slow down over the last eighth of the progress.
                    if (step > ((AnnularView) target).maxProgress * 7 / 8) {
                        ++((AnnularView) target).delay;
                    }
                }
                return;
            }
            default: {
                // Shows the content at full alpha and starts both animators. Then, if a guide view
                // exists with repeats left, it replays that view's animator set and counts one
                // repeat down, so remainingRepeats of 3 allows three more replays.
                GuideSetDefaultActivity activity = (GuideSetDefaultActivity) target;
                activity.contentView.setAlpha(1.0f);
                activity.showAnimator.start();
                activity.pulseAnimator.start();
                if (activity.guideView == null || activity.guideView.remainingRepeats == 0) {
                    return;
                }
                GuideSetDefaultView themeTipsPreviewView = activity.guideView;
                if (themeTipsPreviewView.animatorSet != null) {
                    themeTipsPreviewView.animatorSet.start();
                }
                themeTipsPreviewView.remainingRepeats--;
                return;
            }
        }
    }
}

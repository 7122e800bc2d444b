/*
 * One object that fills three callback roles, where target and payload are cast to different types
 * in each role. As a StringCallback, back treats target as a Launcher and payload as a list. As a
 * critical section, execute runs one of two Uploader steps chosen by kind. As a BitmapCallback, it
 * caches a loaded bitmap under its key and then forwards it.
 */
package app.launcher;

import app.task.PrefsHelper;

import android.graphics.Bitmap;

import androidx.lifecycle.b_2;

import app.image.BitmapCache;
import app.image.BitmapCallback;
import app.image.BitmapKey;
import app.launcher.apps.StringCallback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.Map;

import launcher.d3d.droid13.launcher.Launcher;

/**
 * Callback shared by several callers; kind selects the Uploader step run by execute().
 */
public final class LauncherCallback implements StringCallback, SynchronizationGuard.CriticalSection,
        BitmapCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LauncherCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    @Override
    public void back(String appData) {
        final Launcher vm = (Launcher) target;
        // When the screen is already bound, the work is posted to the UI thread at once. Otherwise
        // it is stored in mScreenRunnable instead of being run. In both cases the shortcut
        // preference is then set to true.
        if (vm.mScreenBinded) {
            vm.runOnUiThread(new b_2(2, vm, (ArrayList) payload));
        } else {
            vm.mScreenRunnable = new androidx.core.content.res.a_2(2, vm, (ArrayList) payload);
        }
        PrefsHelper.getInstance(vm).putBoolean(PrefsHelper.getDefaultPrefsName(vm), "key_already_bind_shortcut", true);
    }
    @Override
    public Object execute() {
        return switch (kind) {
            // kind 1 calls Uploader.a with a TransportContext. Every other kind calls Uploader.h
            // with a Map.
            case 1 -> Uploader.a((Uploader) target, (TransportContext) payload);
            default -> Uploader.h((Uploader) target, (Map) payload);
        };
    }
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is not cached, but it is still forwarded to the wrapped callback.
        if (bitmap != null) {
            BitmapCache.cache.put((BitmapKey) target, bitmap);
        }
        ((BitmapCallback) payload).onBitmapLoaded(bitmap);
    }
}

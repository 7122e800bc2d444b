/*
 * Gates a dark-mode section on one permission and builds its view, whose enabled state follows
 * power-save mode at the moment the view is built. The constructor registers the controller with
 * the given lifecycle, so start and stop events hand tasks to one shared single-thread executor.
 * Calling release undoes that registration.
 */
package com.android.customization.model.mode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.a_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.store.ThemeBroadcastReceiver2;

import app.picker.WallpaperSection;

import com.android.customization.picker.mode.DarkModeSectionView;
import com.android.wallpaper.picker.SectionView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles logic interactions with the view for {@link DarkModeSectionView}
 */
public class DarkModeSectionController implements WallpaperSection, LifecycleObserver {
    public Context context;
    public final Lifecycle mLifecycle;
    public DarkModeSectionView sectionView;
    public final PowerManager powerManager;
    /**
     * Static, so every controller instance shares one worker thread; tasks submitted from onStart
     * and onStop run one at a time, in submission order, off the main thread.
     */
    public static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    public final ThemeBroadcastReceiver2 mListener = new ThemeBroadcastReceiver2(this, 2);

    public DarkModeSectionController(FragmentActivity activity, Lifecycle lifecycle) {
        this.context = activity;
        mLifecycle = lifecycle;
        powerManager = activity.getSystemService(PowerManager.class);
        // This registration is what makes onStart and onStop fire; release removes it again.
        mLifecycle.addObserver(this);
    }

    @Override
    public final boolean isAvailable(Context context) {
        // A null context yields false instead of reaching the permission check.
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context,
                "android.permission.MODIFY_DAY_NIGHT_MODE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final SectionView createSectionView(Context context) {
        sectionView = (DarkModeSectionView) LayoutInflater.from(context).inflate(
                2131624120, null);
        sectionView.callback = new a_2(this, 6);
        PowerManager pm = context.getSystemService(PowerManager.class);
        // The view is disabled while power-save mode is on; the state is read only here, so later
        // changes to power-save mode do not reach it through this method.
        sectionView.setEnabled(!pm.isPowerSaveMode());
        return sectionView;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @MainThread
    public void onStart() {
        androidx.core.app.a_2 diode = new androidx.core.app.a_2(this, 11);
        sExecutor.submit(diode);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @MainThread
    public void onStop() {
        androidx.core.widget.a_2 diode = new androidx.core.widget.a_2(this, 13);
        sExecutor.submit(diode);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {}

    @Override
    public final void release() {
        mLifecycle.removeObserver(this);
        // Drops the reference to the activity passed to the constructor; the controller should not
        // be used to build views after this.
        context = null;
    }

    @Override
    public final void refresh() {}
}

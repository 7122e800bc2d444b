/*
 * One object that implements many unrelated callback interfaces. Each callback casts the stored
 * target to the type it expects and forwards the event to it, usually as a single call. The kind
 * value is read only by the no-argument execute(), which uses it to choose which store or
 * initializer to call. A given instance works only for the callbacks whose cast matches its
 * target; any other callback throws ClassCastException.
 */
package androidx.core.view.inputmethod;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.activity.h;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.store.Dispatcher;

import app.launcher.apps.StringCallback;

import com.android.customization.model.mode.DarkModeSectionController;
import com.android.customization.picker.mode.DarkModeSectionView;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.customization.picker.theme.AdRequestCallback;
import com.android.wallpaper.module.PopupDismissCallback;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.android.wallpaper.widget.LockScreenPreviewer;
import com.renmeria.RenmeRiaSaveActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.gson.Gson;

import f1.AdLog;
import f1.AdSession;

import iconpicker.IconStoreConfig;
import iconpicker.StrokeAdapter;
import iconpicker.StrokeOptionClickListener;

import h1.WallpaperColorsCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.manager.AdManager;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.setting.dock.DockBgSettingActivity;
import launcher.d3d.droid13.launcher.setting.fragment.DrawerPreFragment;

public final class a_2 implements DarkModeSectionView.Callback, InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, PopupDismissCallback, Preference.OnPreferenceChangeListener, AdLog, LauncherModel.CallbackTask, WallpaperColorsCallback, StringCallback, ActivityResultCallback, Preference.OnPreferenceClickListener {

    /**
     * Used only by execute(): 1 calls EventStore.cleanUp, 2 calls
     * ClientHealthMetricsStore.loadClientMetrics, and any other value calls
     * WorkInitializer.ensureContextsScheduled.
     */
    public final int kind;
    /**
     * The receiver of every forwarded call. Its runtime type must match the callback that is
     * invoked, because each method casts it without checking.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a target that does not match the kind only
     * fails later, at the cast.
     */
    public a_2(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Refreshes the lock screen preview at once, on the thread that calls this method.
     */
    @Override // com.android.wallpaper.module.PopupDismissCallback
    public void onLockPreviewRequested() {
        ExecutorService executorService = LockScreenPreviewer.sExecutor;
        ((LockScreenPreviewer) this.target).refreshPreview();
    }

    /**
     * Passes the colour wrapper unchanged to the target's applyColors.
     */
    @Override // h1.WallpaperColorsCallback
    public void applyWallpaperColors(WallpaperColorWrap wallpaperColorWrap) {
        ((AdRequestCallback) this.target).applyColors(wallpaperColorWrap);
    }

    /**
     * Ignores the string argument. It only posts work to the activity's UI thread, which runs at
     * once if the caller is already on that thread.
     */
    @Override // app.launcher.apps.StringCallback
    public void back(String str) {
        int i2 = RenmeRiaSaveActivity.sState;
        RenmeRiaSaveActivity renmeRiaSaveActivity = (RenmeRiaSaveActivity) this.target;
        renmeRiaSaveActivity.getClass();
        renmeRiaSaveActivity.runOnUiThread(new h(renmeRiaSaveActivity, 17));
    }

    /**
     * Status 3 does nothing. Any other status completes the session with false, but only while it
     * is not yet handled and has a listener. For example, handleStatus(5, s) with handled false
     * and a listener set calls complete(false).
     */
    @Override // f1.AdLog
    public void handleStatus(int i2, String str) {
        AdSession adSession = (AdSession) this.target;
        if (i2 != 3) {
            if (!adSession.handled && adSession.listener != null) {
                adSession.complete(false);
            }
        } else {
            adSession.getClass();
        }
    }

    @Override
    public void applyDarkMode(Context context, boolean z) {
        DarkModeSectionController darkModeSectionController = (DarkModeSectionController) this.target;
        // A null context ends the call without any change.
        if (context == null) {
            ExecutorService executorService = DarkModeSectionController.sExecutor;
            darkModeSectionController.getClass();
            return;
        }
        Switch r0 = (Switch) darkModeSectionController.sectionView.findViewById(2131427765);
        // A disabled switch blocks the change and shows a short toast (duration 0), using the
        // controller's own context rather than the one passed in.
        if (!r0.isEnabled()) {
            Context context2 = darkModeSectionController.context;
            Toast.makeText(context2, context2.getString(2132018049), 0).show();
            return;
        }
        UiModeManager uiModeManager = context.getSystemService(UiModeManager.class);
        // The mode change runs later on the main looper. The delay is the platform's short
        // animation time, read from the passed context's resources.
        new Handler(Looper.getMainLooper()).postDelayed(new h0.ConfirmClickListener(darkModeSectionController, context, r0, z), context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Returns whatever the chosen call returns; the default branch returns null.
        switch (this.kind) {
            case 1:
                return ((EventStore) this.target).cleanUp();
            case 2:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            default:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return null;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        Activity activity = (VideoSelectorActivity) this.target;
        // A null Uri finishes the selector activity.
        if (uri != null) {
            activity.getClass();
            uri.toString();
            new ArrayList<>().add(uri);
        } else {
            activity.finish();
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        // Hands the committed content to the view's receiver, as InputConnectionCompat's own
        // listener does.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the permission grant fails, the method returns false, so the input method is
                // told the content was not accepted.
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        ClipDescription description = inputContentInfoCompat.getDescription();
        // Wraps the content URI as a single-item clip that carries the description supplied by the
        // input method.
        ClipData clip = new ClipData(description, new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // performReceiveContent returns the part that was not consumed, so null means the view
        // took everything and the method reports true.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object obj) {
        StrokeOptionClickListener strokeOptionClickListener = (StrokeOptionClickListener) this.target;
        StrokeAdapter strokeAdapter = strokeOptionClickListener.adapter;
        // The new value must be an Integer, or this cast throws.
        strokeAdapter.owner.stroke.color = (Integer) obj;
        AdManager adManager = AdManager.getInstance(strokeAdapter.context);
        IconStrokeOption strokeOption = strokeAdapter.owner.stroke;
        Dispatcher dispatcher = new Dispatcher(strokeAdapter, 10);
        ContentValues contentValues = new ContentValues();
        // The whole stroke option is stored as JSON under the "name" column.
        contentValues.put("name", new Gson().toJson(strokeOption));
        IconStoreConfig helper = adManager.loader;
        ContentResolver contentResolver = helper.context.getContentResolver();
        // An initialized manager writes the preview key; otherwise it writes the live key.
        String key = adManager.initialized ? "icon_stroke_name_preview" : "icon_stroke_name";
        // The success callback runs only when exactly one row is updated. An update of zero rows
        // or of several rows skips it.
        if (contentResolver.update(helper.uriProvider.getUri(key), contentValues, null, null) == 1) {
            dispatcher.onSuccess();
        }
        // Returning false tells the Preference not to store the value itself, because it was
        // already written through the content resolver.
        return false;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (DrawerPreFragment) this.target;
        fragment.getClass();
        // Any failure, for example a fragment with no activity, is printed and swallowed.
        try {
            Context activity = fragment.getActivity();
            int i2 = DockBgSettingActivity.ZERO;
            activity.startActivity(new Intent(activity, DockBgSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false, so the click is not reported as handled.
        return false;
    }

    /**
     * The target must be the list of widgets, and the callbacks object must be a Launcher.
     */
    @Override // launcher.d3d.droid13.launcher.LauncherModel.CallbackTask
    public void execute(LauncherModel.Callbacks callbacks) {
        ((Launcher) callbacks).bindAllWidgets((ArrayList) this.target);
    }
}

/*
 * Answers settings-picker requests through the ContentProvider interface. call() with
 * "get_preview" builds a PreviewSurfaceRenderer and returns its surface package plus a callback
 * Message. query() reads one stored icon or color setting per URI path into a one-row cursor, and
 * update() writes such settings and clears icon caches. Each live preview is tracked in
 * mActivePreviews by the host's binder token, one per token, and is torn down by its
 * PreviewLifecycleObserver when the host dies or messages back. Settings are split between
 * PrefsHelper under the default prefs name and Utilities.getPrefs, so each path must read from the
 * store its update writes to.
 */
package launcher.d3d.droid13.launcher.graphics;

import app.task.PrefsHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.activity.f;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.welrovan.theme.DockDefaults;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;
import launcher.d3d.droid13.launcher.util.Executors;

public class GridCustomizationsProvider extends ContentProvider {

    private static final String TAG = "GridCustom_Provider";
    private static final String KEY_SURFACE_PACKAGE = "surface_package";
    private static final String BUNDLE_KEY_CALLBACK = "callback";
    private static final String ICON_COLOR_APPLY_ALL = "icon_color_apply_all_icons";

    private static final String ICON_SHAPE_NAME = "/icon_shape_name";
    private static final String ICON_SHAPE_NAME_PREVIEW = "/icon_shape_name_preview";
    private static final String ICON_STROKE_NAME = "/icon_stroke_name";
    private static final String ICON_STROKE_NAME_PREVIEW = "/icon_stroke_name_preview";
    private static final String ICON_SHADOW_NAME = "/icon_shadow_name";
    private static final String ICON_SHADOW_NAME_PREVIEW = "/icon_shadow_name_preview";
    private static final String ICON_BACK_NAME = "/icon_back_name";
    private static final String ICON_THEMED = "/icon_themed";
    private static final String ICON_THEMED_PREVIEW = "/icon_themed_preview";
    private static final String GET_ICON_THEMED = "/get_icon_themed";
    private static final String SET_ICON_THEMED = "/set_icon_themed";
    private static final String COLOR_CFG = "/color_cfg";
    private static final String COLOR_CFG_PREVIEW = "/color_cfg_preview";
    private static final String ICON_COLOR_APPLY_ALL_ICONS = "/icon_color_apply_all_icons";

    /**
     * Maps each preview host's binder token to its current observer; guarded by this provider's
     * monitor, which both call() and destroyObserver() hold.
     */
    private final ArrayMap<IBinder, PreviewLifecycleObserver> mActivePreviews = new ArrayMap();

    /**
     * Static entry the inner observer uses to reach the private destroyObserver; it only forwards.
     */
    public static void destroyPreviewObserver(GridCustomizationsProvider provider,
            PreviewLifecycleObserver observer) {
        provider.destroyObserver(observer);
    }

    @Override
    public final Bundle call(final String method, String arg, Bundle extras) {
        // Any other method name gets a null Bundle, the same result a failed preview returns.
        if (!"get_preview".equals(method)) {
            return null;
        }
        synchronized (this) {
            PreviewSurfaceRenderer renderer = null;
            PreviewLifecycleObserver observer = null;
            Bundle reply = null;
            try {
                renderer = new PreviewSurfaceRenderer(getContext(), extras);
                // Tears down any earlier preview for the same host token first; get() returns null
                // when there is none and destroyObserver ignores null, so at most one preview per
                // host stays registered.
                destroyObserver(mActivePreviews.get(renderer.getHostToken()));
                observer = new PreviewLifecycleObserver(renderer);
                mActivePreviews.put(renderer.getHostToken(), observer);
                // The renderer is queued on LauncherModel.sWorker, so this call builds the reply
                // without waiting for that work.
                LauncherModel.sWorker.post(new androidx.core.app.a_2(renderer, 15));
                reply = new Bundle();
                // Below Android R the reply carries only the callback: no death link is made and
                // no surface package is sent, so only a message from the host ends the preview.
                if (Utilities.ATLEAST_R) {
                    renderer.getHostToken().linkToDeath(observer, 0);
                    reply.putParcelable(KEY_SURFACE_PACKAGE, renderer.getSurfacePackage());
                }
                // The handler runs on the main looper with the observer as its callback, so any
                // message the host sends to replyTo ends the preview on the main thread.
                Messenger messenger = new Messenger(new Handler(Executors.MAIN_EXECUTOR.getLooper(), observer));
                Message msg = Message.obtain();
                msg.replyTo = messenger;
                reply.putParcelable(BUNDLE_KEY_CALLBACK, msg);
                return reply;
            } catch (Exception e) {
                Log.e(TAG, "Unable to generate preview", e);
                // observer is still null when the renderer constructor or the earlier teardown
                // failed; otherwise the half-built preview, which may already be in the map, is
                // destroyed so it doesn't stay registered.
                if (observer != null) {
                    destroyObserver(observer);
                }
                return null;
            }
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        // Each known path yields a one-row, one-column cursor; booleans go out as 1 or 0, unset
        // strings as "{}", and any other path returns null.
        switch (uri.getPath()) {
            case ICON_SHAPE_NAME:
                cursor = new MatrixCursor(new String[]{"string_value"});
                // Shape and stroke come from PrefsHelper's default-named prefs, the store update()
                // writes them to; shadow, color and apply-all use Utilities.getPrefs.
                cursor.newRow().add("string_value",
                        PrefsHelper.getInstance(getContext()).getString2(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_shape", "{}"));
                return cursor;
            case ICON_STROKE_NAME:
                cursor = new MatrixCursor(new String[]{"string_value"});
                cursor.newRow().add("string_value",
                        PrefsHelper.getInstance(getContext()).getString2(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_stroke", "{}"));
                return cursor;
            case ICON_THEMED:
            case GET_ICON_THEMED:
                cursor = new MatrixCursor(new String[]{"boolean_value"});
                cursor.newRow().add("boolean_value",
                        (TextUtils.equals(LauncherThemeUtil.getThemePackageName(getContext()), "com.welrovan.theme.wallpaper_adapter") ? 1 : 0));
                return cursor;
            case ICON_SHADOW_NAME:
                cursor = new MatrixCursor(new String[]{"string_value"});
                cursor.newRow().add("string_value",
                        Utilities.getPrefs(getContext()).getString("theme_icon_shadow", "{}"));
                return cursor;
            case ICON_SHADOW_NAME_PREVIEW:
                cursor = new MatrixCursor(new String[]{"string_value"});
                cursor.newRow().add("string_value",
                        Utilities.getPrefs(getContext()).getString("theme_icon_shadow_preview", "{}"));
                return cursor;
            case COLOR_CFG:
                cursor = new MatrixCursor(new String[]{"string_value"});
                cursor.newRow().add("string_value",
                        Utilities.getPrefs(getContext()).getString("theme_customization_overlay_packages", "{}"));
                return cursor;
            case COLOR_CFG_PREVIEW:
                cursor = new MatrixCursor(new String[]{"string_value"});
                cursor.newRow().add("string_value",
                        Utilities.getPrefs(getContext()).getString("theme_customization_overlay_packages_preview", "{}"));
                return cursor;
            case ICON_COLOR_APPLY_ALL_ICONS:
                cursor = new MatrixCursor(new String[]{"boolean_value"});
                cursor.newRow().add("boolean_value",
                        (Utilities.getPrefs(getContext()).getBoolean(ICON_COLOR_APPLY_ALL, false) ? 1 : 0));
                return cursor;
        }
        return null;
    }

    /**
     * The destroyed flag makes a second call, such as binderDied after a host message, return at
     * once; being synchronized on the provider, it shares call()'s monitor, and reentry from
     * call() is allowed.
     */
    private synchronized void destroyObserver(PreviewLifecycleObserver caller) {
        if (caller != null && !caller.destroyed) {
            caller.destroyed = true;
            if (Utilities.ATLEAST_R) {
                // Undoes the death link made in call() on R and later, so a later host death
                // doesn't call back into a finished observer.
                caller.renderer.getHostToken().unlinkToDeath(caller, 0);
            }
            // Work on the renderer is handed to MAIN_EXECUTOR rather than done here, as this may
            // run on a binder thread.
            Executors.MAIN_EXECUTOR.execute(new f(caller.renderer, 14));
            // Removes the entry only if it still points at this observer, so a stale observer
            // never evicts a newer preview registered under the same token.
            if (mActivePreviews.get(caller.renderer.getHostToken()) == caller) {
                mActivePreviews.remove(caller.renderer.getHostToken());
            }
        }
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String s, String[] strings) {
        // Deletes change nothing and report 0 rows.
        return 0;
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return "vnd.android.cursor.dir/launcher_grid";
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // Inserts are not supported and return a null URI.
        return null;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        // No setup is needed; every request looks up its state when it arrives.
        return true;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues values, String s, String[] strings) {
        LauncherAppState appState;
        // Returns 1 for each handled path and 0 for any other; the payload key is "name" for
        // shape, stroke, shadow and back, "string_value" for color config, and "boolean_value" for
        // the flags.
        switch (uri.getPath()) {
            case ICON_SHAPE_NAME_PREVIEW:

                // Clearing the icon cache makes icons be drawn again instead of reused with the
                // old shape.
                appState = (LauncherAppState) LauncherAppState.INSTANCE.get(getContext());
                appState.getIconCache().clear();
                String data = values.getAsString("name");
                PrefsHelper.getInstance(getContext()).putString(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_shape_preview", data);
                // the launcher draws its icons again with the picked shapes when it shows next
                Launcher.mNeedRestart = Boolean.TRUE;
                return 1;
            case ICON_SHAPE_NAME:

                appState = (LauncherAppState) LauncherAppState.INSTANCE.get(getContext());
                appState.getIconCache().clear();
                data = values.getAsString("name");
                PrefsHelper.getInstance(getContext()).putString(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_shape", data);
                return 1;
            case ICON_STROKE_NAME_PREVIEW:

                ((LauncherAppState) LauncherAppState.INSTANCE.get(getContext())).getIconCache().clear();
                Launcher.mNeedRestart = Boolean.TRUE;
                data = values.getAsString("name");
                PrefsHelper.getInstance(getContext()).putString(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_stroke_preview", data);
                return 1;
            case ICON_STROKE_NAME:

                // Unlike the stroke preview path, storing the stroke here neither clears the icon
                // cache nor sets the restart flag.
                data = values.getAsString("name");
                PrefsHelper.getInstance(getContext()).putString(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_stroke", data);
                return 1;
            case ICON_THEMED_PREVIEW:

                // Accepted but nothing is stored for the preview
                return 1;
            case ICON_THEMED:
            case SET_ICON_THEMED:

                // values must carry boolean_value: getAsBoolean returns a Boolean, and a missing
                // key gives null, which throws NullPointerException when unboxed here.
                boolean themed = values.getAsBoolean("boolean_value");
                Utilities.getPrefs(getContext()).edit().putBoolean("themed_icons", themed).apply();
                // Both branches reset LauncherThemeUtil's cached package name and mask rect so the
                // next theme lookup starts anew; turning themed icons off also resets the theme
                // file name.
                if (themed) {
                    LauncherThemeUtil.S_THEME_PKG = "";
                    LauncherThemeUtil.maskOutRect.setEmpty();
                    DockDefaults.setThemePackageName(getContext(), "com.welrovan.theme.wallpaper_adapter");
                } else {
                    LauncherThemeUtil.S_THEME_PKG = "";
                    LauncherThemeUtil.maskOutRect.setEmpty();
                    DockDefaults.setThemePackageName(getContext(), "launcher.d3d.droid13.launcher.3dLive");
                    DockDefaults.setThemeFileName(getContext(), "");
                }
                ((LauncherAppState) LauncherAppState.INSTANCE.get(getContext())).getIconCache().clear();
                // Set after the theme switch and cache clear, so the launcher rebuilds its icons
                // under the newly chosen package.
                Launcher.mNeedRestart = Boolean.TRUE;
                return 1;
            case ICON_SHADOW_NAME:

                data = values.getAsString("name");
                // commit() writes synchronously, so the value is saved before 1 is returned.
                Utilities.getPrefs(getContext()).edit().putString("theme_icon_shadow", data).commit();
                ((LauncherAppState) LauncherAppState.INSTANCE.get(getContext())).getIconCache().clear();
                Launcher.mNeedRestart = Boolean.TRUE;
                return 1;
            case ICON_SHADOW_NAME_PREVIEW:

                data = values.getAsString("name");
                Utilities.getPrefs(getContext()).edit().putString("theme_icon_shadow_preview", data).commit();
                return 1;
            case ICON_BACK_NAME:

                appState = (LauncherAppState) LauncherAppState.INSTANCE.get(getContext());
                appState.getIconCache().clear();
                data = values.getAsString("name");
                PrefsHelper.getInstance(getContext()).putString(PrefsHelper.getDefaultPrefsName(getContext()), "theme_icon_back_preview", data);
                return 1;
            case COLOR_CFG_PREVIEW:
                data = values.getAsString("string_value");
                Utilities.getPrefs(getContext()).edit().putString("theme_customization_overlay_packages_preview", data).commit();
                return 1;
            case ICON_COLOR_APPLY_ALL_ICONS:

                // Same precondition as the themed flag: a missing boolean_value unboxes null and
                // throws NullPointerException.
                boolean apply = values.getAsBoolean("boolean_value");
                Utilities.getPrefs(getContext()).edit().putBoolean(ICON_COLOR_APPLY_ALL, apply).commit();
                return 1;
            case COLOR_CFG:
                // Order of steps: the new overlay string is stored first, then the icon cache is
                // emptied and handed the same string for its color adapter, then the model's load
                // is reset and the restart flag set.
                Context context = getContext();
                appState = (LauncherAppState) LauncherAppState.INSTANCE.get(context);
                String s1 = values.getAsString("string_value");
                Utilities.getPrefs(getContext()).edit().putString("theme_customization_overlay_packages", s1).commit();
                appState.getIconCache().clearAnddestroy();
                appState.getIconCache().updateColorAdapter(s1, WallpaperColorWrap.f, WallpaperColorWrap.g);
                appState.getModel().resetModelLoad();
                Launcher.mNeedRestart = Boolean.TRUE;
                return 1;
        }
        return 0;
    }

    /**
     * Non-static inner class: it holds the provider and routes both ways a preview can end, host
     * death via binderDied and any host message via handleMessage on the main looper, into the
     * same destroyObserver.
     */
    public class PreviewLifecycleObserver implements Handler.Callback, IBinder.DeathRecipient {

        public final PreviewSurfaceRenderer renderer;
        /**
         * Set once by destroyObserver under the provider's monitor and read there to skip repeat
         * teardowns.
         */
        public boolean destroyed = false;

        public PreviewLifecycleObserver(PreviewSurfaceRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public final void binderDied() {
            destroyPreviewObserver(GridCustomizationsProvider.this, this);
        }

        @Override
        public final boolean handleMessage(Message message) {
            destroyPreviewObserver(GridCustomizationsProvider.this, this);
            // Returning true marks the message consumed; its content is ignored.
            return true;
        }
    }
}

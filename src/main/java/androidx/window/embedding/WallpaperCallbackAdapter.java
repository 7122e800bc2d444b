/*
 * A two-field adapter whose owner and data mean different things depending on which callback runs.
 * A wallpaper result updates a previewer, a Consumer result forwards split info to an embedding
 * callback, and a string callback schedules shortcut binding on the launcher. Each method casts
 * the fields to its own types, so an instance is usable only through the interface it was built
 * for.
 */
package androidx.window.embedding;

import android.widget.ImageView;

import androidx.browser.trusted.UiRunnable;
import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.layout.adapter.sidecar.PreviewResultCallback;

import com.android.customization.picker.WallpaperPreviewer;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.CurrentWallpaperCallback;

import app.task.PrefsHelper;
import app.launcher.apps.StringCallback;

import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.Launcher;

public final /* synthetic */ class WallpaperCallbackAdapter implements Consumer, StringCallback, CurrentWallpaperCallback {
    public final /* synthetic */ Object data;
    public final /* synthetic */ Object owner;

    /**
     * The first argument becomes owner and the second becomes data.
     */
    public /* synthetic */ WallpaperCallbackAdapter(Object obj, Object obj2) {
        this.owner = obj;
        this.data = obj2;
    }

    @Override // com.android.wallpaper.module.CurrentWallpaperCallback
    public final /* synthetic */ void onWallpaperInfoReturned(WallpaperInfo wallpaperInfo, WallpaperInfo wallpaperInfo2) {
        WallpaperPreviewer wallpaperPreviewer = (WallpaperPreviewer) this.data;
        wallpaperPreviewer.wallpaper = wallpaperInfo;
        wallpaperPreviewer.pendingPreview = null;
        ImageView imageView = wallpaperPreviewer.views.wallpaperImage;
        if (wallpaperInfo != null && imageView != null) {
            wallpaperPreviewer.activity.getWindow().getDecorView().post(new PreviewResultCallback(12, wallpaperPreviewer, imageView));
        }
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public final /* synthetic */ void accept(Object obj) {
        EmbeddingCompat.forwardSplitInfo((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.owner, (EmbeddingCompat) this.data, (List) obj);
    }

    @Override // app.launcher.apps.StringCallback
    public final /* synthetic */ void back(String str) {
        Launcher launcher = (Launcher) this.owner;
        if (launcher.mScreenBinded) {
            launcher.runOnUiThread(new UiRunnable(4, launcher, (ArrayList) this.data));
        } else {
            launcher.mScreenRunnable = new PreviewResultCallback(1, launcher, (ArrayList) this.data);
        }
        PrefsHelper.getInstance(launcher).putBoolean(PrefsHelper.getDefaultPrefsName(launcher), "key_already_bind_shortcut", true);
    }
}

package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.dialog.EventListener;
import app.picker.CategoryPickerFragment;
import app.store.Dispatcher;
import app.util2.RenmeRiaPaths;

import com.android.wallpaper.module.PopupDismissCallback;
import com.renmeria.RenmeRiaEdit;

import androidx.preference.Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import launcher.d3d.droid13.launcher.setting.SearchStyleActivity;
import launcher.d3d.droid13.launcher.setting.fragment.DesktopPreFragment;
import launcher.droid13.H5game.H5GameBrowser;

/**
 * R8-merged listener. Mode 0: a tap on the desktop settings' search bar style opens its screen.
 * Mode 8: a wallpaper service was installed, changed or removed, so the category picker reloads
 * its wallpapers. Mode 9: the game over of the third-party game browser's
 * page offers an ad. Mode 11: the picture picked for the DIY editor is copied into diyCrop, which
 * the editor takes as its background (its request 301).
 */
public final class a_2 implements PopupDismissCallback, EventListener, ActivityResultCallback<Uri>,
        Preference.OnPreferenceClickListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public a_2(DesktopPreFragment fragment) {
        this(fragment, 0);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DesktopPreFragment fragment = (DesktopPreFragment) target;
        fragment.startActivity(new Intent(fragment.getActivity(), SearchStyleActivity.class));
        return true;
    }

    @Override
    public void onPackageChanged(String packageName) {
        switch (mode) {
            case 8:
                new Dispatcher((CategoryPickerFragment) target, 0).onRefresh();
                return;
            default:
                throw new IllegalArgumentException("a_2 mode " + mode);
        }
    }

    @Override
    public void onGameOver() {
        switch (mode) {
            case 9:
                ((H5GameBrowser) target).showAdIfEligible();
                return;
            default:
                throw new IllegalArgumentException("a_2 mode " + mode);
        }
    }

    @Override
    public void onActivityResult(Uri result) {
        RenmeRiaEdit edit = (RenmeRiaEdit) target;
        // No picture picked.
        if (result == null) {
            return;
        }
        File file = new File(RenmeRiaPaths.diyCropDir, "picked_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (InputStream in = edit.getContentResolver().openInputStream(result);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        edit.onActivityResult(301, Activity.RESULT_OK, null);
    }
}

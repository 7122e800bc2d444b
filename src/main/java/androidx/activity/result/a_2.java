package androidx.activity.result;

import app.dialog.EventListener;
import app.picker.CategoryPickerFragment;
import app.store.Dispatcher;

import com.android.wallpaper.module.PopupDismissCallback;

import launcher.droid13.H5game.H5GameBrowser;

/**
 * R8-merged listener. Mode 8: a wallpaper service was installed, changed or removed, so the
 * category picker reloads its wallpapers. Mode 9: the game over of the third-party game browser's
 * page offers an ad.
 */
public final class a_2 implements PopupDismissCallback, EventListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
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
}

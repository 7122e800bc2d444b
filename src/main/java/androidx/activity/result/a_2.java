package androidx.activity.result;

import app.picker.CategoryPickerFragment;
import app.store.Dispatcher;

import com.android.wallpaper.module.PopupDismissCallback;

/**
 * R8-merged listener. Mode 8: a wallpaper service was installed, changed or removed, so the
 * category picker reloads its wallpapers.
 */
public final class a_2 implements PopupDismissCallback {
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
}

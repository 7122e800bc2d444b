package androidx.lifecycle;

import app.preview.WallpaperInfoPreference;

import com.android.billingclient.api.SkuDetails;
import com.android.wallpaper.widget.WallpaperInfoView;

import launcher.d3d.droid13.launcher.prime.PrimeActivity;

import java.util.List;

/**
 * R8-merged runnable over a target and a value, one mode per caller. Mode 5: the wallpaper info
 * fills its view once the description and link are resolved. Mode 8: the prime screen shows the
 * prices that the store returned.
 */
public final class b_2 implements Runnable {
    public final int mode;
    public final Object target;
    public final Object value;

    public b_2(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                ((WallpaperInfoPreference) target).bindDetails((WallpaperInfoView) value);
                return;
            case 8:
                PrimeActivity.applySkuDetails((PrimeActivity) target, (List<SkuDetails>) value);
                return;
            default:
                throw new IllegalArgumentException("b_2 mode " + mode);
        }
    }
}

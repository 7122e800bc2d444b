package app.preview;

import android.graphics.PointF;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Once the user pans or zooms the full-resolution preview, the low-resolution image under it no
 * longer matches and is hidden.
 */
public final class PreviewStateChangedListener implements SubsamplingScaleImageView.OnStateChangedListener {
    public final BitmapHolder holder;

    public PreviewStateChangedListener(BitmapHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        hideLowRes();
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        hideLowRes();
    }

    private void hideLowRes() {
        if (holder.previewImage != null) {
            holder.previewImage.setVisibility(View.INVISIBLE);
        }
    }
}

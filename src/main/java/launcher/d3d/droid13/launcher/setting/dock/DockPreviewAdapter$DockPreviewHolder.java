/*
 * Holds the three views of one dock preview cell and exposes them to DockPreviewAdapter through
 * static getters. onCreateViewHolder builds one holder per cell. When the adapter holds exactly
 * seven icons, both icon views are scaled to 80% of their size.
 */
package launcher.d3d.droid13.launcher.setting.dock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

final class DockPreviewAdapter$DockPreviewHolder extends RecyclerView.ViewHolder {
    private final TextView mPreviewTextIcon;
    private final ImageView mPreviewIcon;
    private final FrameLayout mPreviewContent;

    public DockPreviewAdapter$DockPreviewHolder(DockPreviewAdapter adapter, View view) {
        super(view);
        this.mPreviewTextIcon = view.findViewById(R.id.text_icon);
        this.mPreviewIcon = view.findViewById(R.id.icon);
        this.mPreviewContent = view.findViewById(R.id.content_fl);
        // The scale is decided once per holder, from the icon count at the time the holder is
        // created; any count other than seven keeps the default scale.
        if (DockPreviewAdapter.getIcons(adapter).size() == 7) {
            this.mPreviewTextIcon.setScaleX(0.8F);
            this.mPreviewTextIcon.setScaleY(0.8F);
            this.mPreviewIcon.setScaleX(0.8F);
            this.mPreviewIcon.setScaleY(0.8F);
        }
    }

    /**
     * Static getters let the adapter reach the holder's private views.
     */
    public static FrameLayout getPreviewContent(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewContent;
    }

    public static ImageView getPreviewIcon(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewIcon;
    }

    public static TextView getPreviewTextIcon(DockPreviewAdapter$DockPreviewHolder holder) {
        return holder.mPreviewTextIcon;
    }
}

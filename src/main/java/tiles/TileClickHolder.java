package tiles;

import android.view.View;

import app.store.ClickHandler;
import app.ui.common.WallpaperTile;

/** Sends the taps on option tiles to a listener (ClickHandler's default kind). */
public final class TileClickHolder {
    public interface OnTileClickListener {
        void onTileClick(WallpaperTile tile);
    }

    public final OnTileClickListener listener;

    public TileClickHolder(OnTileClickListener listener) {
        this.listener = listener;
    }

    public void bind(View tileView, WallpaperTile tile) {
        tileView.setOnClickListener(new ClickHandler(-1, this, tile));
    }
}

/*
 * Routes two kinds of callbacks to the listener it wraps: colour picks from a swatch dialog and
 * item clicks from the picture effect adapter. A colour pick repaints the swatch, stores the
 * colour in its slot of the shared array, and pushes the whole array to the breath light preview.
 * An item click parses the name as an edge type, refreshes the preview and reapplies the item.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;

final class ColorSwatchListener implements ColorChangedListener, PictureEffectSettingAdapter.OnItemClickListener {

    final View.OnClickListener listener;

    public ColorSwatchListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onItemClick(String itemName) {
        // Here the wrapped listener must be a PictureEffectSettingActivity, and the item name must
        // be an integer string, or parseInt throws NumberFormatException.
        int position = Integer.parseInt(itemName);
        PictureEffectSettingActivity.setEdgeType((PictureEffectSettingActivity) listener, position);

        PictureEffectSettingActivity.refreshPreview((PictureEffectSettingActivity) listener);

        ((PictureEffectSettingActivity) listener).setLiEffectItem();
        return true;
    }

    @Override
    public void onColorChanged(int color) {
        ((SwatchClickListener) listener).imageView.setImageDrawable(new ColorDrawable(color));
        // The colors array is the one the activity's grid was built from, so this write changes
        // the activity's colours in place; Save later serialises that same array.
        int i = ((SwatchClickListener) listener).index;
        ((SwatchClickListener) listener).colors[i] = color;

        int[] colors = ((SwatchClickListener) listener).colors;
        LiveEffectSettingActivity.getSurfaceView(((SwatchClickListener) listener).activity).getBreathLight().setBreathColors(colors);
    }
}

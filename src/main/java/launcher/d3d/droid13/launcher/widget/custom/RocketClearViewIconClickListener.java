/*
 * A click listener set on the rocket widget's inner view; onClick takes no action.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.view.View;

class RocketClearViewIconClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
    }
}

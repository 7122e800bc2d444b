package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.view.View;

/**
 * Forwards a row tap to the checkbox so the whole row toggles it and the checked listener stores
 * the change.
 */
final class BadgeAppListAdapter$4 implements View.OnClickListener{
    final BadgeAppListAdapter$BadgeAppViewHolder holder;

    public BadgeAppListAdapter$4(BadgeAppListAdapter$BadgeAppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.mCheckBox.performClick();
    }
}

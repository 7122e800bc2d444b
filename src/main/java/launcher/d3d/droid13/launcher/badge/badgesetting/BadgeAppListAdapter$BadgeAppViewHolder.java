package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are filled by onCreateViewHolder after construction, not in the constructor.
 * onBindViewHolder dereferences every one of them.
 */
public final class BadgeAppListAdapter$BadgeAppViewHolder extends RecyclerView.ViewHolder {
    ImageView mAppIcon;
    TextView mAppName;
    ImageView mToMoreIcon;
    CheckBox mCheckBox;
    ImageView mPrimeIcon;

    public BadgeAppListAdapter$BadgeAppViewHolder(View view) {
        super(view);
    }
}

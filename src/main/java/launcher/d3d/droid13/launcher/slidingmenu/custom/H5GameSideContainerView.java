package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import launcher.d3d.droid13.launcher.R;

/**
 * Sidebar card of H5 games. Each child of the game row names the game activity in its tag; a tap
 * opens it, and the "more" entry opens the game box.
 */
public class H5GameSideContainerView extends LinearLayout implements View.OnClickListener {

    public H5GameSideContainerView(Context context) {
        super(context);
    }

    public H5GameSideContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewGroup games = findViewById(R.id.h5_game_list);
        if (games != null) {
            for (int i = 0; i < games.getChildCount(); i++) {
                games.getChildAt(i).setOnClickListener(this);
            }
        }
        View more = findViewById(R.id.h5_game_more);
        if (more != null) {
            more.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Object activity = v.getTag();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(getContext(), activity.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the game is not part of this build
        }
    }
}

package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The place of a widget whose app is not (yet) installed or not bound: shows its install progress
 * until the widget can be created.
 */
public class PendingAppWidgetHostView extends LauncherAppWidgetHostView {
    private final LauncherAppWidgetInfo mInfo;
    private final TextView mLabel;

    public PendingAppWidgetHostView(Context context, LauncherAppWidgetInfo info) {
        super(context);
        mInfo = info;
        setTag(info);
        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setTextColor(0xFFFFFFFF);
        addView(mLabel);
        applyState();
    }

    public void applyState() {
        int progress = Math.max(0, Math.min(100, mInfo.installProgress));
        mLabel.setText(progress >= 100 ? getContext().getString(R.string.widget_tap_to_setup)
                : getContext().getString(R.string.widget_installing, progress));
    }

    public boolean isReadyForClickSetup() {
        return mInfo.installProgress >= 100;
    }
}

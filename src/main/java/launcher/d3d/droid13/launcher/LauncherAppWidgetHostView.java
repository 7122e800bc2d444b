package launcher.d3d.droid13.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A widget on the desktop. An action can wait on it until it is run; a widget whose provider
 * fails shows an error text instead.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private Runnable mPendingAction;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    public void setPendingAction(Runnable action) {
        mPendingAction = action;
    }

    /** Runs and forgets the waiting action. */
    public static void runPendingAction(LauncherAppWidgetHostView view) {
        Runnable action = view.mPendingAction;
        view.mPendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    /** Shows the widget's error view in place of its content. */
    public void switchToErrorView() {
        updateAppWidget(null);
    }

    @Override
    protected View getErrorView() {
        TextView error = new TextView(getContext());
        error.setGravity(Gravity.CENTER);
        error.setTextColor(0xFFFFFFFF);
        error.setText(R.string.widget_load_error);
        return error;
    }
}

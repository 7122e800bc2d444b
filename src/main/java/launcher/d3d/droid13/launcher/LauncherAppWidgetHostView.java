package launcher.d3d.droid13.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * A widget on the desktop. An action can wait on it until it is run; a widget whose provider
 * fails shows an error text instead. Held long, it is long-clicked although its content takes the
 * touches.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private Runnable mPendingAction;
    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);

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
        // A RemoteViews with no valid layout fails to apply, so the platform shows getErrorView().
        updateAppWidget(new RemoteViews(getContext().getPackageName(), 0));
    }

    @Override
    protected View getErrorView() {
        TextView error = new TextView(getContext());
        error.setGravity(Gravity.CENTER);
        error.setTextColor(0xFFFFFFFF);
        error.setText(R.string.widget_load_error);
        return error;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mLongPressHelper.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mLongPressHelper.cancelLongPress();
        }
        // keeps the touch to hear its end
        return true;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressHelper.cancelLongPress();
    }
}

package app.store;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

/**
 * When the label filter closes, the theme tab fades back from its dimmed state.
 */
public final class PopupDismissCallback implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public PopupDismissCallback(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new DelayedAnimTask(activity, false, 0)).start();
    }
}

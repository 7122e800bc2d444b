package launcher.d3d.droid13.launcher;

import android.content.DialogInterface;

/**
 * The positive button of FunctionSelectActivity's dialog: adds the chosen function and closes the
 * list.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    private final FunctionSelectActivity activity;
    private final FunctionSelectActivity$FunctionBean functionBean;

    ConfirmListener(FunctionSelectActivity activity, FunctionSelectActivity$FunctionBean functionBean) {
        this.activity = activity;
        this.functionBean = functionBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FunctionSelectActivity.addShortcut(activity, functionBean);
        activity.finish();
    }
}

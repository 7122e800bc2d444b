package app.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A spinner dialog; with a layout it shows that layout in place of the default content.
 */
public class LoadingDialog extends ProgressDialog {
    public final int layoutId;

    public LoadingDialog(Context context) {
        super(context);
        this.layoutId = 0;
    }

    public LoadingDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }
}

/*
 * Shows a notice dialog with a title, a description and OK and cancel buttons, sized to four
 * fifths of the screen width. onCreate inflates the layout and routes both buttons to this
 * dialog's onClick. A tap on OK is forwarded to the listener registered through
 * setOnOkClickListener, while cancel dismisses the dialog.
 */
package launcher.d3d.droid13.launcher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ironsource.sdk.mediation.R;

import launcher.d3d.droid13.launcher.Launcher;

public final class NoticeDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel;
    /**
     * Null until setOnOkClickListener is called; an OK tap with no listener does nothing.
     */
    private OnOkClickListener onOkClickListener = null;

    public interface OnOkClickListener {
        void onOkClick();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        TextView title = (TextView)findViewById(R.id.main_title);
        TextView message = (TextView)findViewById(R.id.description);
        tvCancel = (TextView)findViewById(R.id.cancel);
        TextView tvOK = (TextView)findViewById(R.id.ok);
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision; a 1080-pixel-wide display gives an
        // 864-pixel-wide dialog.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);
    }

    public NoticeDialog(@NonNull Launcher launcher) {
        super(launcher, R.style.quick_option_dialog);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // OK never dismisses the dialog here, so closing it after OK is up to the
                // listener.
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClick();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public final void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }
}

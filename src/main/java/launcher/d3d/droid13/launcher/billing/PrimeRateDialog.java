/*
 * Builds a rate prompt dialog from a caller-supplied layout and wires its two buttons. The rate
 * button goes to a PrimeController$3 handler. The later button runs an optional caller listener
 * and then dismisses the dialog. Listeners are kept in fields and read at click time, so callers
 * may set them after show().
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PrimeRateDialog extends Dialog {
    private View.OnClickListener latterListener;
    private View.OnClickListener rateListener;

    public PrimeRateDialog(@NonNull Context context, int resid) {
        super(context, 2132083043);
        setContentView(resid);

        LinearLayout bg = findViewById(2131428617);
        TextView rate = findViewById(2131428616);
        TextView title = findViewById(2131428622);
        TextView summary = findViewById(2131428621);
        TextView latter = findViewById(2131428205);

        rate.setOnClickListener(new PrimeController$3(this, 1));
        latter.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A null listener is skipped, but the dialog is dismissed either way.
                if (latterListener != null) {
                    latterListener.onClick(view);
                }
                dismiss();
            }
        });
    }

    public final void setLatterClickListener(View.OnClickListener onClickListener) {
        latterListener = onClickListener;
    }

    public final void setRateClickListener(View.OnClickListener onClickListener) {
        rateListener = onClickListener;
    }

    /**
     * Static accessor that lets code outside the class read the stored rate listener.
     */
    public static View.OnClickListener getRateListener(PrimeRateDialog dialog) {
        return dialog.rateListener;
    }
}

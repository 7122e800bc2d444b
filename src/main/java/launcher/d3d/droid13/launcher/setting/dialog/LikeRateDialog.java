/*
 * Shows a rating prompt with two buttons and passes each tap to an optional listener supplied by
 * the caller. The layout is inflated in onCreate, which runs when the dialog is first shown.
 * Listeners are read at click time, so the setters may be called before or after the dialog is
 * shown.
 */
package launcher.d3d.droid13.launcher.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ironsource.sdk.mediation.R;

public final class LikeRateDialog extends Dialog {
    /**
     * Null until setGoButtonOnclickListener is called; a tap with no listener does nothing.
     */
    private LikeRateDialog$OnGoButtonOnclickListener onGoButtonOnclickListener;
    private TextView goButton;
    private LikeRateDialog$OnFeedbackButtonOnclickListener onFeedbackButtonOnclickListener;
    private TextView mFeedbackButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.like_rate_dialog);
        goButton = findViewById(R.id.like_confir_button);
        mFeedbackButton = findViewById(R.id.like_feedback_button);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither click handler dismisses the dialog; closing it is left to the listener.
                if (onGoButtonOnclickListener != null) {
                    onGoButtonOnclickListener.onGoButtonClick();
                }
            }
        });
        mFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedbackButtonOnclickListener != null) {
                    onFeedbackButtonOnclickListener.onFeedbackButtonClick();
                }
            }
        });

    }

    public final void setGoButtonOnclickListener(LikeRateDialog$OnGoButtonOnclickListener onGoButtonClickListner) {
        onGoButtonOnclickListener = onGoButtonClickListner;
    }

    public LikeRateDialog(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener; passing null turns the feedback tap into a no-op.
     */
    public final void setFeedbackButtonOnclickListener(LikeRateDialog$OnFeedbackButtonOnclickListener onFeedbackButtonOnclickListener) {
        this.onFeedbackButtonOnclickListener = onFeedbackButtonOnclickListener;
    }
}

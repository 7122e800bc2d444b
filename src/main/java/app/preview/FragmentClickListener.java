package app.preview;

import android.view.View;

/**
 * Click listener over a fragment, one mode per caller. Mode 3: the reset dialog's negative button
 * closes it with the result false.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public FragmentClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3:
                ResetDialogFragment dialog = (ResetDialogFragment) target;
                // The listener hears the result from onDismiss.
                dialog.result = false;
                dialog.dismiss();
                return;
            default:
                throw new IllegalArgumentException("FragmentClickListener mode " + mode);
        }
    }
}

/*
 * Shows a confirmation dialog whose title text comes from messageRes and whose buttons come from
 * an inflated custom layout. The instance is retained across configuration changes. On dismissal
 * it passes the stored result to the listener through onToggled. Visibility flags for the positive
 * and negative buttons may be set at any time; updateButtonVisibility applies them once the
 * buttons exist, and onCreateDialog calls it after wiring the click listeners.
 */
package app.preview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import app.listeners.ActionClickListener;

public class ResetDialogFragment extends DialogFragment {

    public int messageRes;
    /**
     * Delivered to the listener in onDismiss; it is false unless something sets it.
     */
    public boolean result;
    public ColorCallback listener;
    public boolean positiveVisible = true;
    public boolean negativeVisible = true;
    public Button positiveButton;
    public Button negativeButton;

    public ResetDialogFragment() {
        setRetainInstance(true);
    }

    /**
     * The null checks let this run before onCreateDialog has found the buttons; the flags then
     * take effect when that method calls it.
     */
    public final void updateButtonVisibility() {
        if (positiveButton != null) {
            positiveButton.setVisibility(positiveVisible ? View.VISIBLE : View.GONE);
        }
        if (negativeButton != null) {
            negativeButton.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is built but not used; an AlertDialog is returned instead.
        super.onCreateDialog(savedInstanceState);
        Context context = getContext();

        Activity activity = getActivity();
        Context themedContext = new ContextThemeWrapper(activity,
                2132083075);

        View buttonContainer = View.inflate(themedContext, 2131624143, null);
        buttonContainer.findViewById(2131427810).setClipToOutline(true);

        // The title uses the plain context, while the button layout uses the themed wrapper.
        View titleView = View.inflate(context, 2131624144, null);
        TextView title = titleView.findViewById(2131427811);
        title.setText(messageRes);

        AlertDialog dialog = new AlertDialog.Builder(context, 2132083075)
                .setCustomTitle(titleView)
                .setView(buttonContainer)
                .create();
        positiveButton = buttonContainer.findViewById(2131428810);
        positiveButton.setOnClickListener(new ActionClickListener(this, 6));
        negativeButton = buttonContainer.findViewById(2131428812);
        negativeButton.setOnClickListener(new FragmentClickListener(this, 3));
        Button button = buttonContainer.findViewById(2131428806);
        button.setOnClickListener(new com.google.android.material.search.l_2(this, 5));
        // Applies any visibility flags that were set before the dialog was created.
        updateButtonVisibility();
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ColorCallback listener = this.listener;
        // Without a listener the result is dropped.
        if (listener != null) {
            listener.onToggled(result);
        }
    }
}

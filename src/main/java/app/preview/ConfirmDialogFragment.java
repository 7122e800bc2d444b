package app.preview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.picker.DialogClickListener;

/**
 * Asks the user to confirm (argument "message"); OK tells the target fragment, which is a
 * ConfirmDialogListener.
 */
public class ConfirmDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getInt("message"))
                .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}

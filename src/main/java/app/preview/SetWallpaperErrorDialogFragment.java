package app.preview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that a wallpaper could not be set (argument "message"); OK closes it and the preview stays.
 */
public class SetWallpaperErrorDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getInt("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

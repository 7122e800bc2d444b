package app.host;

import androidx.fragment.app.Fragment;

import app.preview.ConfirmDialogListener;

/** A fragment that asks for confirmation and acts on it in onConfirmed. */
public abstract class ConfirmHostFragment extends Fragment implements ConfirmDialogListener {
}

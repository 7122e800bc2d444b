package app.preview;

/** Hears that the user confirmed a ConfirmDialogFragment. */
public interface ConfirmDialogListener {
    void onConfirmed();
}

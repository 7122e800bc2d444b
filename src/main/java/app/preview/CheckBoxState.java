package app.preview;

/** Whether a checkbox is checked, as last clicked. */
public final class CheckBoxState {
    public boolean checked;
}

package app.common;

/** An on/off state, such as whether the wallpaper's info sheet is open. */
public final class ToggleState {
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

package app.preview;

/** Simple interface implemented by Activities that support fragment navigation. */
public interface NavigationCallback {

    /** Returns true if this Activity supports navigating back. */
    boolean canNavigateBack();

    /**
     * Navigates to the previous section or fragment. Pressing the "back"/"up" button on the toolbar
     * should result in a call to this method.
     */
    boolean onNavigateUp();
}

package launcher.d3d.droid13.launcher.views;

/** The options shown by a long press on the desktop: which set of them (0 the edit mode). */
public final class OptionsPopupView {
    public static int popupMode;
}

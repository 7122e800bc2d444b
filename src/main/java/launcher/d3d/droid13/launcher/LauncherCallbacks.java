package launcher.d3d.droid13.launcher;

/**
 * Hooks that an extension of the launcher may implement; the launcher calls them when the
 * matching event arrives.
 */
public interface LauncherCallbacks {
    /** The unread count of the mail app changed. */
    void updateGmailUnread();
}

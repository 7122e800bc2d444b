package launcher.d3d.droid13.launcher;

import launcher.d3d.droid13.launcher.accessibility.LauncherAccessibilityDelegate;

/** The activity that hosts the home screen's views. */
public interface ActivityContext {
    Workspace getWorkspace();

    DeviceProfile getDeviceProfile();

    LauncherAccessibilityDelegate getAccessibilityDelegate();
}

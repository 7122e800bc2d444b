package guide;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** The guide hand whose next pointing move DispatchRunnable2's default kind starts. */
public final class GuideHolder {
    public final GuideSetDefaultView view;

    public GuideHolder(GuideSetDefaultView view) {
        this.view = view;
    }
}

package androidx.core.widget;

import com.android.customization.model.color.ColorAdapter;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.mode.DarkModeSectionController;
import com.android.wallpaper.module.ProviderClientHolder;

import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizePagedView;
import launcher.d3d.droid13.launcher.guidepage.GuideEnableNotificationAccessActivity;
import launcher.d3d.droid13.launcher.liveEffect.LauncherLiveEffectManagerHelper;

/**
 * The project's posted actions, picked by mode:
 * 4 shows the colour options that the colour section has loaded, in its pagers and tabs;
 * 12 filters the paged drawer's apps again after apps were added, which rebuilds its pages;
 * 13 stops the dark mode section's watch of the power saver;
 * 17 starts the notification-access guide's entrance once its delay has passed;
 * 20 pauses the live effects when the home screen has not been touched for a while;
 * 21 starts the customization provider for the colour section's client ahead of its queries.
 */
public final class a_2 implements Runnable {
    private final Object owner;
    private final int mode;

    public a_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4:
                ColorAdapter.showOptions((ColorSectionController) owner);
                break;
            case 12:
                ((AppsCustomizePagedView) owner).filterApps();
                break;
            case 13: {
                DarkModeSectionController controller = (DarkModeSectionController) owner;
                controller.context.unregisterReceiver(controller.mListener);
                break;
            }
            case 20:
                LauncherLiveEffectManagerHelper.pauseEffects((LauncherLiveEffectManagerHelper) owner);
                break;
            case 21:
                ((ProviderClientHolder) owner).warmUp();
                break;
            case 17:
                GuideEnableNotificationAccessActivity.startEnterAnim((GuideEnableNotificationAccessActivity) owner);
                break;
            default:
                break;
        }
    }
}

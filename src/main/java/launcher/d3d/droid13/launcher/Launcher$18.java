/*
 * Runnable with three jobs, chosen by mode, that casts its two Object fields to suit each mode, so
 * the constructor arguments must match. Mode 0 pushes a set of updated badges onto workspace
 * icons, the all-apps view and any open popup. Mode 1 detaches a FirstFrameAnimatorHelper from a
 * ValueAnimator. Any other mode passes a Themes value to bindWorkspaceComponentsRemoved.
 */
package launcher.d3d.droid13.launcher;

import android.animation.ValueAnimator;

import java.util.HashSet;
import java.util.Set;

import launcher.d3d.droid13.launcher.popup.PopupContainerWithArrow;
import launcher.d3d.droid13.launcher.util.PackageUserKey;
import launcher.d3d.droid13.launcher.util.Themes;

final class Launcher$18 implements Runnable {
    final Object owner;
    final Object updatedBadges;
    public final int mode;

    public Launcher$18(int mode, Object owner, Object updatedBadges) {
        this.mode = mode;
        this.owner = owner;
        this.updatedBadges = updatedBadges;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1:
                ((ValueAnimator) this.updatedBadges).removeUpdateListener((FirstFrameAnimatorHelper) this.owner);
                return;
            default:
                ((Launcher) this.owner).bindWorkspaceComponentsRemoved((Themes) this.updatedBadges);
                return;
            case 0:
                Launcher launcher = (Launcher) this.owner;
                Workspace mWorkspace = launcher.mWorkspace;
                PackageUserKey packageUserKey = new PackageUserKey(null, null);
                Set badges = (Set) this.updatedBadges;
                HashSet hashSet = new HashSet();
                // The first pass gives Workspace$14 a key, the badges and an empty set to fill.
                // The second pass hands that same set to Launcher$54, so the passes must run in
                // this order.
                mWorkspace.mapOverItems(true, new Workspace$14(packageUserKey, badges, hashSet));
                mWorkspace.mapOverItems(false, new Launcher$54(mWorkspace, hashSet));
                // The all-apps view gets the full badge set, not just the workspace matches.
                launcher.mAppsView.updateIconBadges(badges);
                PopupContainerWithArrow popupContainerWithArrow = (PopupContainerWithArrow) AbstractFloatingView.getOpenView(launcher, 2);
                // Only an open view of type 2 is updated. With none open, the run ends after the
                // all-apps update.
                if (popupContainerWithArrow != null) {
                    popupContainerWithArrow.updateNotificationHeader(badges);
                    return;
                }
                return;
        }
    }
}

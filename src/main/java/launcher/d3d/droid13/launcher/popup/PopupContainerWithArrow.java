package launcher.d3d.droid13.launcher.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.util.PackageUserKey;

/**
 * The popup of an app icon (its shortcuts and notifications), a floating view of type
 * TYPE_POPUP_CONTAINER_WITH_ARROW. The first commit names no place that opens it.
 */
public class PopupContainerWithArrow extends AbstractFloatingView {
    public static int sType = TYPE_POPUP_CONTAINER_WITH_ARROW;

    public PopupContainerWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The notification counts of these apps changed: the popup's icons show their badges again. */
    public void updateNotificationHeader(Set<PackageUserKey> updatedBadges) {
        PackageUserKey key = new PackageUserKey(null, null);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleTextView && child.getTag() instanceof ItemInfo
                    && key.updateFromItemInfo((ItemInfo) child.getTag()) && updatedBadges.contains(key)) {
                ((BubbleTextView) child).applyBadgeState((ItemInfo) child.getTag(), true);
            }
        }
    }

    @Override
    protected void handleClose(boolean animate) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & sType) != 0;
    }
}

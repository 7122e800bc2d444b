package launcher.d3d.droid13.launcher;

import android.graphics.Bitmap;

/** An item that shows an icon: an app or a shortcut. */
public abstract class ItemInfoWithIcon extends ItemInfo {
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;

    protected ItemInfoWithIcon() {
    }

    protected ItemInfoWithIcon(ItemInfoWithIcon info) {
        super(info);
        iconBitmap = info.iconBitmap;
        usingLowResIcon = info.usingLowResIcon;
    }
}

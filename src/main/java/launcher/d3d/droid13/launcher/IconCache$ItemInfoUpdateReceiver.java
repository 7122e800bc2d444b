package launcher.d3d.droid13.launcher;

/** Told when the icon of an item has been loaded in the background. */
public interface IconCache$ItemInfoUpdateReceiver {
    void reapplyItemInfo(ItemInfoWithIcon info);
}

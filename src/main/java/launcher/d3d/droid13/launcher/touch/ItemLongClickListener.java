/*
 * Holds one shared workspace long-click listener, constructed with argument 0.
 */
package launcher.d3d.droid13.launcher.touch;

public final class ItemLongClickListener {
    public static app.launcher.listeners.ItemLongClickListener INSTANCE_WORKSPACE = new app.launcher.listeners.ItemLongClickListener(0);
}

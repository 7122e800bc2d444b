/*
 * Describes one selectable launcher function: the key that is broadcast when it is added, its
 * display title and its icon resource.
 */
package launcher.d3d.droid13.launcher;

final class FunctionSelectActivity$FunctionBean
{
    final String key;
    final String title;
    final int drawable;
    
    public FunctionSelectActivity$FunctionBean(final String key, final String title, final int drawable) {
        this.key = key;
        this.title = title;
        this.drawable = drawable;
    }
}

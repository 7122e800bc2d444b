/*
 * Holds the id 0x7F090000 of the single font resource, read with ResourcesCompat.getFont or
 * Resources.getFont.
 */
package launcher.d3d.droid13.launcher;

public final class R$font {
    public static final int clock = 2131296256;

    public R$font() {
    }
}

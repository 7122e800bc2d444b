/*
 * Holds the id 0x7F0A0000 of a single fraction resource, read with Resources.getFraction(id, base,
 * pbase).
 */
package launcher.d3d.droid13.launcher;

public final class R$fraction {
    public static final int container_margin = 2131361792;

    public R$fraction() {
    }
}

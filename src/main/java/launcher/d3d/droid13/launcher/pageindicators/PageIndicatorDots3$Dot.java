/*
 * Mutable per-dot state: drawn x plus both endpoints of its slide.
 */
package launcher.d3d.droid13.launcher.pageindicators;

final class PageIndicatorDots3$Dot {
    /**
     * False until x has been placed; unplaced dots jump to their target instead of sliding.
     */
    public boolean isInit;
    public float newX;
    public float oldX;
    public float x;

    public PageIndicatorDots3$Dot() {

    }
}

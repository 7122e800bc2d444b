package app.pages;

/**
 * The fast scroller's section positions, worked out once the sections are laid out. While a
 * scroller's section helper holds one, its indicator takes the laid-out offsets.
 */
public final class PageIndicatorState {
    public final float[] sectionOffsets;

    public PageIndicatorState(float[] sectionOffsets) {
        this.sectionOffsets = sectionOffsets;
    }
}

package store;

/**
 * Told where the thumb of a SlideButton is (0 to its maxOffset) while it is dragged.
 */
public interface SlideCallback {
    void onSliderMoving(int offset);
}

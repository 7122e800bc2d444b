/*
 * The stages of a load; ChangeObserver tests ordinals, so reordering the constants changes its
 * behavior.
 */
package app.picker;

public enum LoadState {
    UNKNOWN,
    PENDING,
    SUCCESS,
    ERROR;

    LoadState() {
    }
}

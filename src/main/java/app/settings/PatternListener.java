/*
 * Callbacks for the two ways pattern entry ends: cancelled or completed.
 */
package app.settings;

public interface PatternListener {
    void onPatternCancel();

    void onPatternComplete();
}

/*
 * Callback for a toggle outcome and a selected colour integer.
 */
package app.preview;

public interface ColorCallback {
    void onToggled(boolean z);
    void onColorChanged(int selectedColor);
}

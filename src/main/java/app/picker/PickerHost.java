package app.picker;

/** Marks the screen that hosts the picker's sections. */
public interface PickerHost {
}

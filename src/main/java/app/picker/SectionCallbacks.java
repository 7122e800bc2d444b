package app.picker;

/** Marks the screen that a section asks to open the picker's other screens. */
public interface SectionCallbacks {
}

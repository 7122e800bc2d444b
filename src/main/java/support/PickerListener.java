package support;

/** Marks the activity that hosts the picker's fragments. */
public interface PickerListener {
}

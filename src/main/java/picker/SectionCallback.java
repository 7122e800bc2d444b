package picker;

/** Hears that a picker section has saved a change, with the value it reports. */
public interface SectionCallback {
    void onSectionChanged(boolean value);
}

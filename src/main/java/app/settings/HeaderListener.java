package app.settings;

/** A listener that a Dispatcher of kind 19 keeps in its set (removeListener takes it out). */
public interface HeaderListener {
}

package app.ui.common;

/**
 * Applies and reads back one kind of customization option; an option's isActive asks it whether
 * that option is the applied one.
 */
public interface OptionManager {
}

package options;

import app.ui.common.OptionManager;

/** A store that saves one kind of icon option through the launcher's customization provider. */
public interface OptionsManager extends OptionManager {
}

package app.clock;

import app.option.ClockFaceOption;
import app.store.Dispatcher;

import clockface.ClockFaceFragment;

import optionpicker.ColorSectionHolder;

/**
 * Follows the clock picker's selection: the face the user taps becomes the one that Apply returns.
 */
public final class ThemeListObserver implements ColorSectionHolder.Listener {
    public final Dispatcher dispatcher;

    public ThemeListObserver(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onOptionSelected(Object option) {
        ClockFaceFragment fragment = (ClockFaceFragment) dispatcher.target;
        fragment.selectedOption = (ClockFaceOption) option;
        fragment.option = (ClockFaceOption) option;
    }
}

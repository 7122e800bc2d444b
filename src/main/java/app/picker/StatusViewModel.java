/*
 * Holds a picker's load state, which starts at UNKNOWN, and the index that ChangeObserver uses as
 * the error dialog's destination.
 */
package app.picker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData<>();
    public int index;

    public StatusViewModel() {
        state.setValue(LoadState.UNKNOWN);
    }
}

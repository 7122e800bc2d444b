/*
 * A Runnable that sets a boolean on the picker section's option-changed holder. It reaches the
 * section through the callback's target, which must be an IconBackPickerSection.
 */
package iconpicker;

import app.tabs.DispatchingCallback;

public final class LiveDataUpdater implements Runnable {

   public final boolean value;
   public final DispatchingCallback target;

   public LiveDataUpdater(DispatchingCallback dispatchingCallback, boolean z) {
      this.target = dispatchingCallback;
      this.value = z;
   }

   public final void run() {
      ((IconBackPickerSection) this.target.target).preferences.getOptionChanged().setValue(this.value);
   }
}

/*
 * Runnable that delivers a list of updated shortcuts, together with their user handle, to the
 * launcher's bindShortcutsChanged; both are captured at construction so the bind can run later.
 */
package launcher.d3d.droid13.launcher;

import android.os.UserHandle;

import java.util.ArrayList;

final class Launcher$42 implements Runnable {
    final Launcher owner;
    final ArrayList updated;
    final UserHandle user;

    public Launcher$42(Launcher launcher, ArrayList arrayList, UserHandle userHandle) {
        this.owner = launcher;
        this.updated = arrayList;
        this.user = userHandle;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.updated;
        UserHandle userHandle = this.user;
        this.owner.bindShortcutsChanged(arrayList, userHandle);
    }
}

/*
 * Key listener that moves focus to a stored last child when key code 61 arrives with Shift held
 * while the folder itself has focus.
 */
package launcher.d3d.droid13.launcher.folder;

import android.view.KeyEvent;
import android.view.View;

final class Folder$16 implements View.OnKeyListener {
    final View lastChild;
    final Folder owner;

    public Folder$16(Folder folder, View view) {
        this.owner = folder;
        this.lastChild = view;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // The event counts as handled only if focus actually moved.
        return i == 61 && keyEvent.hasModifiers(KeyEvent.META_SHIFT_ON) && this.owner.isFocused() && this.lastChild.requestFocus();
    }
}

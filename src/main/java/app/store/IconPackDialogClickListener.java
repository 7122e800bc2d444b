/*
 * Handles a choice from a dialog about one installed icon pack. Item 0 applies the pack at the
 * stored index. Item 1 uninstalls the pack's package, first switching to the pack at index 0 if
 * the pack being removed is the one applied. Any other choice does nothing.
 */
package app.store;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;
import app.util.ScreenUtils;

public final class IconPackDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final String packageName;
    public final MineIconPackView view;

    public IconPackDialogClickListener(MineIconPackView mineIconPackView, int index, String packageName) {
        this.view = mineIconPackView;
        this.index = index;
        this.packageName = packageName;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MineIconPackView mineIconPackView = this.view;
        if (which == 0) {
            mineIconPackView.applyIconPack(this.index);
            return;
        }
        if (which == 1) {
            String appliedPackage = mineIconPackView.appliedPackage;
            String packageName = this.packageName;
            // TextUtils.equals accepts null, so a null appliedPackage simply does not match.
            if (TextUtils.equals(appliedPackage, packageName)) {
                mineIconPackView.applyIconPack(0);
            }
            ScreenUtils.uninstallPackage(mineIconPackView.context, packageName);
        }
    }
}

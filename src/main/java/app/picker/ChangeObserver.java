/*
 * A LiveData observer whose reaction is chosen by the type code. Type 0 watches a wallpaper
 * section controller. On any change it detaches the wallpaper view, has the ad request manager
 * drop its cached preview, and, when that manager is attached, passes it the current wallpaper
 * colors and refreshes it; the view then goes back where it was. Any other type watches a picker
 * fragment's LoadState: it schedules a delayed task on success, and on error it either shows an
 * error dialog or stores it.
 */
package app.picker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.BasePreviewActivity;
import com.android.wallpaper.util.WallpaperColorWrap;

import app.preview.AdRequestManager;
import app.preview.PickerFragment;
import app.preview.SetWallpaperErrorDialogFragment;

public final class ChangeObserver implements Observer {
    public final int type;
    public final Object target;

    public ChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
                View view = wallpaperSectionController.wallpaperView;
                AdRequestManager adRequestManager = wallpaperSectionController.adRequestManager;
                WallpaperColorWrap wallpaperColorWrap = wallpaperSectionController.colorsViewModel.getColors().getValue();
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                // The index is taken before removal so the view returns to the same slot among its
                // siblings; re-adding it at the end would change the layout order.
                int indexOfChild = viewGroup.indexOfChild(view);
                viewGroup.removeView(view);
                if (adRequestManager != null) {
                    adRequestManager.cachedPreview = null;
                    if (adRequestManager.attached) {
                        adRequestManager.wallpaperColors = wallpaperColorWrap.colors;
                        adRequestManager.colorsChanged = true;
                        adRequestManager.refresh();
                    }
                }
                viewGroup.addView(view, indexOfChild);
                return;
            default:
                LoadState loadState = (LoadState) obj;
                PickerFragment pickerFragment = (PickerFragment) this.target;
                pickerFragment.getClass();
                int ordinal = loadState.ordinal();
                // In LoadState, ordinal 2 is SUCCESS and ordinal 3 is ERROR; UNKNOWN and PENDING
                // fall through and do nothing.
                if (ordinal == 2) {
                    // The task runs on the main looper 300 ms later, whichever thread delivered
                    // the change.
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.h(pickerFragment, 8), 300L);
                    return;
                } else if (ordinal == 3) {
                    // The status view model's index becomes the dialog's destination argument.
                    int destination = pickerFragment.statusViewModel.index;
                    SetWallpaperErrorDialogFragment errorDialog = new SetWallpaperErrorDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("message", 2132018497);
                    bundle.putInt("destination", destination);
                    errorDialog.setArguments(bundle);
                    errorDialog.setTargetFragment(pickerFragment, 1);
                    // The dialog is shown only while the hosting preview activity is in the
                    // foreground; otherwise it is kept in pendingErrorDialog instead of being
                    // shown.
                    if (((BasePreviewActivity) pickerFragment.requireActivity()).isForeground) {
                        errorDialog.show(pickerFragment.requireFragmentManager(), "set_wallpaper_error_dialog");
                        return;
                    }
                    pickerFragment.pendingErrorDialog = errorDialog;
                    return;
                } else {
                    return;
                }
        }
    }
}

package app.store;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.CustomizationPickerActivity;

import app.picker.WallpaperDialogCallback;
import app.preview.CheckBoxState;
import preview.PickerController;
import app.ui.common.WallpaperTile;
import tiles.TileClickHolder;

/**
 * One listener type for several clicks. Which classes owner and arg are cast to depends entirely
 * on kind. Kind 3 (replacing a home screen icon with a folder of similar apps, which no file hands
 * to this class and the home screen has no similar-apps list for) is not here.
 */
public final class ClickHandler implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object arg;
   public ClickHandler(int kind, Object owner, Object arg) {
      this.kind = kind;
      this.owner = owner;
      this.arg = arg;
   }

   public final void onClick(View view) {
      Object arg = this.arg;
      Object owner = this.owner;
      switch (this.kind) {
         // Kind 0: commit() writes the tip flag before returning, then the tip view is hidden.
         case 0:
            ((SharedPreferences)owner).edit().putBoolean("is_first_wallpaper_tips", false).commit();
            ((View)arg).setVisibility(View.GONE);
            break;
         case 1:
            WallpaperSectionController controller = (WallpaperSectionController)owner;
            View anchor = (View)arg;
            controller.getClass();
            WallpaperDialogCallback callback = new WallpaperDialogCallback(controller, anchor);
            PickerController requester = ((CustomizationPickerActivity)controller.pickerHost).pickerController;
            // The callback is registered before any request is made. The request itself only runs
            // below SDK 28, using request code 3.
            requester.permissionCallbacks.add(callback);
            int sdkInt = Build.VERSION.SDK_INT;

            if (sdkInt < 28) {
               String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
               requester.activity.requestPermissions(permissions, 3);
            }
            break;
         case 2:
            CheckBoxState state = (CheckBoxState)owner;
            state.getClass();
            // Copies the checkbox's state as it is after the click.
            state.checked = ((CheckBox)arg).isChecked();
            break;
         default:
            ((TileClickHolder)owner).listener.onTileClick((WallpaperTile)arg);
      }

   }
}

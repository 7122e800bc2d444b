package app.store;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.picker.WallpaperDialogCallback;
import app.preview.CheckBoxState;
import preview.PickerController;
import app.ui.common.WallpaperTile;
import tiles.TileClickHolder;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.folder.FolderIcon;

/**
 * One listener type for several clicks. Which classes owner and arg are cast to depends entirely
 * on kind.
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
         // Kind 0: commit() writes the tip flag before returning, then the tip view is hidden (8
         // is View.GONE).
         case 0:
            int mode = WallpaperSetActivity.DEFAULT_MODE;
            ((SharedPreferences)owner).edit().putBoolean("is_first_wallpaper_tips", false).commit();
            ((View)arg).setVisibility(8);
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
         case 3:
            Launcher launcher = (Launcher)owner;
            ItemInfo info = (ItemInfo)arg;
            CellLayout cellLayout = launcher.getCellLayout(info.container, info.screenId);
            if (cellLayout.getShortcutsAndWidgets() != null) {
               // A child is looked up only when the layout's shortcuts container exists. Only a
               // plain icon is replaced with a folder.
               View child = cellLayout.getChildAt(info.cellX, info.cellY);
               // Replaces the icon with a folder holding the similar apps
               if (child instanceof BubbleTextView) {
                  // The icon is removed before the folder is added at the same cell. The removed
                  // view is then passed to prepareCreateAnimation.
                  launcher.removeItem(child, info, true);
                  FolderIcon folderIcon = launcher.addFolder(cellLayout, launcher.getSimilarFolderName(), info.container, info.screenId, info.cellX, info.cellY);
                  folderIcon.prepareCreateAnimation(child);

                  for(AppInfo appInfo : launcher.getSimilarAppInfos()) {
                     folderIcon.addItem(new ShortcutInfo(appInfo), true);
                  }
               }
            }

            // Floating views are closed whether or not a folder was created.
            AbstractFloatingView.closeAllOpenViews(launcher, true);
            break;
         default:
            ((TileClickHolder)owner).listener.onTileClick((WallpaperTile)arg);
      }

   }
}

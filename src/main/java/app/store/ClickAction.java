/*
 * Routes a view click to one of ten actions across the theme store, 3D wallpaper, colour picker
 * and image selector screens, chosen by the kind fixed at construction. The target is cast to the
 * class that kind expects, so each instance serves one screen and one button, and nothing is
 * shared between branches. Several branches read and set flags on the target activity, such as
 * isDirty, dialogShown, awaitingWallpaperSet and folderListShown. Others hand the work to an
 * AsyncTask, a dialog or another activity rather than finishing it here.
 */
package app.store;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.android.wallpaper.module.x_2;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerView;
import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.evmeria.LiveWallpaperService;
import com.evmeria.store.Wallpaper3dPreview;
import com.evmeria.store.wallpaper3dStoreMain;
import com.weather.widget.WidgetWeatherActivity;

import colordialog.ColorPreviewDrawable;
import colordialog.ColorSelectListener;
import compat.DeviceUtils;
import model.WallpaperItem;
import selector.PanelAnimListener;
import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;

public final class ClickAction implements View.OnClickListener {
   /**
    * Selects the branch in onClick and so the class the target is cast to. Kind 0 is the download
    * button, 1 a popup, 2 and 3 the icon shape launch, 4 the sort dialog, 5 and 6 finish an
    * activity, 7 the 3D wallpaper apply, 8 the colour picker, and any other value the image folder
    * list. A target of the wrong class fails with a ClassCastException on click.
    */
   public final int kind;
   public final Object target;
   public ClickAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            // The button's callback is cast to ThemeDownloadActivity, and a null callback makes
            // the click do nothing. The state is read once: 0 starts or gates a download, 2
            // applies the theme, and any other value is ignored.
            DownLoadButton button = (DownLoadButton)this.target;
            ThemeCallback callback = button.callback;
            if (callback != null) {
               int state = button.state;
               ThemeDownloadActivity activity = (ThemeDownloadActivity)callback;
               // Network is checked before the state, so an offline tap in any state only shows a
               // toast.
               if (!ScreenUtils.isNetworkAvailable(activity.getApplicationContext())) {
                  ToastUtils.makeText(activity, 2132018133, 0).show();
               } else if (state == 0) {
                  // Prime themes open the prime screen unless the launcher flag is set or the user
                  // is already prime.
                  if (activity.themeData.isPrime && !activity.isD3dLauncher && !KKStoreTabHostActivity.isPrimeUser) {
                     Intent intent = new Intent("PrimeActivity");
                     // setPackage keeps resolution inside this app. If startActivity throws, the
                     // second action below is tried, and a failure there is dropped silently.
                     intent.setPackage(activity.getPackageName());
                     intent.setFlags(268435456);

                     try {
                        activity.startActivity(intent);
                     } catch (Exception e) {
                        // Falls back to the fully qualified action
                        Intent fallback = new Intent("com.welrovan.PrimeActivity");
                        fallback.setPackage(activity.getPackageName());
                        fallback.setFlags(268435456);
                        try {
                           activity.startActivity(fallback);
                        } catch (Exception ignored) {
                        }
                     }
                  } else if (ScreenUtils.isNetworkAvailable(activity.getApplicationContext()) && !TextUtils.isEmpty(activity.themeData.zipUrl)) {
                     if (activity.downloadButton.state == 0) {
                        // The task runs on the thread-pool executor, so it can run alongside other
                        // AsyncTasks instead of waiting in the default serial queue.
                        ThemeItem theme = activity.themeData;
                        (new ThemeDownloadTask(activity, theme.zipUrl, LauncherUtils.defaultLauncher, activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                     }
                  } else {
                     ToastUtils.makeText(activity, 2132018133, 0).show();
                  }
               } else if (state == 2) {
                  activity.downloadAndApplyTheme();
                  activity.dialogShown = true;
               }
            }

            return;
         }
         case 1:
            ((PopupWindow)this.target).dismiss();
            return;
         case 2: {
            // Sets isDirty and clears dialogShown before starting the icon shape screen. Only one
            // of the two strings passed on is taken from the theme: a theme with a zipUrl sends
            // its packageName first and an empty second, and a local theme sends an empty first
            // and its themePath second.
            ThemeApplyActivity activity = (ThemeApplyActivity)this.target;
            activity.isDirty = true;
            activity.dialogShown = false;
            ThemeItem theme = activity.themeData;
            String first = "";
            String second;
            if (theme.zipUrl != null) {
               first = theme.packageName;
               second = "";
            } else {
               second = theme.themePath;
            }

            ThemeDownloadActivity.startIconShape(activity, first, second);
            return;
         }
         case 3: {
            // Same launch for a downloaded theme, chosen by isInstalled. Example: packageName
            // "a.b" gives ("a.b", "") when installed and ("", "a.b") when not.
            ThemeDownloadActivity activity = (ThemeDownloadActivity)this.target;
            activity.isDirty = true;
            activity.dialogShown = false;
            ThemeItem theme = activity.themeData;
            boolean installed = theme.isInstalled;
            String first = "";
            String second = theme.packageName;
            if (installed) {
               first = second;
               second = "";
            }

            ThemeDownloadActivity.startIconShape(activity, first, second);
            return;
         }
         case 4: {
            boolean needRefresh = ThemeTabActivity.needRefresh;
            ThemeTabActivity activity = (ThemeTabActivity)this.target;
            activity.getClass();
            // Builds a single-choice sort dialog whose checked row comes from the stored
            // preference. A pick is handled by ThemeDialogClickListener, which gets the sortTypes
            // array 0, 1, 2.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 2132083068);
            builder.setTitle(2132018602);
            final int[] sortTypes = new int[]{0, 1, 2};
            String[] items = activity.getResources().getStringArray(2130903087);
            final int sortMode = ThemeLatestView.sortMode;
            SharedPreferences prefs = activity.getSharedPreferences("store_pref_file", 0);
            int selected;
            // If the key holds a non-int value, getInt throws; the bad entry is removed and row 0
            // is checked, so the dialog still opens.
            try {
               selected = prefs.getInt("theme_latest_sort", 0);
            } catch (Exception e) {
               prefs.edit().remove("theme_latest_sort").apply();
               selected = 0;
            }
            builder.setSingleChoiceItems(items, selected, new ThemeDialogClickListener(0, activity, sortTypes));
            Drawable background = builder.getBackground();
            // Corner size is applied only when the builder's background is a
            // MaterialShapeDrawable; any other background keeps its own shape.
            if (background instanceof MaterialShapeDrawable) {
               ((MaterialShapeDrawable)background).setCornerSize(activity.getResources().getDimension(2131167039));
            }
            builder.show();
            return;
         }
         case 5:
            ((WidgetWeatherActivity)this.target).finish();
            return;
         case 6:
            ((IconShapeSettingActivity)this.target).finish();
            return;
         case 7: {
            Wallpaper3dPreview preview = (Wallpaper3dPreview)this.target;
            Intent intent;
            try {
               // When persistPictures is true, the picture list is stored under picPreURL,
               // awaitingWallpaperSet is raised and a toast is shown, with no prime check.
               boolean isPreview = preview.persistPictures;
               WallpaperItem item;
               // The prime screen is reached only when not in preview, a wallpaper item exists, it
               // is prime and the user is not; otherwise the set-wallpaper steps run.
               if (isPreview || (item = preview.wallpaperBean) == null || !item.isPrime || wallpaper3dStoreMain.isPrimeUser) {
                  if (isPreview) {
                     preview.awaitingWallpaperSet = true;
                     ToastUtils.saveList(preview.pictures, preview.preferences, "picPreURL");
                     ToastUtils.makeToast(preview.appContext, 0, "Set wallpaper successfully").show();
                     return;
                  }

                  ToastUtils.saveList(preview.pictures, preview.preferences, "picURL");
                  // Not yet the live wallpaper: open the system live wallpaper screen
                  if (!Wallpaper3dPreview.isLiveWallpaperActive(preview.appContext, preview.wallpaperManager)) {
                     // awaitingWallpaperSet is raised before leaving for the system screen. If no
                     // activity handles that action, the ActivityNotFoundException lands in the
                     // catch below. The catch tries the general live wallpaper chooser and returns
                     // quietly if that is missing too.
                     preview.awaitingWallpaperSet = true;
                     Context context = preview.appContext;
                     // The hint toast appears only when DeviceUtils reports support and
                     // shouldShowHint also agrees.
                     if (DeviceUtils.isSupported && DeviceUtils.shouldShowHint()) {
                        ToastUtils.makeText(context, 2132018046, 0).show();
                     }
                     preview.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                           .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                           new ComponentName(preview.appContext, LiveWallpaperService.class)).addFlags(268435456));
                     return;
                  }

                  // Already the live wallpaper: the list is saved and a setWallpaper broadcast is
                  // sent, limited to this package by setPackage. The wallpaper type is written
                  // with commit, so it is on disk before showAppliedState runs.
                  ToastUtils.makeToast(preview.appContext, 0, "Set wallpaper successfully").show();
                  ArrayList picUrls = preview.pictures;
                  if (picUrls != null) {
                     ToastUtils.saveList(picUrls, preview.preferences, "picURL");
                     Intent broadcast = new Intent();
                     broadcast.setPackage(preview.getPackageName());
                     broadcast.setAction("setWallpaper");
                     preview.sendBroadcast(broadcast);
                     if (preview.wallpaperBean != null) {
                        preview.preferences.edit().putInt("WALLPAPER_SET_TYPE", preview.wallpaperBean.type).commit();
                     }
                     preview.showAppliedState();
                  }
                  return;
               }

               // Reached only from the prime gate above. The start is wrapped, so a missing prime
               // activity leaves the click with no effect.
               intent = new Intent("PrimeActivity");
               intent.setPackage(preview.getPackageName());
               intent.setFlags(268435456);
            } catch (ActivityNotFoundException e) {
               try {
                  preview.appContext.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                        .addFlags(268435456));
                  return;
               } catch (ActivityNotFoundException e2) {
                  return;
               }
            }

            try {
               preview.startActivity(intent);
            } catch (Exception e) {
            }
            return;
         }
         case 8: {
            // Opens a colour picker dialog for the palette's listener, seeded with that listener's
            // selectedColor.
            ColorSelectListener dialog = ((ColorPickerPalette)this.target).colorListener;
            dialog.getClass();
            new Exception("test").printStackTrace();
            Context context = dialog.getActivity();
            int defaultColor = ColorPickerLayout.defaultColor;
            // Inflated with no parent, because the dialog later takes the layout as its view.
            ColorPickerLayout layout = (ColorPickerLayout)((LayoutInflater)context.getSystemService("layout_inflater"))
                  .inflate(2131624274, null);
            ColorPickerView pickerView = layout.colorPickerView;
            // Turning the alpha slider on clears the three cached shaders and requests a new
            // layout; if the slider was already on, nothing changes.
            if (!pickerView.alphaSliderVisible) {
               pickerView.alphaSliderVisible = true;
               pickerView.satValShader = null;
               pickerView.hueShader = null;
               pickerView.alphaShader = null;
               pickerView.getClass();
               pickerView.requestLayout();
            }
            // Hex input allows 9 characters with alpha, 7 without
            if (layout.hexInputEnabled) {
               // The length filter is set before the hex text is written, so the text fits it. For
               // example #AARRGGBB is 9 characters and #RRGGBB is 7.
               if (layout.colorPickerView.alphaSliderVisible) {
                  layout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
               } else {
                  layout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
               }
               layout.setHexColor(layout.colorPickerView.getColor());
            }
            // The listener's selectedColor is copied into layout.color, then pushed to the picker
            // view, the preview drawable's paint and the hex field. This overwrites the hex text
            // written just above from the picker's earlier colour.
            int color = layout.color = dialog.selectedColor;
            ColorPickerView currentView = layout.colorPickerView;
            if (currentView != null) {
               currentView.setColor(color, false);
            }
            ColorPreviewDrawable colorPreview = layout.colorPreview;
            if (colorPreview != null) {
               int previewColor = colorPreview.color = layout.color;
               colorPreview.paint.setColor(previewColor);
               colorPreview.invalidateSelf();
            }
            layout.setHexColor(layout.color);
            Activity activity = dialog.getActivity();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, x_2.F(activity));
            // The positive button gets a ThemeDialogClickListener holding both the listener and
            // the layout, and no negative button is added.
            builder.setView(layout).setPositiveButton(2132017527, new ThemeDialogClickListener(1, dialog, layout));
            builder.show();
            return;
         }
         default: {
            // Nothing happens until foldersLoaded is true. A shown list is hidden; otherwise the
            // mask appears and the list slides up from its own height to 0.
            ImageSelectorActivity activity = (ImageSelectorActivity)this.target;
            if (activity.foldersLoaded) {
               boolean shown = activity.folderListShown;
               if (shown) {
                  activity.hideFolderList();
               } else if (!shown) {
                  // Slides the folder list up from the bottom
                  activity.maskView.setVisibility(View.VISIBLE);
                  View folderView = activity.folderListView;
                  ObjectAnimator animator = ObjectAnimator.ofFloat(folderView, "translationY",
                        new float[]{folderView.getHeight(), 0.0F}).setDuration(300L);
                  animator.addListener(new PanelAnimListener(activity, 1));
                  animator.start();
                  // folderListShown is set as soon as the animation starts, not when it ends, so a
                  // tap during the 300 ms slide takes the hide branch.
                  activity.folderListShown = true;
               }
            }
            return;
         }
      }
   }
}

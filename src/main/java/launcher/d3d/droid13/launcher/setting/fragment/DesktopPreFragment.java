/*
 * Builds the desktop, app drawer and folder settings screen from a preference XML chosen by build
 * flags, then attaches listeners that keep dependent preferences consistent and store extra
 * values. The drawer style decides which of the drawer grid and drawer column preferences is
 * enabled, and the drawer background style either stores a derived color or opens a color picker.
 * Picking blur may first need storage permission: the listener rejects the change and shows a
 * dialog that requests code 21, and onRequestPermissionsResult then applies the blur value. The
 * add-icon-to-home switch only turns on while the app is the default launcher; otherwise
 * showNoticeDefaultLauncherOnDialog records the user's accept in ClickOK, and onResume matches the
 * stored flag and the switch to the real default-launcher state.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.liblauncher.launcherguide.HomeReset;

import app.task.PrefsHelper;
import app.util.ToastUtils;

import g0.d_2;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.setting.pref.IconListPreference;

import o3.StoragePermission;

public class DesktopPreFragment extends SettingPreFragment {
   /**
    * Set in onCreate together with pref, the default preferences file name; every write of
    * pref_add_icon_to_home in this class goes through this pair.
    */
   PrefsHelper helper;
   TwoStatePreference pref_add_icon_for_new_apps;
   TwoStatePreference pref_desktop_sidebar;
   String pref;
   /**
    * Set when the user accepts the default-launcher notice; onResume consumes it and turns the
    * add-icon switch on only if the app is the default launcher by then.
    */
   private boolean ClickOK = false;
   /**
    * True while the default-launcher notice is up, so that a further attempt to turn the switch on
    * is let through instead of opening a second notice.
    */
   boolean isShowingDialog = false;
   public static final int a = 0;
   /**
    * Kept as a field so onRequestPermissionsResult can set the blur value once storage permission
    * is granted.
    */
   private IconListPreference pref_drawer_bg_color_style;

   /**
    * Picks one of two title strings by build flag; getResources throws when the fragment is not
    * attached, and the superclass title is used then.
    */
   public final String getTitle() {
      try {
         return Utilities.IS_3D_DROID_LAUNCHER ? this.getResources().getString(2132018257) : this.getResources().getString(2132018264);
      } catch (Exception e) {
         return super.getTitle();
      }
   }

   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.helper = PrefsHelper.getInstance(this.getContext());
      this.pref = PrefsHelper.getDefaultPrefsName(this.getContext());
      // Seeds the desktop grid only when no value is stored yet and the device passes the six-inch
      // check, so a stored choice is never overwritten.
      if (TextUtils.isEmpty(SettingsProvider.getStringCustomDefault(this.getActivity(), "ui_desktop_grid_layout", null)) && Utilities.isSixInChPhone(this.getActivity())) {
         SettingsProvider.putString(this.getActivity(), "ui_desktop_grid_layout", this.getResources().getString(2132017483));
      }

      // The two flagged launcher variants load the folder variant of the XML; all other builds
      // load preference_desktop.
      int preferencesRes = !Utilities.IS_3D_DROID_LAUNCHER && !Utilities.IS_NOTE_LAUNCHER ? launcher.d3d.droid13.launcher.R.xml.preference_desktop : launcher.d3d.droid13.launcher.R.xml.preference_desktop_folder;
      this.addPreferencesFromResource(preferencesRes);
      this.pref_add_icon_for_new_apps = (TwoStatePreference)this.findPreference("pref_add_icon_to_home");
      Launcher.mNeedRestart = false;
      IconListPreference gridLayout = (IconListPreference)this.findPreference("ui_desktop_grid_layout");
      if (gridLayout != null) {
         gridLayout.setDialogTitle(this.mContext.getString(2132017480));
      }

      Preference preference = this.findPreference("pref_search_bar_style");
      if (preference != null) {
         preference.setOnPreferenceClickListener(new androidx.activity.result.a_2(this));
      }

      this.pref_add_icon_for_new_apps = (TwoStatePreference)this.findPreference("pref_add_icon_to_home");
      if (this.pref_add_icon_for_new_apps != null) {
         // Before Oreo the switch is shown disabled and unchecked with an explanatory summary, but
         // the listener below is still attached.
         if (!Utilities.ATLEAST_OREO) {
            this.pref_add_icon_for_new_apps.setSummary(2132017231);
            this.pref_add_icon_for_new_apps.setEnabled(false);
            this.pref_add_icon_for_new_apps.setChecked(false);
         }

         this.pref_add_icon_for_new_apps.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
               // Turning the switch on while not the default launcher opens the notice and returns
               // false, so the switch stays off; while the notice is already showing the change
               // passes. Turning it off is always accepted.
               if (!SettingsActivity.isDefaultLauncher(DesktopPreFragment.this.getActivity()) && (Boolean)newValue && !DesktopPreFragment.this.isShowingDialog) {
                  DesktopPreFragment.this.showNoticeDefaultLauncherOnDialog(DesktopPreFragment.this.getContext());
                  return false;
               } else {
                  // The accepted value is mirrored into the helper's preferences file; returning
                  // true lets the framework save the switch state as well.
                  if ((Boolean)newValue) {
                     DesktopPreFragment.this.helper.putBoolean(DesktopPreFragment.this.pref, "pref_add_icon_to_home", true);
                  } else {
                     DesktopPreFragment.this.helper.putBoolean(DesktopPreFragment.this.pref, "pref_add_icon_to_home", false);
                  }

                  return true;
               }
            }
         });
      }

      preference = this.findPreference("pref_wallpaper_scrolling");
      this.pref_desktop_sidebar = (TwoStatePreference)this.findPreference("pref_desktop_enable_side_bar");
      if (this.pref_desktop_sidebar != null) {
         SettingsActivity.setupPrimePreferenceClick(this.getContext(), this.pref_desktop_sidebar);
      }

      DialogPreference drawerGridDialog = (IconListPreference)this.findPreference("ui_drawer_portrait_grid");
      if (drawerGridDialog != null) {
         drawerGridDialog.setDialogTitle(this.mContext.getString(2132017539));
      }

      // For the one style value compared below, the portrait grid is enabled and the column count
      // disabled with a fixed summary; any other style gives the reverse.
      String drawerStyle = SettingsProvider.getPrefDrawerStyle(this.getActivity());
      IconListPreference drawerGrid = (IconListPreference)this.findPreference("ui_drawer_portrait_grid");
      if (drawerGrid != null) {
         // Loads the stored grid value so its dialog opens on the current selection.
         drawerGrid.setValue(SettingsProvider.getPrefDrawerPortraitGrid(this.getContext()));
         if (TextUtils.equals(drawerStyle, this.getString(2132017548))) {
            drawerGrid.setEnabled(true);
         } else {
            drawerGrid.setEnabled(false);
            drawerGrid.setSummary(2132018160);
         }
      }

      Preference drawerColumn = (IconListPreference)this.findPreference("ui_vertical_drawer_column");
      if (drawerColumn != null) {
         if (TextUtils.equals(drawerStyle, this.getString(2132017548))) {
            drawerColumn.setEnabled(false);
            drawerColumn.setSummary(2132018161);
         } else {
            drawerColumn.setEnabled(true);
         }
      }

      Preference listPreference = (IconListPreference)this.findPreference("ui_drawer_style");
      if (listPreference != null) {
         listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
               // Both drawer preferences are captured from onCreate; if either is absent from the
               // loaded XML, the style change is rejected. Otherwise the enabled one shows its
               // stored value as summary and the disabled one a fixed notice.
               if (drawerGrid != null && drawerColumn != null) {
                  if (TextUtils.equals((String)newValue, DesktopPreFragment.this.getString(2132017548))) {
                     drawerGrid.setEnabled(true);
                     drawerGrid.setSummary(SettingsProvider.getPrefDrawerPortraitGrid(DesktopPreFragment.this.getContext()));
                     drawerColumn.setEnabled(false);
                     drawerColumn.setSummary(2132018161);
                  } else {
                     drawerColumn.setEnabled(true);
                     drawerColumn.setSummary(SettingsProvider.getStringCustomDefault(DesktopPreFragment.this.getContext(), "ui_vertical_drawer_column", ""));
                     drawerGrid.setEnabled(false);
                     drawerGrid.setSummary(2132018160);
                  }

                  return true;
               } else {
                  return false;
               }
            }
         });
      }

      listPreference = (IconListPreference)this.findPreference("pref_transition_effect");
      if (listPreference != null) {
         listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
               return drawerGrid != null && drawerColumn != null;
            }
         });
         FragmentActivity activity = this.getActivity();
         if (activity instanceof SettingsActivity && !((SettingsActivity)activity).isCharge()) {
            SettingsActivity.replacePrimePreference(activity, listPreference);
         }
      }

      this.pref_drawer_bg_color_style = (IconListPreference)this.findPreference("pref_drawer_bg_color_style");
      if (this.pref_drawer_bg_color_style != null) {
         this.pref_drawer_bg_color_style.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
               // Maps the chosen style to ui_drawer_color: Light stores one fixed color; Dark,
               // Black and Transparent store the other; Blur wallpaper stores that same color once
               // its checks pass; any other value opens a color picker and stores nothing here.
               CharSequence style = (CharSequence)newValue;
               String color;
               if (TextUtils.equals("Light", style)) {
                  color = "#DF000000";
               } else {
                  if (!TextUtils.equals("Dark", style) && !TextUtils.equals("Black", style) && !TextUtils.equals("Transparent", style)) {
                     if (!TextUtils.equals("Blur wallpaper", style)) {
                        // Any other style lets the user pick a custom color
                        ColorPickerPreference colorPicker = new ColorPickerPreference(DesktopPreFragment.this.getActivity());
                        // The picker is built here rather than taken from the XML; it is seeded
                        // with the stored pref_drawer_bg_color, or a fixed default when none is
                        // stored.
                        colorPicker.setKey("pref_drawer_bg_color");
                        colorPicker.alphaSliderEnabled = true;
                        colorPicker.hexValueEnabled = true;
                        colorPicker.onColorChanged(PreferenceManager.getDefaultSharedPreferences(DesktopPreFragment.this.getActivity()).getInt("pref_drawer_bg_color", -16777216));
                        colorPicker.showDialog();
                        // DesktopColorChangeListener receives the picked color together with the
                        // chosen style; returning true keeps the new style value.
                        colorPicker.setOnPreferenceChangeListener(new DesktopColorChangeListener(DesktopPreFragment.this, newValue));
                        return true;
                     }

                     // A non-null getWallpaperInfo means a live wallpaper is set; blur is then
                     // refused with a toast and the style stays unchanged.
                     if (WallpaperManager.getInstance(DesktopPreFragment.this.getContext()).getWallpaperInfo() != null) {
                        ToastUtils.makeToast(DesktopPreFragment.this.getContext(), 1, DesktopPreFragment.this.getContext().getResources().getString(2132017327)).show();
                        return false;
                     }

                     // From Android 8.1, blur first needs the storage permission. Otherwise the
                     // permission dialog is shown and the change is rejected. The grant is
                     // completed in onRequestPermissionsResult.
                     if (Utilities.ATLEAST_OREO_MR1 && !StoragePermission.isGranted(DesktopPreFragment.this.getActivity())) {
                        DesktopPreFragment.showStoragePermissionDialog(DesktopPreFragment.this.getActivity());
                        return false;
                     }
                  }

                  // Reached by Dark, Black and Transparent, and by Blur wallpaper once it passes
                  // both checks.
                  color = "#DFffffff";
               }

               // Both color strings are constant #AARRGGBB values, so Color.parseColor cannot fail
               // here.
               SettingsProvider.putInt(DesktopPreFragment.this.getActivity(), "ui_drawer_color", Color.parseColor(color));
               return true;
            }
         });
      }

      listPreference = (IconListPreference)this.findPreference("pref_drawer_anim_type");
      PreferenceGroup group = (PreferenceCategory)this.findPreference("pref_drawer_category");
      // The drawer animation type is removed unless the build is one of the two 3D variants;
      // nothing is removed if the item or its category is missing.
      if (listPreference != null && group != null && !Utilities.IS_3D_LAUNCHER && !Utilities.IS_3D_EFFECT_LAUNCHER) {
         group.removePreference(listPreference);
      }

      TwoStatePreference recentApps = (TwoStatePreference)this.findPreference("pref_enable_recent_apps_section");
      if (recentApps != null) {
         SettingsActivity.setupPrimePreferenceClick(this.getContext(), recentApps);
      }

      Preference folderPreview = (IconListPreference)this.findPreference("pref_folder_preview");
      if (folderPreview != null) {
         folderPreview.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
               // Circle and Square are also written to pref_folder_preview by SettingsProvider
               // before the framework saves; any other value is accepted without that extra write.
               CharSequence style = (CharSequence)newValue;
               String value = "Circle";
               if (!TextUtils.equals("Circle", style)) {
                  value = "Square";
                  if (!TextUtils.equals("Square", style)) {
                     return true;
                  }
               }

               SettingsProvider.putString(DesktopPreFragment.this.getActivity(), "pref_folder_preview", value);
               return true;
            }
         });
      }

      Preference dockBg = this.findPreference("pref_dock_bg");
      if (dockBg != null) {
         dockBg.setOnPreferenceClickListener(new d_2(this, 6));
      }

   }

   /**
    * The dialog cannot be cancelled, so it is left only through its button, which requests storage
    * permission with code 21, the code onRequestPermissionsResult checks.
    */
   public static void showStoragePermissionDialog(final FragmentActivity activity) {
      (new AlertDialog.Builder(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert)).setMessage(2132018687).setCancelable(false).setPositiveButton(2132017435, new DialogInterface.OnClickListener() {
         @TargetApi(23)
         public final void onClick(DialogInterface dialog, int which) {
            StoragePermission.request(activity, 21);
         }
      }).show();
   }

   /**
    * An IconListPreference opens its own dialog; every other preference goes to the superclass.
    */
   public final void onDisplayPreferenceDialog(Preference preference) {
      if (preference instanceof IconListPreference) {
         ((IconListPreference)preference).showDialog((Bundle)null);
      } else {
         super.onDisplayPreferenceDialog(preference);
      }

   }

   /**
    * On a grant (first result 0, the granted value) this finishes the blur choice that was
    * rejected earlier; a denial or empty result leaves the style unchanged.
    */
   public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // 21 is the storage permission request made by showStoragePermissionDialog
      if (requestCode == 21 && grantResults.length > 0 && grantResults[0] == 0 && this.pref_drawer_bg_color_style != null) {
         // setValue does not call the change listener, so the blur color is stored here directly,
         // the same value the listener would store.
         this.pref_drawer_bg_color_style.setValue("Blur wallpaper");
         SettingsProvider.putInt(this.getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
      }

   }

   /**
    * Matches the add-icon flag to the real default-launcher state: a pending accept from the
    * notice turns it on once the app is default, and not being default forces it off in both the
    * helper file and the switch.
    */
   public final void onResume() {
      super.onResume();
      Boolean isDefaultLauncher = SettingsActivity.isDefaultLauncher(this.getActivity());
      if (this.ClickOK && isDefaultLauncher) {
         this.ClickOK = false;
         this.helper.putBoolean(this.pref, "pref_add_icon_to_home", true);
         if (this.pref_add_icon_for_new_apps != null) {
            this.pref_add_icon_for_new_apps.setChecked(true);
         }
      }

      if (!isDefaultLauncher) {
         this.helper.putBoolean(this.pref, "pref_add_icon_to_home", false);
         if (this.pref_add_icon_for_new_apps != null) {
            this.pref_add_icon_for_new_apps.setChecked(false);
         }
      }

      if (this.pref_add_icon_for_new_apps != null && this.pref_add_icon_for_new_apps.isChecked() && !isDefaultLauncher) {
         this.helper.putBoolean(this.pref, "pref_add_icon_to_home", false);
         this.pref_add_icon_for_new_apps.setChecked(false);
      }

   }

   /**
    * Sets isShowingDialog first so the switch listener lets a change through while this dialog is
    * up; the message depends on the device brand, with a general message for all others.
    */
   public final void showNoticeDefaultLauncherOnDialog(Context context) {
      this.isShowingDialog = true;
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.getContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert);
      builder.setTitle(2132018342);
      String brand = Build.BRAND;
      int message = 2132018336;
      if (brand.equals("Xiaomi")) {
         message = 2132018341;
      } else if (brand.equals("Meizu")) {
         message = 2132018333;
      } else if (brand.equals("HONOR")) {
         message = 2132018330;
      }

      builder.setMessage(message);
      builder.setPositiveButton(2132018342, new DialogInterface.OnClickListener() {
         public final void onClick(DialogInterface dialog, int which) {
            // Records the accept before leaving so onResume can turn the switch on if the user
            // comes back with the app as default launcher.
            DesktopPreFragment.this.ClickOK = true;
            dialog.dismiss();

            try {
               HomeReset.a(DesktopPreFragment.this.getActivity());
            } catch (Exception e) {
               // If the call throws, a help dialog is shown on one specific brand only; other
               // brands get no feedback.
               if (Build.BRAND.equalsIgnoreCase("vivo")) {
                  AlertDialog.Builder vivoBuilder = new AlertDialog.Builder(context);
                  vivoBuilder.setTitle(2132018661);
                  vivoBuilder.setMessage(2132018657);
                  vivoBuilder.setPositiveButton(2132018655, new DismissOnClickListener()).show();
               }
            }
         }
      }).setOnDismissListener(new DialogInterface.OnDismissListener() {
         public final void onDismiss(DialogInterface dialog) {
            // Dismissing for any reason while still not the default launcher clears the stored
            // flag and allows the notice to show again on the next attempt.
            if (!SettingsActivity.isDefaultLauncher(DesktopPreFragment.this.getActivity())) {
               DesktopPreFragment.this.helper.putBoolean(DesktopPreFragment.this.pref, "pref_add_icon_to_home", false);
               DesktopPreFragment.this.isShowingDialog = false;
            }

         }
      });
      // Corners are rounded only when the builder's background is a MaterialShapeDrawable; any
      // other background is left as it is.
      Drawable background = builder.getBackground();
      if (background instanceof MaterialShapeDrawable) {
         ((MaterialShapeDrawable)background).setCornerSize(this.getContext().getResources().getDimension(2131166846));
      }

      builder.show();
   }
}

/*
 * Builds the app-drawer settings screen from an XML resource and links its preferences so that one
 * choice changes what the others allow. The drawer style decides which grid preference can be
 * edited: the portrait grid only for the default drawer, and the vertical column count only for
 * other styles. This is applied when the screen is created and again when the style changes. The
 * background colour style writes a matching "ui_drawer_color" into settings, can refuse a choice,
 * or opens a colour picker for a custom colour. Its preference is kept in a field so onResume can
 * reload it from shared preferences, and some entries are gated by purchase or removed depending
 * on launcher build flags.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;

import app.util.ToastUtils;

import g0.OpenDockBgSettingsListener;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.setting.pref.IconListPreference;

import o3.StoragePermission;

public class DrawerPreFragment extends SettingPreFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreate and read in onResume to reload the saved style; stays null if the XML has no
     * "pref_drawer_bg_color_style" entry.
     */
    IconListPreference pref_drawer_bg_color_style;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer);

        // Only sets the dialog title; the same key is looked up again below to set its value and
        // enabled state.
        IconListPreference pref_drawer_portrait_grid =
                (IconListPreference) findPreference("ui_drawer_portrait_grid");
        if (pref_drawer_portrait_grid != null) {
            pref_drawer_portrait_grid.setDialogTitle(mContext.getString(R.string.pref_drawer_portrait_grid_title));
        }

        String drawer_style = SettingsProvider.getPrefDrawerStyle(getActivity());
        IconListPreference pref_home_screen_grid = (IconListPreference) findPreference("ui_drawer_portrait_grid");
        if (pref_home_screen_grid != null) {
            // Seeds the list with the stored grid so the shown choice matches the saved setting
            // rather than the XML default.
            pref_home_screen_grid.setValue(SettingsProvider.getPrefDrawerPortraitGrid(getContext()));
            // The portrait grid can be edited only for the default drawer style; for any other
            // style it is disabled and its summary explains that the grid is unsupported.
            if (TextUtils.equals(drawer_style, getString(R.string.default_drawer))) {
                pref_home_screen_grid.setEnabled(true);
            } else {
                pref_home_screen_grid.setEnabled(false);
                pref_home_screen_grid.setSummary(R.string.unsupported_grid);
            }
        }

        IconListPreference pref_vertical_drawer_column =
                (IconListPreference) findPreference("ui_vertical_drawer_column");
        if (pref_vertical_drawer_column != null) {
            // Uses the inverse rule: the vertical column count is locked for the default drawer,
            // where it follows the home screen grid, and can be edited for other styles.
            if (TextUtils.equals(drawer_style, getString(R.string.default_drawer))) {
                pref_vertical_drawer_column.setEnabled(false);
                pref_vertical_drawer_column.setSummary(R.string.grid_follow_home_screen);
            } else {
                pref_vertical_drawer_column.setEnabled(true);
            }
        }
        Preference drawerStyle = (IconListPreference) findPreference("ui_drawer_style");
        if (drawerStyle != null) {
            // The stored style is not yet updated when this runs, so enabled states are worked out
            // from newValue; if either grid preference is missing, the change is rejected by
            // returning false.
            drawerStyle.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (pref_home_screen_grid != null && pref_vertical_drawer_column != null) {
                        String mode = (String) newValue;
                        if (TextUtils.equals(mode, getString(R.string.default_drawer))) {
                            pref_home_screen_grid.setEnabled(true);
                            pref_home_screen_grid.setSummary(SettingsProvider.getPrefDrawerPortraitGrid(getContext()));
                            pref_vertical_drawer_column.setEnabled(false);
                            pref_vertical_drawer_column.setSummary(R.string.grid_follow_home_screen);
                        } else {
                            pref_vertical_drawer_column.setEnabled(true);
                            // The summary shows the stored column string, or is empty if nothing
                            // has been saved yet.
                            pref_vertical_drawer_column.setSummary(SettingsProvider.getStringCustomDefault(getContext(),
                                    "ui_vertical_drawer_column", ""));

                            pref_home_screen_grid.setEnabled(false);
                            pref_home_screen_grid.setSummary(R.string.unsupported_grid);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        Preference pref_transition_effect = (IconListPreference) findPreference("pref_transition_effect");
        if (pref_transition_effect != null) {
            // Accepts a new transition effect only when both grid preferences exist; otherwise the
            // change is dropped.
            pref_transition_effect.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (pref_home_screen_grid != null && pref_vertical_drawer_column != null) {
                        return true;
                    }
                    return false;
                }
            });

            // Check custom launcher is purchased
            FragmentActivity activity = getActivity();
            // The purchase check runs only when the host is a SettingsActivity; an unpurchased
            // user gets the preference replaced by the prime version.
            if (activity instanceof SettingsActivity) {

                boolean isPurchased = ((SettingsActivity) activity).isCharge();
                if (!isPurchased) {
                    SettingsActivity.replacePrimePreference(activity, pref_transition_effect);
                }
            }
        }

        IconListPreference pref_drawer_bg_color_style = (IconListPreference) findPreference("pref_drawer_bg_color_style");
        this.pref_drawer_bg_color_style = pref_drawer_bg_color_style;
        if (pref_drawer_bg_color_style != null) {
            pref_drawer_bg_color_style.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    CharSequence str = (CharSequence) newValue;
                    // "Light" stores one drawer colour, while "Dark", "Black" and "Transparent"
                    // all store the other; the value is saved before the new style is accepted.
                    if (TextUtils.equals("Light", str)) {
                        SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DF000000"));
                    } else if (TextUtils.equals("Dark", str) || TextUtils.equals("Black", str) || TextUtils.equals("Transparent", str)) {
                        SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                    } else if (TextUtils.equals("Blur wallpaper", str)) {
                        // Blur is not possible over a live wallpaper and needs storage access
                        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(getContext()).getWallpaperInfo();
                        // A non-null WallpaperInfo means a live wallpaper is set, so returning
                        // false keeps the previous style and shows a failure toast instead.
                        if (wallpaperInfo != null) {
                            ToastUtils.makeToast(getContext(), 1, getContext().getResources().getString(R.string.failedMsg)).show();
                            return false;
                        } else if (Utilities.ATLEAST_OREO_MR1 && !StoragePermission.isGranted(getActivity())) {
                            DesktopPreFragment.showStoragePermissionDialog(getActivity());
                            return false;
                        }
                        // An accepted blur choice stores the same drawer colour as the dark
                        // styles.
                        SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                    } else {
                        // Any other value is treated as a custom colour: the picker is created
                        // outside the preference hierarchy and seeded with the saved
                        // "pref_drawer_bg_color", defaulting to opaque black (-16777216 as an ARGB
                        // int).
                        ColorPickerPreference colorPref = new ColorPickerPreference(getActivity());
                        colorPref.setKey("pref_drawer_bg_color");
                        colorPref.alphaSliderEnabled = true;
                        colorPref.hexValueEnabled = true;

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        int colorValue = prefs.getInt("pref_drawer_bg_color", -16777216);
                        colorPref.onColorChanged(colorValue);
                        colorPref.showDialog();
                        // The listener is attached after the dialog is shown, so the chosen colour
                        // is handled by DrawerColorChangeListener. Returning true stores the
                        // custom style even before a colour is picked.
                        colorPref.setOnPreferenceChangeListener(new DrawerColorChangeListener(DrawerPreFragment.this));
                        return true;
                    }
                    return true;
                }
            });
        }

        IconListPreference drawer_type = (IconListPreference) findPreference("pref_drawer_anim_type");
        PreferenceCategory drawer_category = (PreferenceCategory) findPreference("pref_drawer_category");
        // The animation-type entry stays only in builds where either 3D flag is set; in all other
        // builds it is removed from its category.
        if (drawer_type != null && drawer_category != null
                && !Utilities.IS_3D_LAUNCHER
                && !Utilities.IS_3D_EFFECT_LAUNCHER) {
            drawer_category.removePreference(drawer_type);
        }

        // check open recent apps section is purchased
        TwoStatePreference pref_drawer_recent_apps_section = (TwoStatePreference) findPreference("pref_enable_recent_apps_section");
        if (pref_drawer_recent_apps_section != null) {
            SettingsActivity.setupPrimePreferenceClick(getContext(), pref_drawer_recent_apps_section);
        }

        Preference dock_bg = findPreference("pref_dock_bg");
        if (dock_bg != null) {
            // Clicks on the dock background entry are handled by OpenDockBgSettingsListener, which
            // is given this fragment.
            dock_bg.setOnPreferenceClickListener(new OpenDockBgSettingsListener(this));
        }
    }

    @Override
    public final String getTitle() {
        // getResources can throw when the fragment is not attached, so the superclass title is
        // used as a fallback.
        try {
            return getResources().getString(R.string.pref_setting_drawer_title);
        } catch (Exception e) {
            return super.getTitle();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the saved style, defaulting to "Dark", each time the screen becomes visible, so
        // the list shows what is in shared preferences.
        if (pref_drawer_bg_color_style != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext());
            pref_drawer_bg_color_style.setValue(prefs.getString("pref_drawer_bg_color_style", "Dark"));
        }
    }
}

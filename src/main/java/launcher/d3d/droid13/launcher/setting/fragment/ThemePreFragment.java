/*
 * Builds the theme settings screen from its XML layout and, in onCreate, attaches a listener to
 * each preference that the layout holds. These listeners launch the icon shape, eye protection and
 * store screens, and write the drawer colour style and colour when automatic or "Auto" colouring
 * is picked. They also link the transparent-bar and dark-icon switches, enable the drawer grid
 * only for one drawer style, run a font package scan inside a progress dialog, and toggle system
 * auto-rotation through setStat. An observer on the system auto-rotation setting is registered in
 * onCreate and removed in onDestroy. onDisplayPreferenceDialog sends the custom font and icon list
 * preferences to their own dialogs.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import app.listeners.DialogClickListener;
import app.task.PrefsHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.dynamicui.ExtractionUtils;
import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionActivity;
import launcher.d3d.droid13.launcher.fontdata.UserFonts;
import launcher.d3d.droid13.launcher.iconshape.IconShapeSettingActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.pref.FontListPreference;
import launcher.d3d.droid13.launcher.setting.pref.IconListPreference;
import launcher.d3d.droid13.launcher.util.UIUtils;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class ThemePreFragment extends SettingPreFragment {
    /**
     * Kept as a field so the transparent-bar listener can uncheck it when the bar is switched off.
     */
    TwoStatePreference darkIconsPref;
    /**
     * Held in a field so onDestroy can unregister this observer and then null the field.
     */
    private ContentObserver autoRotateObserver = new ContentObserver(new Handler()) {
        public final void onChange(boolean z) {
            super.onChange(z);
        }
    };
    /**
     * Enabled only when the stored drawer style matches the spring layout string; otherwise it is
     * disabled and given a replacement summary.
     */
    IconListPreference pref_drawer_grid;
    Preference pref_scan_font;
    /**
     * Read by the scan handler, which resets its entry list when a scan ends with the save flag
     * set.
     */
    FontListPreference pref_select_font;
    /**
     * Read inside its own change listener before the new value is applied, so isChecked there
     * reports the previous state.
     */
    TwoStatePreference rotationPref;
    TwoStatePreference transparentBarPref;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before any findPreference call below; each lookup is
        // null-checked, so a key missing from the layout just skips that wiring.
        addPreferencesFromResource(R.xml.preference_theme);
        ContentResolver contentResolver = getContext().getContentResolver();
        ContentObserver contentObserver = this.autoRotateObserver;
        // Watches the system auto-rotation key and its descendant URIs from creation until
        // onDestroy unregisters it.
        contentResolver.registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"), true, contentObserver);
        // Clears the launcher-wide restart flag each time this screen is created.
        Launcher.mNeedRestart = Boolean.FALSE;
        // Captured once so the anonymous listeners below all write preferences through the same
        // context.
        Context ContextThemes = getContext();
        Preference pref_icon_shape = findPreference("pref_icon_shape");
        if (pref_icon_shape != null) {
            pref_icon_shape.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference preference) {
                    Context activity = getActivity();
                    // Starts the icon shape screen from the hosting activity; returning false lets
                    // the preference still run its default click handling.
                    Intent intent = new Intent(activity, IconShapeSettingActivity.class);
                    intent.addFlags(268435456);
                    activity.startActivity(intent);
                    return false;
                }
            });
        }
        Preference pref_eye_protection = findPreference("pref_eye_protection");
        if (pref_eye_protection != null) {
            pref_eye_protection.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference preference) {
                    int i = EyeProtectionActivity.DEFAULT_STATE;
                    // Launched with the fragment's context and without the extra flag that the
                    // icon shape intent adds.
                    getContext().startActivity(new Intent(getContext(), EyeProtectionActivity.class));
                    return false;
                }
            });
        }
        TwoStatePreference pref_auto_change_background_color = (TwoStatePreference) findPreference("pref_auto_change_background_color");
        if (pref_auto_change_background_color != null) {
            pref_auto_change_background_color.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public final boolean onPreferenceChange(Preference preference, Object obj) {
                    // Only switching the option on writes anything; switching it off leaves the
                    // stored drawer style and colour unchanged.
                    if (((Boolean) obj).booleanValue()) {
                        PreferenceManager.getDefaultSharedPreferences(ContextThemes).edit();
                        // When the wallpaper palette is null, the outer else writes the Dark style
                        // and its colour as the fallback.
                        Palette wallpaperPalettePair = UIUtils.getWallpaperPalette();
                        if (wallpaperPalettePair != null) {
                            // A super-light wallpaper gets the Light style with its own colour
                            // literal; super-dark wallpapers, in-between wallpapers and a null
                            // palette all get Dark with the other literal.
                            if (ExtractionUtils.isSuperLight(wallpaperPalettePair)) {
                                // Each branch writes in two places: the style string goes to the
                                // default preferences file, and the colour goes through
                                // SettingsProvider under a separate key.
                                PrefsHelper.getInstance(ContextThemes).putString(PrefsHelper.getDefaultPrefsName(ContextThemes), "pref_drawer_bg_color_style", "Light");
                                SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#6d6e71"));
                            } else if (ExtractionUtils.isSuperDark(wallpaperPalettePair)) {
                                PrefsHelper.getInstance(ContextThemes).putString(PrefsHelper.getDefaultPrefsName(ContextThemes), "pref_drawer_bg_color_style", "Dark");
                                SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                            } else {
                                PrefsHelper.getInstance(ContextThemes).putString(PrefsHelper.getDefaultPrefsName(ContextThemes), "pref_drawer_bg_color_style", "Dark");
                                SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                            }
                        } else {
                            PrefsHelper.getInstance(ContextThemes).putString(PrefsHelper.getDefaultPrefsName(ContextThemes), "pref_drawer_bg_color_style", "Dark");
                            SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                        }
                    }
                    // Always returns true, so the switch keeps its new value whether or not any
                    // colours were written.
                    return true;
                }
            });
        }
        IconListPreference pref_desktop_color2 = (IconListPreference) findPreference("pref_desktop_color");
        if (pref_desktop_color2 != null) {
            pref_desktop_color2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public final boolean onPreferenceChange(Preference preference, Object obj) {
                    // The list value arrives as a String; only the "Auto" entry also writes the
                    // Dark style and its colour, while any other entry is stored by the preference
                    // alone.
                    String FixedSummaryList = (String) obj;
                    PreferenceManager.getDefaultSharedPreferences(ContextThemes).edit();
                    if (FixedSummaryList.equals("Auto")) {
                        PrefsHelper.getInstance(ContextThemes).putString(PrefsHelper.getDefaultPrefsName(ContextThemes), "pref_drawer_bg_color_style", "Dark");
                        SettingsProvider.putInt(getActivity(), "ui_drawer_color", Color.parseColor("#DFffffff"));
                    }
                    return true;
                }
            });
        }
        this.transparentBarPref = (TwoStatePreference) findPreference("pref_desktop_transparent_notification_bar");
        this.darkIconsPref = (TwoStatePreference) findPreference("pref_desktop_dark_icons");
        TwoStatePreference twoStatePreference = this.transparentBarPref;
        // The listener is attached only when both switches exist, because it calls darkIconsPref.
        if (twoStatePreference != null && this.darkIconsPref != null) {
            twoStatePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public final boolean onPreferenceChange(Preference preference, Object obj) {
                    // Turning the transparent bar off also unchecks dark icons; turning it on
                    // leaves dark icons as they were.
                    if (!((Boolean) obj).booleanValue()) {
                        darkIconsPref.setChecked(false);
                    }
                    return true;
                }
            });
        }
        Preference theme = findPreference("pref_icon_theme");
        if (theme != null) {
            theme.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference preference) {
                    // Opens the store activity with index -1 and the THEME tag; returning true
                    // marks the click as handled.
                    KKStoreTabHostActivity.start(ThemePreFragment.this.getActivity(), -1, "THEME");
                    return true;
                }
            });
        }
        Preference iconPacks = findPreference("pref_icon_packs");
        if (iconPacks != null) {
            iconPacks.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference preference) {
                    // Opens the same store activity with index 1 and the MINE tag.
                    KKStoreTabHostActivity.start(ThemePreFragment.this.getActivity(), 1, "MINE");
                    return true;
                }
            });
        }
        // The drawer style is read only once at creation, so a style change made elsewhere shows
        // up on this screen only after the fragment is recreated.
        String PrefStyle = SettingsProvider.getPrefDrawerStyle(getActivity());
        IconListPreference drawerentry = (IconListPreference) findPreference("ui_drawer_portrait_grid");
        this.pref_drawer_grid = drawerentry;
        if (drawerentry != null) {
            // For example, a stored style equal to the spring layout string leaves the grid
            // preference usable; any other style, null included, disables it and replaces its
            // summary.
            if (TextUtils.equals(PrefStyle, getString(R.string.ui_drawer_entry_layout_spring))) {
                this.pref_drawer_grid.setEnabled(true);
            } else {
                this.pref_drawer_grid.setEnabled(false);
                this.pref_drawer_grid.setSummary(R.string.setting_ft_nofx);
            }
        }
        this.pref_scan_font = findPreference("pref_theme_scan_font");
        this.pref_select_font = (FontListPreference) findPreference("pref_theme_select_font");
        if (this.pref_scan_font != null) {
            // The scan note summary is formatted with a fixed package-name argument.
            String PkgName = getResources().getString(R.string.font_setting_scan_note, new Object[]{"launcher_d3d_droid"});
            this.pref_scan_font.setSummary((CharSequence) PkgName);
            this.pref_scan_font.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference preference) {
                    Handler handler;
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    // The dialog body has two lines: one shows each package as it is scanned and
                    // one shows the running count.
                    View scanLayout = inflater.inflate(R.layout.dialog_scan_avaifont, null);
                    TextView tv_PkgName2 = (TextView) scanLayout.findViewById(R.id.tv_PkgName);
                    TextView tv_ScanRes = (TextView) scanLayout.findViewById(R.id.tv_ScanRes);
                    // The count string is referenced by raw resource id and is formatted with 0
                    // before any progress message arrives.
                    tv_ScanRes.setText(getString(2132018350, new Object[]{0}));
                    // The same helper instance is captured by the dismiss listener, so closing the
                    // dialog stops the scan this click started.
                    UserFonts mFontHelper = UserFonts.GetInstance();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), Themes.getMaterialDialogTheme(getActivity()));
                    MaterialAlertDialogBuilder title = builder.setTitle(R.string.pref_fontmgr_scan);
                    title.setView(scanLayout).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dialog) {
                            // Runs on every dismissal, including the handler's own dismiss after a
                            // save, so the scan is always told to stop when the dialog closes.
                            mFontHelper.StopScaning();
                            dialog.dismiss();
                        }
                    });
                    // Apply rounded corners
                    Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
                        // The corner radius is 20 dp scaled by the system display density and then
                        // truncated by the int cast; for example, a density of 2.625 gives 52.5,
                        // which becomes 52.
                        float cornerSize = Resources.getSystem().getDisplayMetrics().density * 20;
                        shapeDrawable.setCornerSize((int) cornerSize);
                    }

                    // The dialog is shown before the handler is built, because the handler needs
                    // this reference to dismiss it when a scan finishes with a save.
                    AlertDialog dialog = builder.show();
                    final TextView v = tv_PkgName2;
                    // Created on the click's thread, so progress is applied there. arg1 1 shows
                    // the current package name, 2 updates the found count, and 3 ends the scan;
                    // any other code is ignored.
                    handler = new Handler() {
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // msg.obj is cast to WorkerArgs for every message, including codes
                            // that are then ignored.
                            UserFonts.WorkerArgs arg = (UserFonts.WorkerArgs) msg.obj;
                            switch (msg.arg1) {
                                case 1:
                                    v.setText(arg.PkgName);
                                    return;
                                case 2:
                                    // The count is formatted only while the fragment is attached,
                                    // because getString needs its context; the name update in case
                                    // 1 touches only the view.
                                    if (isAdded()) {
                                        String ScanResString = getString(2132018350, new Object[]{arg.PkgCount});
                                        tv_ScanRes.setText(ScanResString);
                                        return;
                                    }
                                    return;
                                case 3:
                                    // Only an end message with isSave set resets the font list and
                                    // closes the dialog; otherwise the dialog stays open until the
                                    // user dismisses it.
                                    if (arg.isSave) {
                                        if (pref_select_font != null) {
                                            pref_select_font.resetArrayList();
                                        }
                                        dialog.dismiss();
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Starts the scan with the handler as its progress channel; returning false
                    // leaves default click handling in place.
                    mFontHelper.ScanAvailablePkg(getActivity(), handler);
                    return false;
                }
            });
        }
        this.rotationPref = (TwoStatePreference) findPreference("pref_allowRotation");
        TwoStatePreference twoStatePreference2 = this.rotationPref;
        if (twoStatePreference2 != null) {
            twoStatePreference2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                public final boolean onPreferenceChange(Preference preference, Object obj) {
                    FragmentActivity activity = getActivity();
                    // Changing auto-rotation requires permission to write system settings; without
                    // it, a dialog offers Allow and the change is rejected.
                    boolean canWrite = Settings.System.canWrite(activity);
                    if (!canWrite) {
                        MaterialAlertDialogBuilder builder =new MaterialAlertDialogBuilder(activity, Themes.getMaterialDialogTheme(activity));
                        MaterialAlertDialogBuilder message = builder.setMessage(R.string.apply_rotation_dialog_msg);
                        // Allow passes the activity and code 2 to DialogClickListener; Cancel has
                        // no listener and only closes the dialog.
                        message.setPositiveButton("Allow", new DialogClickListener(activity, 2)).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null);
                        // Apply rounded corners
                        Drawable background = builder.getBackground();
                        if (background instanceof MaterialShapeDrawable) {
                            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
                            float cornerSize = Resources.getSystem().getDisplayMetrics().density * 20;
                            shapeDrawable.setCornerSize((int) cornerSize);
                        }

                        builder.show();
                    }
                    // Returning false is what keeps the switch at its old state when the
                    // permission is missing.
                    if (!canWrite) {
                        return false;
                    }
                    // isChecked still holds the old value here, so setStat runs only on a real
                    // change: old false with new true calls setStat(1), and old true with new
                    // false calls setStat(0).
                    if (((Boolean) obj).booleanValue()) {
                        if (!rotationPref.isChecked()) {
                            setStat(1);
                        }
                    } else if (rotationPref.isChecked()) {
                        setStat(0);
                    }
                    return true;
                }
            });
        }
        Preference notificationBarPreference = findPreference("pref_desktop_hide_notification_bar");
        if (notificationBarPreference != null && getActivity() != null) {
            // Click handling for the hide-notification-bar option is handed to SettingsActivity,
            // and only while an activity is attached.
            SettingsActivity.setupPrimePreferenceClick(getActivity(), notificationBarPreference);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the observer from onCreate and clears the field, so a later call finds null
        // and skips the unregister.
        ContentObserver contentObserver = this.autoRotateObserver;
        if (contentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
            this.autoRotateObserver = null;
        }
    }

    // Turns system auto-rotation on (1) or off, pinning the current rotation first when turning it off
    public final void setStat(int onOff) {
        int i = 1;
        // For any argument other than 1, the current display rotation is first written to
        // user_rotation; for example, setStat(0) in landscape stores that rotation and then writes
        // 0 for auto-rotation.
        if (onOff != 1) {
            Settings.System.putInt(getContext().getContentResolver(), "user_rotation", ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getRotation());
        }
        ContentResolver contentResolver;
        if (onOff == 1) {
            contentResolver = getContext().getContentResolver();
        } else {
            contentResolver = getContext().getContentResolver();
            i = 0;
        }
        // Writes 1 only for an argument of exactly 1 and writes 0 for anything else; the caller
        // checks the write-settings permission before this runs.
        Settings.System.putInt(contentResolver, "accelerometer_rotation", i);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Font and icon list preferences open their own dialogs through showDialog(null); every
        // other preference type falls through to the base dialog handling.
        if (preference instanceof FontListPreference) {
            ((FontListPreference) preference).showDialog(null);
            return;
        }
        if (preference instanceof IconListPreference) {
            ((IconListPreference) preference).showDialog(null);
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }
}

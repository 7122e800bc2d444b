/*
 * Builds the gesture settings screen, where each gesture preference found in the XML opens an app
 * chooser when tapped and shows its current action as its summary. In onCreate, nine keys are
 * looked up, a shared click handler is attached to each preference that exists, and every summary
 * is filled in. onResume fills the summaries in again through setAllGestureSummary. That method
 * reads each stored action number and passes it to setGestureSummary, which maps the number to a
 * label from a string array. Actions 7 (launch an app) and 8 (launch a shortcut) instead show a
 * label read from stored data. When the host is a SettingsActivity and isCharge() is false, seven
 * of the preferences are also handed to setupPrimePreferenceClick, after their chooser listeners
 * are in place.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;


import java.net.URISyntaxException;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.gesture.AppChooserActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class GesturePreFragment extends SettingPreFragment {
    /**
     * Each field stays null when preference_gesture has no matching key, so every later use in
     * this class checks for null first.
     */
    private Preference pref_gesture_swipe_down;
    private Preference pref_gesture_swipe_up;
    private Preference pref_gesture_pinch_in;
    private Preference pref_gesture_pinch_out;
    private Preference pref_gesture_desktop_double_tap;
    private Preference pref_gesture_two_fingers_up;
    private Preference pref_gesture_two_fingers_down;
    private Preference pref_gesture_two_fingers_rotate_ccw;
    private Preference pref_gesture_two_fingers_rotate_cw;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be loaded before the findPreference lookups below, otherwise each lookup
        // finds nothing and every field stays null.
        addPreferencesFromResource(R.xml.preference_gesture);

        pref_gesture_swipe_down = findPreference("pref_gesture_swipe_down");
        if (pref_gesture_swipe_down != null) {
            pref_gesture_swipe_down.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    // Returning false reports the click as not handled, so the preference's own
                    // click handling still runs after the chooser is started.
                    return false;
                }
            });
        }

        pref_gesture_swipe_up = findPreference("pref_gesture_swipe_up");
        if (pref_gesture_swipe_up != null) {
            pref_gesture_swipe_up.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_pinch_in = findPreference("pref_gesture_pinch_in");
        if (pref_gesture_pinch_in != null) {
            pref_gesture_pinch_in.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_pinch_out = findPreference("pref_gesture_pinch_out");
        if (pref_gesture_pinch_out != null) {
            pref_gesture_pinch_out.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_desktop_double_tap = findPreference("pref_gesture_desktop_double_tap");
        if (pref_gesture_desktop_double_tap != null) {
            pref_gesture_desktop_double_tap.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_two_fingers_up = findPreference("pref_gesture_two_fingers_up");
        if (pref_gesture_two_fingers_up != null) {
            pref_gesture_two_fingers_up.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_two_fingers_down = findPreference("pref_gesture_two_fingers_down");
        if (pref_gesture_two_fingers_down != null) {
            pref_gesture_two_fingers_down.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_two_fingers_rotate_ccw = findPreference("pref_gesture_two_fingers_rotate_ccw");
        if (pref_gesture_two_fingers_rotate_ccw != null) {
            pref_gesture_two_fingers_rotate_ccw.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        pref_gesture_two_fingers_rotate_cw = findPreference("pref_gesture_two_fingers_rotate_cw");
        if (pref_gesture_two_fingers_rotate_cw != null) {
            pref_gesture_two_fingers_rotate_cw.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    showAppChooserAcivity(getActivity(), preference);
                    return false;
                }
            });
        }

        // This runs only after all lookups, because it needs the fields that were set above.
        setAllGestureSummary();

        FragmentActivity activity = getActivity();
        // The instanceof test is also false for a null activity, so the cast cannot fail. Swipe up
        // and swipe down are left out of this list.
        if (activity instanceof SettingsActivity && !((SettingsActivity) activity).isCharge()) {
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_pinch_in);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_pinch_out);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_desktop_double_tap);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_up);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_down);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_rotate_ccw);
            SettingsActivity.setupPrimePreferenceClick(activity, pref_gesture_two_fingers_rotate_cw);
        }
    }

    @Override
    public final String getTitle() {
        // Fragment.getResources throws when the fragment is not attached to a context; the catch
        // then falls back to the parent's title.
        try {
            return getResources().getString(R.string.dock_gestures);
        } catch (Exception ex) {
            return super.getTitle();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here means a choice made in AppChooserActivity shows up when the user returns
        // to this screen.
        setAllGestureSummary();
    }

    private void setAllGestureSummary() {
        // The stored action number is used directly as an index into this array. For example, a
        // stored 3 shows entry 3, so the entry order must match the action numbers, with 7 for an
        // app and 8 for a shortcut.
        final String[] gestureStringArray = getResources().getStringArray(R.array.pref_gesture_action_entries);

        // On failure each summary falls back to the first entry
        if (pref_gesture_swipe_down != null) {
            // The getter runs outside the try, so only failures inside setGestureSummary fall
            // back. One example is an out-of-range index that throws
            // ArrayIndexOutOfBoundsException, which leads to a retry with 0.
            final int current = SettingsProvider.getGestureSwipeDown(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_swipe_down_string", pref_gesture_swipe_down, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_swipe_down_string", pref_gesture_swipe_down, gestureStringArray);
            }
        }

        if (pref_gesture_swipe_up != null) {
            int current = SettingsProvider.getGestureSwipeUp(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_swipe_up_string", pref_gesture_swipe_up, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_swipe_up_string", pref_gesture_swipe_up, gestureStringArray);
            }
        }

        if (pref_gesture_pinch_in != null) {
            int current = SettingsProvider.getGesturePinchIn(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_pinch_in_string", pref_gesture_pinch_in, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_pinch_in_string", pref_gesture_pinch_in, gestureStringArray);
            }
        }

        if (pref_gesture_pinch_out != null) {
            int current = SettingsProvider.getGesturePinchOut(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_pinch_out_string", pref_gesture_pinch_out, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_pinch_out_string", pref_gesture_pinch_out, gestureStringArray);
            }
        }

        if (pref_gesture_desktop_double_tap != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Unlike the other gestures, this value is read straight from the default preferences
            // as a string. When it is unset, it defaults to "15", which is index 15.
            // Integer.parseInt sits outside the try, so a non-numeric stored string is not covered
            // by the fallback.
            int current = Integer.parseInt(prefs.getString("pref_gesture_desktop_double_tap", "15"));
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_desktop_double_tap_string", pref_gesture_desktop_double_tap, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_desktop_double_tap_string", pref_gesture_desktop_double_tap, gestureStringArray);
            }
        }

        if (pref_gesture_two_fingers_up != null) {
            int current = SettingsProvider.getGestureTwoFingersUp(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_two_fingers_up_string", pref_gesture_two_fingers_up, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_up_string", pref_gesture_two_fingers_up, gestureStringArray);
            }
        }

        if (pref_gesture_two_fingers_down != null) {
            int current = SettingsProvider.getGestureTwoFingersDown(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_two_fingers_down_string", pref_gesture_two_fingers_down, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_down_string", pref_gesture_two_fingers_down, gestureStringArray);
            }
        }

        if (pref_gesture_two_fingers_rotate_ccw != null) {
            int current = SettingsProvider.getGestureTwoFingersRotateCCW(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_two_fingers_rotate_ccw_string", pref_gesture_two_fingers_rotate_ccw, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_rotate_ccw_string", pref_gesture_two_fingers_rotate_ccw, gestureStringArray);
            }
        }

        if (pref_gesture_two_fingers_rotate_cw != null) {
            int current = SettingsProvider.getGestureTwoFingersRotateCW(getActivity());
            try {
                setGestureSummary(getActivity(), current, "pref_gesture_two_fingers_rotate_cw_string", pref_gesture_two_fingers_rotate_cw, gestureStringArray);
            } catch (Exception e) {
                setGestureSummary(getActivity(), 0, "pref_gesture_two_fingers_rotate_cw_string", pref_gesture_two_fingers_rotate_cw, gestureStringArray);
            }
        }
    }

    /**
     * Sets pref's summary from currentSetting: 7 uses the stored app data, 8 uses the stored
     * shortcut intent, and any other value indexes gestureStringArray. The caller must be ready
     * for an out-of-range index to throw.
     */
    public static void setGestureSummary(FragmentActivity activity, int currentSetting, String key, Preference pref, final String[] gestureStringArray) {
        // The hidden apps are stored as one ';'-separated string. An empty or unset value splits
        // into a single empty string, which matches no real package.
        String[] hiddenAppsArray = PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_hide_apps", "").split(";");
        // 7: launch an app, 8: launch a shortcut
        if (currentSetting == 7) {
            // This works as a 0/1 flag: it becomes 1 once the stored package appears in the hidden
            // list.
            int isHidden = 0;
            String[] pkgActivitySummary;
            {
                // The stored app value is read with the caller's key string, for example
                // "pref_gesture_swipe_up_string". It is split on ';', and element 0 is compared
                // with the hidden packages while element 2 is shown as the label. For "a;b;Label"
                // the summary is "Label", unless "a" is in pref_hide_apps.
                String str = SettingsProvider.getGestureAppsPkg(activity, key);
                pkgActivitySummary = (str == null) ? null : str.split(";");
            }
            if (pkgActivitySummary != null) {
                try {
                    // The loop stops at the first match, so duplicates in the hidden list change
                    // nothing.
                    for (int i = 0, len = hiddenAppsArray.length; i < len; ++i) {
                        if (TextUtils.equals(hiddenAppsArray[i], pkgActivitySummary[0])) {
                            isHidden = 1;
                            break;
                        }
                    }

                    // A hidden app shows the first entry instead of its name
                    pref.setSummary(isHidden ==0x0 ? pkgActivitySummary[2] : gestureStringArray[0x0]);

                } catch (Exception e) {
                }
            }

        } else if (currentSetting == 8) {
            String summary;
            try {
                // The shortcut is looked up by the preference's own key, not by the "_string" key
                // used for apps. Its name is read from the "shortcut_extra_name" extra of the
                // parsed intent.
                summary = Intent.parseUri(SettingsProvider.getShortcutIntent(activity, pref.getKey()), 0).getStringExtra("shortcut_extra_name");
                // A shortcut intent without a name extra shows entry 8 of the array instead.
                if (summary == null) {
                    summary = gestureStringArray[currentSetting];
                }
            } catch (URISyntaxException e) {
                // A stored URI that cannot be parsed also falls back to entry 8.
                summary = gestureStringArray[currentSetting];
            }
            pref.setSummary(summary);
        } else {
            // A negative or too-large value throws ArrayIndexOutOfBoundsException here.
            // setAllGestureSummary catches it and calls again with 0.
            pref.setSummary(gestureStringArray[currentSetting]);
        }
    }

    /**
     * Opens AppChooserActivity for one gesture. The preference key tells the chooser which setting
     * the choice belongs to.
     */
    public static void showAppChooserAcivity(FragmentActivity activity, Preference pref) {
        final String preferenceKey = pref.getKey();

        Intent intent = new Intent(activity, AppChooserActivity.class);
        // The fling_gesture extra is always sent as 0 from this screen.
        intent.putExtra("fling_gesture", 0);
        // A preference without a key starts the chooser with no preference_key extra.
        if (preferenceKey != null) {
            intent.putExtra("preference_key", preferenceKey);
        }
        // This is a plain start with no result callback, so the new choice only reaches this
        // screen through the summaries that onResume rebuilds.
        activity.startActivity(intent);
    }
}

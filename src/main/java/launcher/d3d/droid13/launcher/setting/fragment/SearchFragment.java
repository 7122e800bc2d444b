/*
 * Builds a searchable catalog of launcher settings and opens the screen that holds a chosen one.
 * onViewCreated fills allSetting with one SettingBean per entry, varying the list by Utilities
 * flags. Each bean holds a title and summary resolved from string resources, the preference key,
 * an optional icon and a tag naming its screen. Each text change refilters that catalog into
 * result, which Adapter renders; tapping a row maps the tag to a SettingPreFragment subclass,
 * swaps it into content_frame on the back stack and posts a DispatchRunnable with the key. The
 * static highlight methods find a preference by key on a PreferenceFragmentCompat and flash its
 * row's ripple, or swap in a tinted icon when the row or ripple cannot be found.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.f;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.android.wallpaper.module.DispatchRunnable;
import highlight.HighlightRunnable;
import icon.RestoreIconRunnable;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.databinding.SettingSearchLayoutBinding;

public class SearchFragment extends Fragment {
    /**
     * Built with the fragment itself because it reads result and inflater from it; the list always
     * shows result, never allSetting directly.
     */
    final Adapter adapter = new Adapter(this);
    SettingSearchLayoutBinding binding;
    /**
     * Full catalog of searchable entries, rebuilt in onViewCreated and read only by the text
     * watcher.
     */
    final ArrayList<SettingBean> allSetting = new ArrayList<>();
    /**
     * Current matches, in catalog order; Adapter indexes it by position and sizes the list from
     * it, so each change here is followed by notifyDataSetChanged.
     */
    final ArrayList<SettingBean> result = new ArrayList<>();
    /**
     * Taken from the host activity in onViewCreated and used by Adapter.onCreateViewHolder to
     * inflate rows.
     */
    LayoutInflater inflater;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onViewCreated reaches the search field and the list through it.
        binding = SettingSearchLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every edit reruns the whole search, and only afterTextChanged does any work.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s);
                // Cleared first so that empty input leaves an empty list rather than showing the
                // whole catalog.
                result.clear();
                if (!isEmpty) {
                    for (int i = 0; i < allSetting.size(); i++) {
                        SettingBean bean = allSetting.get(i);
                        // Case-sensitive substring match on the shown title or the preference key.
                        // For example, typing grid matches ui_desktop_grid_layout and
                        // ui_drawer_portrait_grid through their keys even when their titles do not
                        // contain it.
                        if (bean.title.contains(s) || bean.key.contains(s)) {
                            result.add(bean);
                        }
                    }
                }
                // A full refresh, since the set of matches can change at any position.
                adapter.notifyDataSetChanged();
            }
        });
        FragmentActivity activity = getActivity();
        // Must be set before the adapter is attached further down, because row creation reads it.
        inflater = LayoutInflater.from(activity);
        // Cleared because the fragment's fields survive when its view is recreated, for example on
        // returning through the back stack, and would otherwise gain a second copy of the catalog.
        allSetting.clear();
        result.clear();

        // Each SettingBean takes a title id, a summary id (0 means no summary), the preference
        // key, an icon resource (0 means none) and the tag naming the screen that holds the key.
        allSetting.add(new SettingBean(this, R.string.pref_set_default_launcher, 0,
                "pref_set_default_launcher", R.drawable.ic_set_default_launcher,
                "launchersetting"));
        // With the 3D flag the sidebar gets its own screen, listed as a top-level entry plus two
        // entries tagged sidebar; otherwise a single side-bar entry points at the main settings
        // screen.
        if (Utilities.IS_3D_DROID_LAUNCHER) {
            allSetting.add(
                    new SettingBean(this, R.string.sidebar, 0, "sidebar",
                            R.drawable.ic_lightning, "launchersetting"));

            // Two entries share the sidebar title but carry different keys, so either key finds a
            // row.
            allSetting.add(new SettingBean(this, R.string.sidebar,
                    R.string.enable_left_sidebar_summary,
                    "pref_desktop_enable_side_bar_real",
                    0, "sidebar"));
            allSetting.add(
                    new SettingBean(this, R.string.side_bar_title, R.string.side_bar_summary,
                            "pref_desktop_enable_side_bar", 0,
                            "sidebar"));
        } else {
            allSetting.add(new SettingBean(this, R.string.side_bar_title, R.string.side_bar_summary,
                    "pref_desktop_enable_side_bar",
                    R.drawable.ic_lightning, "launchersetting"));
        }
        // Without a separate drawer screen, every layout option lives on the desktop screen
        if (!Utilities.IS_3D_DROID_LAUNCHER && !Utilities.IS_NOTE_LAUNCHER) {
            allSetting.add(new SettingBean(this, R.string.desktop_and_drawer, R.string.desktop_and_drawer,
                    "desktop",
                    R.drawable.ic_sunrise, "launchersetting"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_icon_settings,
                            0, "desktop_icon_preference", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_icon_settings, R.string.desktop_and_drawer,
                            "drawer_icon_preference", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.add_icon_to_home, R.string.desktop_and_drawer,
                            "pref_add_icon_to_home", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_grid_title,
                            R.string.desktop_and_drawer,
                            "ui_desktop_grid_layout", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_portrait_icon_layout, R.string.desktop_and_drawer,
                            "ui_drawer_portrait_grid", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_icon_alignment_title, R.string.desktop_and_drawer,
                            "ui_vertical_drawer_column", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_layout_title, R.string.desktop_and_drawer,
                            "ui_drawer_style", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.pref_search_bar_style, R.string.desktop_and_drawer,
                            "pref_search_bar_style", 0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.transition_effect,
                    R.string.desktop_and_drawer,
                    "pref_transition_effect", 0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.lock_desktop_layout, R.string.desktop_and_drawer,
                    "pref_desktop_lock_desktop", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_infinite_scrolling_menu_title,
                            R.string.desktop_and_drawer,
                            "pref_desktop_infinite_scrolling",
                            0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.pref_desktop_folder_style_tile,
                    R.string.desktop_and_drawer,
                    "ui_desktop_folder_style", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.pref_drawer_bg_color_style, R.string.desktop_and_drawer,
                            "pref_drawer_bg_color_style", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.show_recent_apps_section, R.string.desktop_and_drawer,
                            "pref_enable_recent_apps_section",
                            0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_animation_title, R.string.desktop_and_drawer,
                            "pref_drawer_anim_type", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.hotseat_bg_title, R.string.desktop_and_drawer,
                            "pref_dock_bg", 0, "desktop"));
        } else {
            // Here desktop and drawer are separate screens, so each layout option carries the tag
            // and summary of the screen it belongs to.
            allSetting.add(new SettingBean(this, R.string.pref_home, R.string.pref_home,
                    "desktop", R.drawable.ic_sunrise,
                    "launchersetting"));
            allSetting.add(new SettingBean(this, R.string.pref_drawer, R.string.pref_drawer,
                    "drawer", R.drawable.ic_drawer,
                    "launchersetting"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_icon_settings, R.string.pref_home,
                            "desktop_icon_preference", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_icon_settings, R.string.pref_drawer,
                            "drawer_icon_preference", 0, "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.add_icon_to_home, R.string.pref_home,
                            "pref_add_icon_to_home", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_grid_title, R.string.pref_home,
                            "ui_desktop_grid_layout", 0,
                            "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_portrait_icon_layout,
                            R.string.pref_drawer,
                            "ui_drawer_portrait_grid", 0,
                            "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_icon_alignment_title,
                            R.string.pref_drawer,
                            "ui_vertical_drawer_column", 0, "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_layout_title, R.string.pref_drawer,
                            "ui_drawer_style", 0, "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.pref_search_bar_style, R.string.pref_home,
                            "pref_search_bar_style", 0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.transition_effect, R.string.pref_home,
                    "pref_transition_effect", 0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.lock_desktop_layout, R.string.pref_home,
                    "pref_desktop_lock_desktop", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.desktop_infinite_scrolling_menu_title,
                            R.string.pref_home,
                            "pref_desktop_infinite_scrolling",
                            0, "desktop"));
            allSetting.add(new SettingBean(this, R.string.pref_desktop_folder_style_tile,
                    R.string.pref_home,
                    "ui_desktop_folder_style", 0, "desktop"));
            allSetting.add(
                    new SettingBean(this, R.string.pref_drawer_bg_color_style, R.string.pref_drawer,
                            "pref_drawer_bg_color_style", 0,
                            "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.show_recent_apps_section, R.string.pref_drawer,
                            "pref_enable_recent_apps_section",
                            0, "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.drawer_animation_title, R.string.pref_drawer,
                            "pref_drawer_anim_type", 0, "drawer"));
            allSetting.add(
                    new SettingBean(this, R.string.hotseat_bg_title, R.string.pref_drawer,
                            "pref_dock_bg", 0, "drawer"));
        }
        // The entries from here on are added in every build variant.
        allSetting.add(new SettingBean(this, R.string.pref_security_privacy,
                0, "pref_common_security_and_privacy",
                R.drawable.ic_crosshair, "launchersetting"));
        allSetting.add(
                new SettingBean(this, R.string.theme, 0, "theme",
                        R.drawable.ic_road, "launchersetting"));
        allSetting.add(new SettingBean(this, R.string.pref_three_d_icon_theme,
                R.string.theme,
                "pref_icon_theme", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.pref_add_icon_packs_tile,
                        R.string.theme, "pref_icon_packs",
                        0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.pref_add_icon_shape_tile,
                        R.string.theme,
                        "pref_icon_shape", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.pref_desktop_color_picker_title,
                        R.string.theme,
                        "pref_desktop_color", 0, "theme"));
        allSetting.add(new SettingBean(this, R.string.hide_notification_bar,
                R.string.theme,
                "pref_desktop_hide_notification_bar", 0, "theme"));
        allSetting.add(new SettingBean(this, R.string.transparent_notification_bar,
                R.string.theme,
                "pref_desktop_transparent_notification_bar", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.dark_icons_status_bar_title,
                        R.string.theme,
                        "pref_desktop_dark_icons", 0, "theme"));
        allSetting.add(new SettingBean(this, R.string.folder_preview_style_title,
                R.string.theme, "pref_folder_preview",
                0, "theme"));
        // This entry's summary uses a font string rather than the theme string, but its tag still
        // opens the theme screen.
        allSetting.add(
                new SettingBean(this, R.string.pref_scan_font_title, R.string.pref_theme_font,
                        "pref_theme_scan_font", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.auto_rotation_title, R.string.theme,
                        "pref_allowRotation", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.pref_magic_finger_gestures_menu_title,
                        R.string.pref_magic_finger_random_animation, "pref_magic_finger_random_anim", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.disable_feature_to_eye_protection_at_night,
                        R.string.theme,
                        "pref_eye_protection", 0, "theme"));
        allSetting.add(
                new SettingBean(this, R.string.notification_badges, 0,
                        "counter", R.drawable.ic_unread,
                        "launchersetting"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_settings, 0,
                "gesture",
                R.drawable.ic_hand, "launchersetting"));
        // Gesture entries carry their own icons, unlike most sub-screen entries, which pass 0 and
        // show a blank icon.
        allSetting.add(new SettingBean(this, R.string.pref_gesture_swipe_down,
                R.string.pref_gesture_settings,
                "pref_gesture_swipe_down",
                R.drawable.ic_swipe_down, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_swipe_up,
                R.string.pref_gesture_settings,
                "pref_gesture_swipe_up",
                R.drawable.ic_swipe_up, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_pinch_in,
                R.string.pref_gesture_settings,
                "pref_gesture_pinch_in",
                R.drawable.ic_pinch_in, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_pinch_out,
                R.string.pref_gesture_settings,
                "pref_gesture_pinch_out",
                R.drawable.ic_pinch_out, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_desktop_double_tap,
                R.string.pref_gesture_settings,
                "pref_gesture_desktop_double_tap",
                R.drawable.ic_double_touch, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_two_fingers_up,
                R.string.pref_gesture_settings,
                "pref_gesture_two_fingers_up",
                R.drawable.ic_two_fingers_up, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_two_fingers_down,
                R.string.pref_gesture_settings,
                "pref_gesture_two_fingers_down",
                R.drawable.ic_two_fingers_down, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_two_fingers_rotate_ccw,
                R.string.pref_gesture_settings,
                "pref_gesture_two_fingers_rotate_ccw",
                R.drawable.ic_two_fingers_rotate_ccw, "gesture"));
        allSetting.add(new SettingBean(this, R.string.pref_gesture_two_fingers_rotate_cw,
                R.string.pref_gesture_settings,
                "pref_gesture_two_fingers_rotate_cw",
                R.drawable.ic_two_fingers_rotate_cw, "gesture"));
        // The about entry and its children, including restart and backup actions, are all tagged
        // about, so every one of them opens the same screen.
        allSetting.add(
                new SettingBean(this, R.string.pref_common_about_title, 0,
                        "about",
                        R.drawable.ic_info, "launchersetting"));
        allSetting.add(
                new SettingBean(this, R.string.pref_common_terms_title, R.string.pref_common_about_title,
                        "pref_terms_of_service", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.pref_common_privacy_title,
                        R.string.pref_common_about_title,
                        "pref_privacy_policy", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.restart, R.string.pref_common_about_title,
                        "pref_restart_launcher", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.more_backup, R.string.pref_common_about_title,
                        "pref_more_backup", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.more_restore, R.string.pref_common_about_title,
                        "pref_more_restore", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.more_share_backup, R.string.pref_common_about_title,
                        "pref_more_share_backup", 0, "about"));
        allSetting.add(
                new SettingBean(this, R.string.rate_title, 0,
                        "pref_rate", R.drawable.ic_like, "launchersetting"));


        // result is still empty at this point, so the list starts blank until the user types.
        binding.searchRv.setAdapter(adapter);
        binding.searchRv.setLayoutManager(new LinearLayoutManager(activity));

        // Focus comes first so the keyboard targets the search field; SHOW_IMPLICIT only asks the
        // input method, which may decline to show it.
        binding.search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Value holder for one searchable entry; the fields default to empty strings, so a missing
     * summary reads as empty and hides the summary line.
     */
    static final class SettingBean {
        String title = "";
        String summary = "";
        String key = "";
        String fragment = "";
        int iconId = 0;

        public SettingBean(SearchFragment fragment, int titleId, int summaryId, String key,
                           int iconId,
                           String fragment1) {
            // Strings are resolved through the host activity, so beans can only be built while the
            // fragment is attached.
            Context context = fragment.getActivity();
            title = context.getResources().getString(titleId);
            // A summary id of 0 keeps the empty default, which the adapter treats as having no
            // summary.
            if (summaryId > 0) {
                summary = context.getResources().getString(summaryId);
            }
            this.key = key;
            this.iconId = iconId;
            this.fragment = fragment1;
        }
    }

    /**
     * Row views are looked up in onCreateViewHolder and stored here, so the constructor leaves
     * them null.
     */
    static final class SettingHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView summaryTv;
        TextView titleTv;

        public SettingHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Renders fragment.result and turns a tap into navigation to the screen named by the entry's
     * tag.
     */
    static final class Adapter extends RecyclerView.Adapter {
        final SearchFragment fragment;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SettingHolder settingHolder = (SettingHolder) holder;
            // The position indexes result directly, matching the count that getItemCount reports.
            SettingBean bean = fragment.result.get(position);
            settingHolder.titleTv.setText(bean.title);
            String summary = bean.summary;
            boolean isEmpty = TextUtils.isEmpty(summary);
            TextView summaryTv = settingHolder.summaryTv;
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous row's state; a summary X is shown as "X >".
            if (isEmpty) {
                summaryTv.setVisibility(View.GONE);
            } else {
                summaryTv.setVisibility(View.VISIBLE);
                summaryTv.setText(summary + " >");
            }
            ImageView iconIv = settingHolder.iconIv;
            // Clearing the image when iconId is 0 likewise stops a recycled row from showing
            // another entry's icon.
            if (bean.iconId > 0) {
                iconIv.setImageResource(bean.iconId);
            } else {
                iconIv.setImageDrawable(null);
            }
            // A fresh listener on each bind captures this row's bean, so a recycled holder always
            // navigates for the entry it currently shows.
            settingHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction ft =
                            fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    String f = bean.fragment;
                    // Open the settings screen that holds the selected preference
                    SettingPreFragment preFragment;
                    switch (f) {
                        case "drawer":
                            preFragment = new DrawerPreFragment();
                            break;
                        case "launchersetting":
                            preFragment = new LauncherSettingFragment();
                            break;
                        case "gesture":
                            preFragment = new GesturePreFragment();
                            break;
                        case "about":
                            preFragment = new AboutPreFragment();
                            break;
                        case "theme":
                            preFragment = new ThemePreFragment();
                            break;
                        case "desktop":
                            preFragment = new DesktopPreFragment();
                            break;
                        case "sidebar":
                            preFragment = new SidebarPreFragment();
                            break;
                        // An unknown tag yields null, and the tap then does nothing.
                        default:
                            preFragment = null;
                            break;
                    }
                    if (null != preFragment) {
                        // Adding to the back stack lets Back return to the search results.
                        ft.replace(R.id.content_frame, preFragment).addToBackStack(null).commit();
                        // commit() runs the transaction asynchronously, so the follow-up for the
                        // new screen is posted to this thread's queue rather than run inline. It
                        // receives this fragment, the new screen, the value 4 and the entry's key.
                        new Handler().post(
                                new DispatchRunnable(fragment, preFragment,
                                        4,
                                        bean.key));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows result, so an empty query shows no rows.
            return fragment.result.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the inflater set in onViewCreated; attaching to the parent is left to
            // RecyclerView, hence false.
            ViewGroup itemView =
                    (ViewGroup) fragment.inflater.inflate(R.layout.settings_search_item, parent,
                            false);
            SettingHolder holder = new SettingHolder(itemView);
            // The item layout must use the platform title, summary and icon ids, or these fields
            // stay null and onBindViewHolder throws on them.
            holder.titleTv = itemView.findViewById(android.R.id.title);
            holder.summaryTv = itemView.findViewById(android.R.id.summary);
            holder.iconIv = itemView.findViewById(android.R.id.icon);
            return holder;
        }

        public Adapter(SearchFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }

    /**
     * Looks up key on compat's screen and, when the list adapter can report a position for it,
     * scrolls there and schedules a HighlightRunnable built from the same arguments that
     * highlightAfterScroll takes. Without a usable position it uses the icon-swap fallback
     * instead.
     */
    public static void highlightPreference(SearchFragment fragment, PreferenceFragmentCompat compat,
                                           String key) {
        Preference preference = compat.findPreference(key);
        // A missing key is logged and nothing is highlighted.
        if (preference == null) {
            Log.e("doHighlight", "Preference not found on given screen");
            return;
        }

        RecyclerView listView = compat.getListView();
        RecyclerView.Adapter<?> adapter = listView.getAdapter();
        // Only adapters implementing PreferencePositionCallback can map a preference to a list
        // position; any other adapter goes straight to the fallback.
        if (adapter instanceof PreferenceGroup.PreferencePositionCallback) {
            int position =
                    ((PreferenceGroup.PreferencePositionCallback) adapter)
                            .getPreferenceAdapterPosition(preference);
            if (position != RecyclerView.NO_POSITION) {
                listView.scrollToPosition(position);
                // The 200 ms delay leaves time for the scroll to lay out the target row before it
                // is looked up.
                listView.postDelayed(new HighlightRunnable(fragment,
                        listView,
                        position,
                        compat,
                        preference), 200);
                return;
            }
        }
        highlightFallback(compat, preference);
    }

    /**
     * Flashes the row at position when it is laid out and its background is a RippleDrawable. A
     * null view holder (row off screen or not yet laid out) or any other background falls back to
     * the icon swap.
     */
    public static void highlightAfterScroll(SearchFragment fragment, RecyclerView listView,
                                            int position,
                                            PreferenceFragmentCompat compat,
                                            Preference preference) {
        RecyclerView.ViewHolder vh = listView.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            Drawable bg = vh.itemView.getBackground();
            if (bg instanceof RippleDrawable) {
                // Show the row as pressed to highlight it
                RippleDrawable ripple = (RippleDrawable) bg;
                Handler handler = new Handler();
                // Setting pressed together with enabled draws the ripple as if touched; a task
                // built from the ripple and 17 is posted to run one second later.
                ripple.setState(
                        new
                                int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
                handler.postDelayed(
                        new f(ripple, 17), 1000);
                return;
            }
        }
        highlightFallback(compat, preference);
    }

    // Temporarily replaces the preference icon with a tinted marker
    private static void highlightFallback(PreferenceFragmentCompat compat, Preference preference) {
        // Resolves the theme's primary text color for the tint; if the styled lookup finds no
        // value, the constant on the next lines is used instead.
        TypedValue typedValue = new TypedValue();
        compat.getActivity().getTheme().resolveAttribute(android.R.attr.textColorPrimary,
                typedValue, true);
        TypedArray a =
                compat.getActivity().obtainStyledAttributes(typedValue.data,
                        new int[] {android.R.attr.textColorPrimary});
        int defaultColorOnSurface = a.getColor(0, 0xff3f51b5);
        a.recycle();

        // The icon and the icon-space flag are captured before setIcon replaces them, so the
        // originals can be handed to RestoreIconRunnable.
        Drawable originalIcon = preference.getIcon();
        boolean iconSpaceReserved = preference.isIconSpaceReserved();
        Drawable highlightDrawable =
                AppCompatResources.getDrawable(compat.getContext(), R.drawable.ic_search_result);
        // SRC_IN paints the marker's whole shape in the resolved color.
        highlightDrawable.setColorFilter(defaultColorOnSurface, PorterDuff.Mode.SRC_IN);
        preference.setIcon(highlightDrawable);

        // Brings the row into view so the marker can be seen; one second later the original icon
        // and flag are passed to RestoreIconRunnable.
        compat.scrollToPreference(preference);
        new Handler().postDelayed(
                new RestoreIconRunnable(preference, originalIcon, iconSpaceReserved), 1000);
    }
}

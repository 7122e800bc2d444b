/*
 * Drives the notification badge settings list: a RecyclerView adapter whose rows come from
 * BadgeAppsItemHelper, which is built from a recommended app list and a common app list. Each
 * row's type, 1000 to 1005, picks the layout in onCreateViewHolder and the binding branch in
 * onBindViewHolder. A master switch, a common-apps header switch and one switch per app all read
 * or change the shared field switchEnable and the selected package list mSelectedPkgs.
 * setSelectedItem writes that list back as a semicolon-joined string on every change. While the
 * master state is off, app rows are drawn grayscale with disabled controls, and tapping them leads
 * to Security.showPrimeDialog and, if access is missing, the system notification access screen.
 * The master state counts as on only when its stored preference is true and the notification
 * listener service is enabled; updateData rereads both.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.task.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.guidepage.GuideEnableNotificationAccessActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.util.AppUtil;

public final class NotificationBadgeAdapter extends RecyclerView.Adapter {

    /**
     * Package names of apps chosen to show badges, loaded from SettingsProvider.getShowBadgeApps
     * in the constructor; setSelectedItem adds no duplicates to it.
     */
    private final ArrayList<String> mSelectedPkgs;
    private final ArrayList<AppInfo> mRecommendedApps;
    private final ArrayList<AppInfo> mCommonApps;

    /**
     * Hands out the adapter's own common-apps list instance, so changes made through it affect
     * what the type 1005 rows bind.
     */
    public static ArrayList<AppInfo> getCommonApps(NotificationBadgeAdapter adapter) {
        return adapter.mCommonApps;
    }
    private final Context mContext;
    private final BadgeAppsItemHelper badgeAppsItemHelper;
    /**
     * Whether the first switch-on has already preselected the recommended apps; it is persisted
     * under pref_badge_switch_master_button_clicked so the preselection happens once.
     */
    private boolean hasClicked;
    /**
     * Last state of the common-apps header switch, restored into that switch on every bind.
     */
    private boolean commonSwitchSate;
    /**
     * Checked state shown for the com.google.android.gm row, read from
     * pref_more_unread_gmail_count rather than from mSelectedPkgs.
     */
    private boolean mGmailCheck;
    private final ColorMatrixColorFilter colorMatrixColorFilter;
    /**
     * Effective master state; every row consults it to enable controls, colour icons and decide
     * whether clicks act.
     */
    private boolean switchEnable;

    public NotificationBadgeAdapter(Context context, ArrayList<AppInfo> recommendedApps, ArrayList<AppInfo> commonApps) {
        this.mContext = context;
        this.mRecommendedApps = recommendedApps;
        this.mCommonApps = commonApps;
        this.mSelectedPkgs = new ArrayList<>();
        // The helper turns both lists plus header rows into the positioned item list that
        // getItemCount, getItemViewType and onBindViewHolder all index.
        this.badgeAppsItemHelper = new BadgeAppsItemHelper(recommendedApps, commonApps);
        // Both conditions must hold, so a stored true still reads as off after notification access
        // has been revoked.
        this.switchEnable = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_badge_switch_master_button_state", false) && SettingsProvider.isNotificationListenerServiceEnabled(this.mContext);
        this.commonSwitchSate = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_badge_common_apps_state", false);
        this.hasClicked = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_badge_switch_master_button_clicked", false);
        PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_badge_first_turn_on_gmail", true);
        this.mGmailCheck = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_more_unread_gmail_count", false);
        // Grayscale filter for app icons while badges are switched off
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel into its gray value; one filter instance is shared by all
        // disabled icons.
        colorMatrix.setSaturation(0.0F);
        this.colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        String badgeApps = SettingsProvider.getShowBadgeApps(this.mContext);
        if (!TextUtils.isEmpty(badgeApps)) {
            // For a stored value such as a;b; the split yields a and b, because String.split drops
            // trailing empty strings, so the trailing separator written by setSelectedItem adds no
            // empty entry.
            String[] arr = badgeApps.split(";");

            for (String s : arr) {
                this.mSelectedPkgs.add(s);
            }
        }

    }

    /**
     * Static helper that takes the adapter only to reach its context for the failure toast.
     */
    public static void openNotificationAccessSettings(NotificationBadgeAdapter notificationBadgeAdapter, Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            Intent intent2 = new Intent(activity, GuideEnableNotificationAccessActivity.class);
            // startActivities stacks the intents in order, so the guide activity opens on top of
            // the system notification listener screen, which is shown once the guide closes.
            activity.startActivities(new Intent[]{intent, intent2});
        } catch (Exception e) {
            e.printStackTrace();
            // If either launch throws, a long toast is shown and the general system settings
            // screen is opened instead.
            ToastUtils.makeText(notificationBadgeAdapter.mContext, 2132017199, Toast.LENGTH_LONG).show();
            // Fall back to the general settings screen
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(268435456);
            activity.startActivity(intent);
        }
    }

    /**
     * Adds or removes one app's package in mSelectedPkgs, then rewrites the whole list to
     * pref_show_badge_app; items with no component name are ignored entirely.
     */
    private void setSelectedItem(boolean isSelected, AppInfo item) {
        if (item.componentName != null) {
            String badgeApp = item.componentName.getPackageName();
            ArrayList selectedPkgs = this.mSelectedPkgs;
            if (isSelected) {
                // The contains check keeps the list free of duplicates, so switching on an already
                // selected app changes nothing but still rewrites the preference.
                if (!selectedPkgs.contains(badgeApp)) {
                    selectedPkgs.add(badgeApp);
                }
            } else if (selectedPkgs.contains(badgeApp)) {
                // List.remove(Object) drops only the first matching entry.
                selectedPkgs.remove(badgeApp);
            }

            StringBuffer buffer = new StringBuffer();
            Iterator iterator = selectedPkgs.iterator();

            // Every entry is followed by a semicolon, so [a, b] becomes a;b; and an empty list
            // becomes an empty string, which the constructor's isEmpty check skips.
            while (iterator.hasNext()) {
                String app = (String) iterator.next();
                buffer.append(app);
                buffer.append(";");
            }

            String badgeAppStr = buffer.toString();

            try {
                // A failed write is only logged, which leaves the in-memory list ahead of the
                // stored one.
                PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(mContext), "pref_show_badge_app", badgeAppStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Inflates one layout per row type: 1000 is the master switch, 1001 the setting row, 1002 the
     * recommended header and 1003 the common header, while 1004 and 1005 share one app item
     * layout. Both header switches are looked up here once; their listeners are attached later in
     * onBindViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        Context context = this.mContext;
        View view;
        switch (viewType) {
            case 1000:
                view = LayoutInflater.from(context).inflate(2131624070, parent, false);
                SwitchMasterViewHolder switchMasterHolder = new SwitchMasterViewHolder(view);
                holder = switchMasterHolder;
                switchMasterHolder.masterSwitch = view.findViewById(R.id.checkbox);
                ImageView prime = view.findViewById(2131428166);
                // The prime marker next to the master switch is hidden for users that AppUtil
                // reports as prime.
                if (AppUtil.isPrimeUser(this.mContext)) {
                    prime.setVisibility(View.GONE);
                } else {
                    prime.setVisibility(View.VISIBLE);
                }
                break;
            case 1001:
                view = LayoutInflater.from(context).inflate(2131624072, parent, false);
                holder = new SettingViewHolder(view);
                break;
            case 1002:
                view = LayoutInflater.from(context).inflate(2131624071, parent, false);
                holder = new RecommendedHeaderViewHolder(view);
                break;
            case 1003:
                view = LayoutInflater.from(context).inflate(2131624068, parent, false);
                CommonHeaderViewHolder commonHolder = new CommonHeaderViewHolder(view);
                holder = commonHolder;
                commonHolder.commonSwitch = view.findViewById(R.id.checkbox);
                break;
            case 1004:
                view = LayoutInflater.from(context).inflate(2131624067, parent, false);
                holder = new AppsItemViewHolder(view);
                break;
            case 1005:
                view = LayoutInflater.from(context).inflate(2131624067, parent, false);
                holder = new AppsItemViewHolder(view);
                break;
            default:
        }

        return holder;
    }

    /**
     * Binds by the type stored in the helper's item list rather than by the holder's class; types
     * 1001 and 1002 need no per-position data.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BadgeAppsItemHelper.BadgeAppsItemInfo itemInfo = this.badgeAppsItemHelper.getItemInfo().get(position);
        int type = itemInfo.getType();
        switch (type) {
            case 1000:
                SwitchMasterViewHolder switchMasterViewHolder = (SwitchMasterViewHolder) holder;
                // Detaching the listener first keeps setChecked from firing a callback left by an
                // earlier binding and changing state.
                switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(null);
                boolean isMasterSwitchOn = this.switchEnable;
                switchMasterViewHolder.masterSwitch.setChecked(isMasterSwitchOn);
                switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Turning the switch off skips all checks; turning it on first goes
                        // through the permission gate below.
                        if (isChecked) {
                            if (mContext instanceof NotificationBadgeActivity) {
                                // Inside NotificationBadgeActivity the permission check runs only
                                // when Security.showPrimeDialog returns true.
                                if (Security.showPrimeDialog((NotificationBadgeActivity) mContext)) {
                                    if (!SettingsProvider.isNotificationListenerServiceEnabled(mContext)) {
                                        openNotificationAccessSettings(NotificationBadgeAdapter.this, (Activity) mContext);
                                        // Records that the user was sent to grant notification
                                        // access.
                                        NotificationBadgeActivity.onRequirePermission = true;

                                        // The switch is forced back off with its listener
                                        // detached, and then this same listener is reattached, so
                                        // the reset does not re-enter this method.
                                        switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(null);
                                        switchMasterViewHolder.masterSwitch.setChecked(false);
                                        switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(this);
                                        return;
                                    }
                                }
                            } else if (!SettingsProvider.isNotificationListenerServiceEnabled(mContext)) {
                                openNotificationAccessSettings(NotificationBadgeAdapter.this, (Activity) mContext);
                                NotificationBadgeActivity.onRequirePermission = true;

                                switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(null);
                                switchMasterViewHolder.masterSwitch.setChecked(false);
                                switchMasterViewHolder.masterSwitch.setOnCheckedChangeListener(this);
                                return;
                            }
                        }

                        // Reached when switching off, or when switching on has passed the checks
                        // above.
                        switchEnable = isChecked;
                        PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_badge_switch_master_button_state", isChecked);
                        // On the first switch-on, every recommended app except
                        // com.google.android.gm is selected; that package is left to its own
                        // preference.
                        if (!hasClicked && isChecked) {
                            for (int index = 0; index < mRecommendedApps.size(); ++index) {
                                AppInfo item = NotificationBadgeAdapter.this.mRecommendedApps.get(index);
                                if (item.componentName != null && !item.componentName.getPackageName().equals("com.google.android.gm")) {
                                    setSelectedItem(true, item);
                                }
                            }

                            hasClicked = true;
                            PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_badge_switch_master_button_clicked", true);
                        }

                        // Rebinds the rows after the master switch so their enabled state and icon
                        // colour follow switchEnable; with 10 rows and the master at position 0,
                        // rows 1 to 9 are refreshed.
                        NotificationBadgeAdapter.this.notifyItemRangeChanged(position + 1, NotificationBadgeAdapter.this.getItemCount() - 1);
                    }
                });
                // This is the same value set above, so CompoundButton does not call the new
                // listener here.
                switchMasterViewHolder.masterSwitch.setChecked(this.switchEnable);
                break;
            case 1001:
                break;
            case 1002:
                break;
            case 1003:
                CommonHeaderViewHolder commonHeaderViewHolder = (CommonHeaderViewHolder) holder;
                // The header switch is usable only while badges are on.
                if (this.switchEnable) {
                    commonHeaderViewHolder.commonSwitch.setEnabled(true);
                } else {
                    commonHeaderViewHolder.commonSwitch.setEnabled(false);
                }

                commonHeaderViewHolder.commonSwitch.setChecked(commonSwitchSate);
                commonHeaderViewHolder.commonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Changes that arrive while the master state is off are ignored, so
                        // commonSwitchSate and the preference stay as they were.
                        if (switchEnable) {
                            commonSwitchSate = isChecked;
                            PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_badge_common_apps_state", isChecked);

                            // Applies the header state to every common app; each call rewrites the
                            // preference, so n apps mean n writes.
                            for (int i = 0; i < mCommonApps.size(); ++i) {
                                AppInfo item = NotificationBadgeAdapter.this.mCommonApps.get(i);
                                setSelectedItem(isChecked, item);
                            }

                            // The rebind is posted to the switch's message queue rather than run
                            // inside the check-change callback, and this row's position is passed
                            // to ItemRangeChangedTask.
                            compoundButton.post(new ItemRangeChangedTask(NotificationBadgeAdapter.this, position));
                        }

                    }
                });
                break;
            case 1004:
            case 1005:
                // Both app row types share one holder and differ only in which list supplies the
                // data.
                AppsItemViewHolder appsHolder = (AppsItemViewHolder) holder;
                // Disabled rows get gray text and the grayscale filter, and enabled rows clear it;
                // both branches are needed because holders are reused between positions.
                if (this.switchEnable) {
                    appsHolder.ivIcon.setColorFilter(null);
                    appsHolder.tvApp.setEnabled(true);
                } else {
                    appsHolder.tvApp.setEnabled(false);
                    ImageView icon = appsHolder.ivIcon;
                    ColorMatrixColorFilter filter = this.colorMatrixColorFilter;
                    icon.setColorFilter(filter);
                }

                appsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With badges on, a tap anywhere on the row flips the row's switch, which
                        // in turn runs that switch's listener.
                        if (switchEnable) {
                            SwitchCompat switchCompat = appsHolder.appsItemSwitch;
                            switchCompat.setChecked(!appsHolder.appsItemSwitch.isChecked());
                        } else {
                            // With badges off, a tap runs the same gate as the master switch, but
                            // the row's switch is left unchanged.
                            if (Security.showPrimeDialog((NotificationBadgeActivity) mContext)) {
                                if (!SettingsProvider.isNotificationListenerServiceEnabled(mContext)) {
                                    openNotificationAccessSettings(NotificationBadgeAdapter.this, (Activity) mContext);
                                    NotificationBadgeActivity.onRequirePermission = true;
                                }

                            }
                        }

                    }
                });
                // The section position is the index inside the chosen list, so the third
                // recommended app has type 1004 and section position 2.
                int sectionPosition = itemInfo.getSectionPosition();
                ArrayList<AppInfo> apps = type == 1004 ? this.mRecommendedApps : this.mCommonApps;
                AppInfo appInfo = apps.get(sectionPosition);
                CharSequence title = appInfo.title;
                appsHolder.tvApp.setText(title);
                Bitmap iconBitmap = appInfo.iconBitmap;
                // A null or recycled bitmap leaves whatever image the reused view already showed.
                if (iconBitmap != null && !iconBitmap.isRecycled()) {
                    appsHolder.ivIcon.setImageBitmap(appInfo.iconBitmap);
                }

                // The listener is cleared before setChecked so that restoring the stored state
                // does not count as a user toggle.
                appsHolder.appsItemSwitch.setOnCheckedChangeListener(null);
                SwitchCompat appsItemSwitch = appsHolder.appsItemSwitch;
                if (appInfo.componentName != null) {
                    boolean selected;
                    if (appInfo.componentName.getPackageName().equals("com.google.android.gm")) {
                        selected = this.mGmailCheck;
                        appsItemSwitch.setChecked(selected);
                    } else {
                        String badgeApp = appInfo.componentName.getPackageName();
                        ArrayList selectedPkgs = this.mSelectedPkgs;
                        // Selected means the package is in mSelectedPkgs; with an empty list,
                        // every switch of this kind shows off.
                        selected = selectedPkgs != null && !selectedPkgs.isEmpty() && selectedPkgs.contains(badgeApp);
                        appsItemSwitch.setChecked(selected);
                    }
                }

                // Listeners are attached only while badges are on; otherwise the switch is
                // disabled and gets no listener.
                if (this.switchEnable) {
                    appsItemSwitch.setEnabled(true);
                    if (appInfo.componentName != null) {
                        // Gmail uses its own unread-count setting instead of the badge app list
                        if (appInfo.componentName.getPackageName().equals("com.google.android.gm")) {
                            appsItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    Context context = mContext;
                                    if (isChecked) {
                                        // Switching on hands off to the launcher settings screen
                                        // rather than setting a flag here; mGmailCheck is
                                        // refreshed only by updateData.
                                        SettingsActivity.startLauncherSetting(context);
                                    } else {
                                        // Switching off clears every entry in the gmail_pref_name
                                        // preferences and stores false for the unread count
                                        // option.
                                        SharedPreferences global = context.getSharedPreferences("gmail_pref_name", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = global.edit();
                                        edit.clear();
                                        edit.apply();
                                        PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getDefaultPrefsName(context), "pref_more_unread_gmail_count", false);
                                    }

                                }
                            });
                            // Leaves the switch statement so the generic listener below is not
                            // attached over this one.
                            break;
                        }

                        appsItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                // Every toggle updates and persists the selection for this app's
                                // package immediately.
                                setSelectedItem(isChecked, appInfo);
                            }
                        });
                    }
                    break;
                } else {
                    appsItemSwitch.setEnabled(false);
                }
                break;
            default:
        }

    }

    @Override
    public int getItemViewType(int position) {
        return this.badgeAppsItemHelper.getItemInfo().get(position).getType();
    }

    @Override
    public int getItemCount() {
        return this.badgeAppsItemHelper.getItemInfo().size();
    }

    /**
     * Turns the master state on without the switch's permission checks and performs the same
     * one-time recommended preselection; rows are not rebound by this call.
     */
    public void setMasterSwitchCheck() {
        this.switchEnable = true;
        PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_badge_switch_master_button_state", true);
        if (!this.hasClicked) {

            for (int i = 0; i < this.mRecommendedApps.size(); ++i) {
                AppInfo item = this.mRecommendedApps.get(i);
                if (item.componentName != null && !item.componentName.getPackageName().equals("com.google.android.gm")) {
                    this.setSelectedItem(true, item);
                }
            }

            this.hasClicked = true;
            PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext), "pref_badge_switch_master_button_clicked", true);
        }

    }

    /**
     * Rereads the master and com.google.android.gm states from preferences and rebinds every row;
     * the master state again also requires the listener service to be enabled.
     */
    public void updateData() {
        this.switchEnable = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_badge_switch_master_button_state", false) && SettingsProvider.isNotificationListenerServiceEnabled(this.mContext);
        this.mGmailCheck = PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref_more_unread_gmail_count", false);
        this.notifyDataSetChanged();
    }


    /**
     * Holder for both app row types; the switch, icon and label are looked up once, when the
     * holder is created.
     */
    static final class AppsItemViewHolder extends ViewHolder {
        final SwitchCompat appsItemSwitch;
        final ImageView ivIcon;
        final TextView tvApp;

        public AppsItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.appsItemSwitch = itemView.findViewById(R.id.checkbox);
            this.ivIcon = itemView.findViewById(2131428157);
            this.tvApp = itemView.findViewById(2131429137);
        }
    }

    /**
     * The switch is filled in by onCreateViewHolder rather than by the constructor.
     */
    static final class CommonHeaderViewHolder extends ViewHolder {
        SwitchCompat commonSwitch;

        public CommonHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, non-static class; its row click is handled by BadgeAppListAdapter$3, created with
     * this holder and the value 2.
     */
    final class SettingViewHolder extends ViewHolder {
        public SettingViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new BadgeAppListAdapter$3(this, 2));
        }
    }

    static final class RecommendedHeaderViewHolder extends ViewHolder {
        public RecommendedHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * As with the common header, its switch is assigned in onCreateViewHolder.
     */
    static final class SwitchMasterViewHolder extends ViewHolder {
        SwitchCompat masterSwitch;

        public SwitchMasterViewHolder(View itemView) {
            super(itemView);
        }
    }


}

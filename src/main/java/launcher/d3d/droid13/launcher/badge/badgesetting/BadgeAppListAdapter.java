package launcher.d3d.droid13.launcher.badge.badgesetting;

import app.task.PrefsHelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;


import java.util.ArrayList;
import java.util.List;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * Lists apps with a checkbox that turns badges on or off per package. When isMoreApps is false,
 * one extra trailing row at position mApps.size() leads to the more-apps screen.
 */
public final class BadgeAppListAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final List<AppInfo> mApps;
    private final boolean isMoreApps;
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();

    /**
     * Selection is restored from a ";"-separated list. "a.b;c.d;" gives [a.b, c.d] because split
     * drops the trailing empty entry. A null or empty string leaves the selection empty.
     */
    public BadgeAppListAdapter(Context context, ArrayList arrayList, boolean isMoreApps) {
        mContext = context;
        this.isMoreApps = isMoreApps;
        mApps = arrayList;
        String showBadgeApps = SettingsProvider.getShowBadgeApps(context);
        if (!TextUtils.isEmpty(showBadgeApps)) {
            String[] split = showBadgeApps.split(";");
            for (int i = 0; i < split.length; i++) {
                mSelectedPkgs.add(split[i]);
            }
        }
    }

    public static Context getContext(BadgeAppListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Failures to start the system screen are only logged.
     */
    public static void openNotificationListenerSettings(BadgeAppListAdapter adapter, Activity myActivity) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection is keyed by package name, so entries that share a package toggle together. Entries
     * without a componentName are ignored.
     */
    public static void updateSelectedApp(BadgeAppListAdapter adapter, boolean z, AppInfo info) {
        ComponentName componentName = info.componentName;
        if (componentName == null) {
            return;
        }
        String packageName = info.componentName.getPackageName();
        ArrayList<String> selectedPkgs = adapter.mSelectedPkgs;
        if (z) {
            if (!selectedPkgs.contains(packageName)) {
                selectedPkgs.add(packageName);
            }
        } else if (selectedPkgs.contains(packageName)) {
            selectedPkgs.remove(packageName);
        }
        // Stored form has each package followed by ";", so [a, b] becomes "a;b;". This matches
        // the split in the constructor.
        StringBuffer stringBuffer = new StringBuffer();
        for (String thisTime : selectedPkgs) {
            stringBuffer.append(thisTime).append(";");
        }
        String value = stringBuffer.toString();
        try {
            // Write errors are only logged, and the in-memory selection keeps the change.
            PrefsHelper.getInstance(adapter.mContext).putString(PrefsHelper.getDefaultPrefsName(adapter.mContext), "pref_show_badge_app", value);
        } catch (Exception s) {
            s.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckBox mCheckBox;
        BadgeAppListAdapter$BadgeAppViewHolder mHolder = (BadgeAppListAdapter$BadgeAppViewHolder) holder;
        AppInfo info;
        CompoundButton.OnCheckedChangeListener listener;
        String pkgName;
        if (isMoreApps) {
            info = mApps.get(position);
            // A row tap is forwarded to the checkbox, so its checked listener records the change.
            mHolder.itemView.setOnClickListener(new BadgeAppListAdapter$1(mHolder, 0));
            mCheckBox = mHolder.mCheckBox;
            mCheckBox.setVisibility(View.VISIBLE);
            mHolder.mToMoreIcon.setVisibility(View.GONE);
            mHolder.mPrimeIcon.setVisibility(View.GONE);
            Bitmap bitmap = info.iconBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                mHolder.mAppIcon.setImageBitmap(info.iconBitmap);
            }
            mHolder.mAppName.setText(info.title);
            // The listener is cleared before setChecked so that rebinding a recycled holder does
            // not fire the previous row's listener and rewrite the saved selection.
            mCheckBox.setOnCheckedChangeListener(null);
            if (info.componentName != null) {
                pkgName = info.componentName.getPackageName();
                ArrayList<String> selectedPkgs = mSelectedPkgs;
                boolean isSelected = false;
                if (selectedPkgs != null && !selectedPkgs.isEmpty() && selectedPkgs.contains(pkgName)) {
                    isSelected = true;
                }
                mCheckBox.setChecked(isSelected);
            }
            listener = new BadgeAppListAdapter$2(this, info, 0);
        } else {
            // This is the extra row added by getItemCount. It returns early because the row has no
            // AppInfo and no checkbox.
            if (position == mApps.size()) {
                if (!Utilities.ATLEAST_JB_MR2) {
                    mHolder.itemView.setVisibility(View.GONE);
                }
                mHolder.mAppIcon.setImageResource(2131231873);
                mHolder.mAppName.setText(2132018623);
                mHolder.mCheckBox.setVisibility(View.GONE);
                mHolder.mToMoreIcon.setVisibility(View.VISIBLE);
                if (!AppUtil.isPrimeUser(mContext)) {
                    mHolder.mPrimeIcon.setVisibility(View.VISIBLE);
                }
                mHolder.itemView.setOnClickListener(new BadgeAppListAdapter$3(this, 0));
                return;
            }

            info = mApps.get(position);
            mHolder.itemView.setOnClickListener(new BadgeAppListAdapter$4(mHolder));
            mCheckBox = mHolder.mCheckBox;
            mCheckBox.setVisibility(View.VISIBLE);
            mHolder.mToMoreIcon.setVisibility(View.GONE);
            ImageView primeIcon = mHolder.mPrimeIcon;
            primeIcon.setVisibility(View.GONE);
            Bitmap bitmap = info.iconBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                mHolder.mAppIcon.setImageBitmap(info.iconBitmap);
            }
            mHolder.mAppName.setText(info.title);
            mCheckBox.setOnCheckedChangeListener(null);
            if (info.componentName != null) {
                // This one package gets no checkbox. A row tap goes through BadgeAppListAdapter$1
                // mode 1 instead of toggling.
                if (TextUtils.equals("com.google.android.gm", info.componentName.getPackageName())) {
                    if (!AppUtil.isPrimeUser(mContext)) {
                        primeIcon.setVisibility(View.VISIBLE);
                    }
                    mCheckBox.setVisibility(View.GONE);
                    mHolder.itemView.setOnClickListener(new BadgeAppListAdapter$1(this, 1));
                } else {
                    pkgName = info.componentName.getPackageName();
                    ArrayList<String> selectedPkgs = mSelectedPkgs;
                    boolean isSelected = false;
                    if (selectedPkgs != null && !selectedPkgs.isEmpty() && selectedPkgs.contains(pkgName)) {
                        isSelected = true;
                    }
                    mCheckBox.setChecked(isSelected);
                }
            }
            listener = new BadgeAppListAdapter$2(this, info, 1);
        }

        mCheckBox.setOnCheckedChangeListener(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(2131624069, parent, false);
        BadgeAppListAdapter$BadgeAppViewHolder viewHolder = new BadgeAppListAdapter$BadgeAppViewHolder(inflate);
        viewHolder.mAppIcon = inflate.findViewById(R.id.iv_app_icon);
        viewHolder.mAppName = inflate.findViewById(R.id.tv_app_name);
        viewHolder.mToMoreIcon = inflate.findViewById(R.id.more_apps);
        viewHolder.mCheckBox = inflate.findViewById(R.id.check_box);
        inflate.findViewById(R.id.line);
        viewHolder.mPrimeIcon = inflate.findViewById(R.id.prime_img);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // There is one row more than apps outside more-apps mode, for the link row. For example, 5
        // apps give 6 rows.
        return isMoreApps ? mApps.size() : mApps.size() + 1;
    }
}

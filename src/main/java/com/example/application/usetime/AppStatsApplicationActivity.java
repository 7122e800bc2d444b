/*
 * onResume checks usage access each time the screen returns, so coming back from the settings
 * after granting access shows the data without a restart. With access, loadUsage queries every
 * package's foreground time since local midnight. showUsage then copies that list into usages,
 * sums it for the total text and the ring, and binds it to the list view. Without access, a dialog
 * is shown instead; it is built once and reused.
 */
package com.example.application.usetime;

import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.store.ActionClickListener;
import app.store.DialogClickListener;
import com.example.application.usetime.View.AnnularView;
import launcher.d3d.droid13.launcher.R;

/**
 * Today's screen time: the total (the ring shows its share of the day) and each app's time in
 * the foreground, longest first. Without usage access it asks for it (DialogClickListener's
 * default kind opens PermissionHelperActivity).
 */
public class AppStatsApplicationActivity extends BaseActivity {
    /** One app's time in the foreground today. */
    public static final class AppUsage {
        public final String packageName;
        public final String label;
        public final long foregroundMs;

        public AppUsage(String packageName, String label, long foregroundMs) {
            this.packageName = packageName;
            this.label = label;
            this.foregroundMs = foregroundMs;
        }
    }

    /**
     * The list the adapter shows; showUsage replaces its contents.
     */
    public final ArrayList<AppUsage> usages = new ArrayList<>();
    public AnnularView annularView;
    public TextView totalView;
    public ListView listView;
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_stats);
        findViewById(R.id.usage_back).setOnClickListener(new ActionClickListener(this, 8));
        annularView = findViewById(R.id.usage_ring);
        totalView = findViewById(R.id.usage_total);
        listView = findViewById(R.id.usage_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PermissionHelperActivity.b(this)) {
            if (permissionDialog == null) {
                permissionDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.usage_permission_message)
                        .setPositiveButton(R.string.usage_grant, new DialogClickListener(this, 4))
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();
            }
            permissionDialog.show();
            return;
        }
        showUsage(loadUsage(this));
    }

    /** The apps used today (from midnight), longest first. */
    public static List<AppUsage> loadUsage(Context context) {
        ArrayList<AppUsage> result = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the usage service the result is an empty list.
        if (manager == null) {
            return result;
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Aggregated stats are keyed by package name, one entry per package, covering midnight up
        // to now.
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(midnight.getTimeInMillis(), System.currentTimeMillis());
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, UsageStats> entry : stats.entrySet()) {
            long time = entry.getValue().getTotalTimeInForeground();
            // Packages with no foreground time in the range are left out.
            if (time <= 0) {
                continue;
            }
            String label = entry.getKey();
            try {
                ApplicationInfo info = pm.getApplicationInfo(entry.getKey(), 0);
                // The label defaults to the package name and is replaced only when the package is
                // still installed.
                label = String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException ignored) {
                // Uninstalled since: show the package name.
            }
            result.add(new AppUsage(entry.getKey(), label, time));
        }
        Collections.sort(result, (a, b) -> Long.compare(b.foregroundMs, a.foregroundMs));
        return result;
    }

    public static String formatDuration(Context context, long ms) {
        // Time is counted in whole minutes, truncated, then split into hours and the rest:
        // 5,430,000 ms is 90 minutes, passed as 1 and 30.
        long minutes = ms / 60000;
        return context.getString(R.string.usage_duration, minutes / 60, minutes % 60);
    }

    public void showUsage(List<AppUsage> list) {
        // Cleared and refilled in place, since the adapter built below wraps this same list.
        usages.clear();
        usages.addAll(list);
        long total = 0;
        for (AppUsage usage : list) {
            total += usage.foregroundMs;
        }
        totalView.setText(formatDuration(this, total));
        // The ring's percentage is the total's share of 86,400,000 ms: 6 hours, or 21,600,000 ms,
        // gives 25, and integer division makes 1 hour give 4 rather than 4.17.
        annularView.start((int) (total * 100 / (24L * 3600 * 1000)), formatDuration(this, total));
        listView.setAdapter(new ArrayAdapter<AppUsage>(this, R.layout.item_app_usage, R.id.usage_app_label, usages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses or inflates the row and sets the label view to the item's
                // toString; both text views are then overwritten from the AppUsage.
                View view = super.getView(position, convertView, parent);
                AppUsage usage = getItem(position);
                ((TextView) view.findViewById(R.id.usage_app_label)).setText(usage.label);
                ((TextView) view.findViewById(R.id.usage_app_time)).setText(formatDuration(getContext(), usage.foregroundMs));
                return view;
            }
        });
    }
}

/*
 * Lets the user tick apps from every launcher activity on the device and returns the ticks to the
 * caller. onCreate resolves launcher activities and sorts them by display name. It skips this
 * app's own package and any filtered package, then fills mApps and the adapter's labels in the
 * same order. Row i of the list therefore always stands for mApps.get(i). Rows named in the
 * incoming selection string are pre-ticked, the select-all checkbox ticks or clears every row, and
 * the done button builds the result in the format chosen by the mode flag and finishes.
 */
package launcher.d3d.droid13.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks apps from the installed launcher apps. Started with bound_selected_pkg ("a;b;") it
 * answers the chosen packages as a string list under intent_key_apps; started through
 * startActivityForComponentNameResult it answers the chosen components, flattened and each
 * followed by ";", as one string under intent_key_apps. Packages in the filter are not offered.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    /**
     * Only whether this extra is present matters for the mode; an empty string still switches the
     * screen to component answers.
     */
    private static final String EXTRA_SELECTED_COMPONENTS = "bound_selected_components";
    private static final String EXTRA_FILTER = "bound_filter_pkg";

    /**
     * Parallel to the adapter's labels: index i here is list position i, which finishWithResult
     * relies on.
     */
    private final ArrayList<ComponentName> mApps = new ArrayList<>();
    private ListView mList;
    private CheckBox mSelectAll;
    /**
     * Fixed in onCreate; it chooses both the key used to pre-tick rows and the shape of the
     * result.
     */
    private boolean mAnswerComponents;

    public static void startActivityForComponentNameResult(Activity activity,
            ArrayList<ComponentName> selected, String filter, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        // Each entry ends in ';', e.g. "a/.X;b/.Y;", so the ";key;" search in onCreate matches
        // whole entries only; a null list still yields "" and so component mode.
        StringBuilder sb = new StringBuilder();
        if (selected != null) {
            for (ComponentName cn : selected) {
                sb.append(cn.flattenToString()).append(';');
            }
        }
        intent.putExtra(EXTRA_SELECTED_COMPONENTS, sb.toString());
        intent.putExtra(EXTRA_FILTER, filter);
        intent.putExtra("bound_activity_title", title);
        intent.putExtra("bound_request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null until onCreate has looked the checkbox up.
     */
    public static CheckBox getCheckBox(ChoseAppsActivity activity) {
        return activity.mSelectAll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_apps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("bound_activity_title");
        if (title != null) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        mAnswerComponents = getIntent().hasExtra(EXTRA_SELECTED_COMPONENTS);
        String filter = getIntent().getStringExtra(EXTRA_FILTER);

        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        ArrayList<String> labels = new ArrayList<>();
        // Sorting before the loop keeps mApps and labels in the same display-name order.
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // Prefixing ";" lets the first entry match too: filter "a.b;c.d;" becomes ";a.b;c.d;",
            // which contains ";c.d;" but not ";d;". Each entry must end in ';' to match.
            if (pkg.equals(getPackageName())
                    || (filter != null && (";" + filter).contains(";" + pkg + ";"))) {
                continue;
            }
            // A package with several launcher activities gets one row per activity.
            mApps.add(new ComponentName(pkg, info.activityInfo.name));
            labels.add(info.loadLabel(pm).toString());
        }

        mList = findViewById(R.id.chose_apps_list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mList.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_multiple_choice, labels));
        String selected = mAnswerComponents
                ? getIntent().getStringExtra(EXTRA_SELECTED_COMPONENTS)
                : getIntent().getStringExtra("bound_selected_pkg");
        if (!TextUtils.isEmpty(selected)) {
            for (int i = 0; i < mApps.size(); i++) {
                String key = mAnswerComponents ? mApps.get(i).flattenToString()
                        : mApps.get(i).getPackageName();
                // In package mode every row of a listed package is ticked, since all its
                // activities share the key.
                if ((";" + selected).contains(";" + key + ";")) {
                    mList.setItemChecked(i, true);
                }
            }
        }

        mSelectAll = findViewById(R.id.chose_apps_select_all_checkbox);
        findViewById(R.id.chose_apps_select_all).setOnClickListener(new Workspace$7(this, 1));
        // Checking or unchecking the box sets every row to that state at once.
        mSelectAll.setOnCheckedChangeListener((button, checked) -> {
            for (int i = 0; i < mApps.size(); i++) {
                mList.setItemChecked(i, checked);
            }
        });
        findViewById(R.id.chose_apps_done).setOnClickListener(v -> finishWithResult());
    }

    private void finishWithResult() {
        // get(i) is false for rows never ticked.
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        Intent data = new Intent();
        if (mAnswerComponents) {
            StringBuilder sb = new StringBuilder();
            // With nothing ticked the answer is the empty string.
            for (int i = 0; i < mApps.size(); i++) {
                if (checked.get(i)) {
                    sb.append(mApps.get(i).flattenToString()).append(';');
                }
            }
            data.putExtra("intent_key_apps", sb.toString());
        } else {
            // Package mode drops repeats, so a package with several ticked activities appears
            // once.
            ArrayList<String> pkgs = new ArrayList<>();
            for (int i = 0; i < mApps.size(); i++) {
                String pkg = mApps.get(i).getPackageName();
                if (checked.get(i) && !pkgs.contains(pkg)) {
                    pkgs.add(pkg);
                }
            }
            data.putStringArrayListExtra("intent_key_apps", pkgs);
        }
        // RESULT_OK is sent even when nothing is ticked.
        setResult(RESULT_OK, data);
        finish();
    }
}

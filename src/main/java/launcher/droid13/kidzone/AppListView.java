/*
 * Shows the kid zone's chosen apps in a grid and handles taps on it. initView inflates the layout
 * and wires an ItemListAdapter that shares this view's items list, so code that refills items, as
 * KidZoneActivity.onResume does, only has to call notifyDataSetChanged. A tap on the position just
 * past the last item leads to launcher settings, directly when no unlock pattern is stored and
 * behind a pattern dialog otherwise. A tap on an app launches it only while
 * KidZoneActivity.timerRunning is true, then announces the game start by broadcast.
 */
package launcher.droid13.kidzone;

import app.theme.support.ResourceBinder;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import store.ActionCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.feedback.ItemListAdapter;

import java.util.ArrayList;

import app.settings.AppInfo2;
import app.settings.LockPatternContainer;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.util.Themes;

import app.util.ToastUtils;

public class AppListView extends LinearLayout implements AdapterView.OnItemClickListener {
    public ItemListAdapter adapter;
    public Context context;
    public GridView gridView;
    /**
     * The adapter holds this same list object, so refilling must clear and add to it rather than
     * assign a new list, or the grid keeps showing the old one.
     */
    public ArrayList items;
    /**
     * Filled from outside by KidZoneActivity.onResume from the Kids_Zone preference.
     * selectedComponents keeps the parsed component names in their stored order.
     */
    public String selectedApps;
    public ArrayList selectedComponents;

    public AppListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        PrefsHelper.getInstance(context);
        PrefsHelper.getDefaultPrefsName(this.context);
        ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.child_list_view, this);
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.items = new ArrayList<>();
        Context viewContext = this.context;
        // The adapter's fields are set directly. Its items field is the same list object as
        // this.items.
        ItemListAdapter listAdapter = new ItemListAdapter(1);
        listAdapter.context = viewContext;
        listAdapter.items = this.items;
        listAdapter.inflater = (LayoutInflater) viewContext.getSystemService("layout_inflater");
        this.adapter = listAdapter;
        GridView grid = this.gridView;
        // The adapter and click listener are attached only when the inflated layout contains the
        // gridView id.
        if (grid != null) {
            grid.setAdapter(listAdapter);
            this.gridView.setOnItemClickListener(this);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cell after the last app opens the launcher settings
        if (position == this.items.size()) {
            String string = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
            // An empty stored pattern means there is nothing to unlock, so settings open at once.
            // The equals("") test repeats isEmpty.
            if (string.isEmpty() || string.equals("")) {
                SettingsActivity.startLauncherSetting(this.context, Boolean.FALSE);
                return;
            }
            ActionCallback callback = new ActionCallback(this, 20);
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(getContext(), Themes.getMaterialDialogTheme(getContext()));
            LockPatternContainer lockPatternContainer = new LockPatternContainer(getContext());
            materialAlertDialogBuilder.setView(lockPatternContainer);
            AlertDialog dialog = materialAlertDialogBuilder.show();
            // The listener is attached after show() and receives both the callback and the dialog
            // it belongs to.
            lockPatternContainer.listener = new ResourceBinder(12, callback, dialog);
        } else if (KidZoneActivity.timerRunning) {
            KidZoneActivity.launchingGame = true;
            AppInfo2 appInfo2 = (AppInfo2) this.items.get(position);
            Context launchContext = this.context;
            String str = appInfo2.packageName;
            Intent launchIntentForPackage = launchContext.getPackageManager().getLaunchIntentForPackage(str);
            // A package with no launch intent is skipped without notice, but the game-begin
            // broadcast below is still sent.
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                launchIntentForPackage.setFlags(270532608);
                launchContext.startActivity(launchIntentForPackage);
            }
            // The broadcast is limited to the launcher package. KidZoneService registers a
            // receiver for this action.
            this.context.sendBroadcast(new Intent("launcher.d3d.droid13.launcher.kidszone.ACTION_GAME_BEGINE").putExtra("extra_game_package", appInfo2.packageName).setPackage("launcher.d3d.droid13.launcher"));
        } else {
            ToastUtils.makeToast(this.context, 0, "Please start").show();
        }
    }

    public AppListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }
}

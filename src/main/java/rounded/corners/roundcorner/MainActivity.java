/*
 * Binds the switch, the radius seek bar and the corner-choice button to the default preferences
 * that CornerView and CornerService read. Each saved change then goes through ServiceState, which
 * starts CornerService so that it reloads or stops. Checking the switch without overlay permission
 * turns it back off and opens a dialog whose OK is handled by PermissionClickListener. The corner
 * choice is edited as a comma-separated string of four booleans.
 */
package rounded.corners.roundcorner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.corners.PermissionClickListener;
import app.corners.RadiusOptionAdapter;
import app.corners.SaveSelectionClickListener;
import app.corners.RadiusSeekBarListener;
import app.holder.ContextHolder;
import launcher.d3d.droid13.launcher.R;

/**
 * The rounded screen corners: a switch, the radius and the choice of corners. Turning the corners
 * on first asks for the permission to draw over other apps.
 */
public class MainActivity extends AppCompatActivity {
    public ServiceState serviceState;
    public CompoundButton cornerSwitch;
    public SeekBar radiusSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_corner);
        serviceState = new ServiceState(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        cornerSwitch = findViewById(R.id.corner_switch);
        // Both must hold, so a stored true whose permission was later revoked shows as off;
        // CornerService makes the same test when it starts.
        cornerSwitch.setChecked(prefs.getBoolean(CornerService.KEY_ENABLED, false) && Settings.canDrawOverlays(this));
        cornerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Unchecking here fires this listener again with false. That call saves false and
                // refreshes the service, which stops itself, before the dialog appears.
                if (checked && !Settings.canDrawOverlays(MainActivity.this)) {
                    button.setChecked(false);
                    showPermissionDialog();
                    return;
                }
                // commit writes synchronously, before the service start that follows.
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putBoolean(CornerService.KEY_ENABLED, checked).commit();
                // Only the switch changed, but ServiceState ignores these flags and always sends a
                // single start.
                serviceState.refresh(false, false, true);
            }
        });
        TextView radiusValue = findViewById(R.id.corner_radius_value);
        radiusSeekBar = findViewById(R.id.corner_radius_seekbar);
        int radius = prefs.getInt(CornerView.KEY_RADIUS, CornerView.DEFAULT_RADIUS);
        // The stored radius in dp is used directly as the progress, so the seek bar's units are
        // dp.
        radiusSeekBar.setProgress(radius);
        radiusValue.setText(String.valueOf(radius));
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this, radiusValue));
        findViewById(R.id.corner_choose).setOnClickListener(v -> showCornerChoice());
    }

    /** The four corners with a check box each; OK saves the choice and redraws the overlay. */
    public void showCornerChoice() {
        RadiusOptionAdapter adapter = new RadiusOptionAdapter();
        adapter.context = this;
        adapter.labels = getResources().getStringArray(R.array.corner_names);
        // Same default as CornerView, with all four corners on. split drops the trailing empty
        // field, so the default gives four values.
        adapter.values = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(CornerView.KEY_SELECTED, "true,true,true,true,").split(",");
        // One check state per stored value. Boolean.valueOf turns anything other than "true" (in
        // any case) into false.
        adapter.checked = new Boolean[adapter.values.length];
        for (int i = 0; i < adapter.values.length; i++) {
            adapter.checked[i] = Boolean.valueOf(adapter.values[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.corner_choose)
                .setAdapter(adapter, null)
                .setPositiveButton(R.string.ok, new SaveSelectionClickListener(this, adapter))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Cancel simply closes the dialog, so the switch stays off.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.corner_permission_title)
                .setMessage(R.string.corner_permission_message)
                .setPositiveButton(R.string.ok, new PermissionClickListener(new ContextHolder(this), 0))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

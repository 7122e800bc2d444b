/*
 * Shows an upgrade prompt with two buttons. The upgrade button opens PrimeActivity, first saving
 * no_show_popup_prime when the checkbox is ticked. The later button is handled by
 * PrimeController$3 with argument 2.
 */
package launcher.d3d.droid13.launcher.billing;

import app.task.PrefsHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import launcher.d3d.droid13.launcher.prime.PrimeActivity;

/**
 * Prime dialog which prompt user to upgrad to paid version.
 */
public class UpgradePrimeDialogActivity extends AppCompatActivity {
    private TextView latter;
    private CheckBox noShowCheckBox;
    private TextView upgrade;

    /**
     * Static accessor used by the click listener to read the checkbox.
     */
    public static CheckBox getNoShowCheckBox(UpgradePrimeDialogActivity activity) {
        return activity.noShowCheckBox;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624567);
        noShowCheckBox = findViewById(2131428438);
        upgrade = findViewById(2131429194);
        latter = findViewById(2131428205);
        upgrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                UpgradePrimeDialogActivity activity = UpgradePrimeDialogActivity.this;
                // An unticked box leaves the preference unchanged rather than resetting it to
                // false.
                if (getNoShowCheckBox(activity).isChecked()) {
                    PrefsHelper.getInstance(activity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                // This listener does not finish the activity after starting PrimeActivity.
                PrimeActivity.start(activity.getApplicationContext());
            }
        });
        latter.setOnClickListener(new PrimeController$3(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

/*
 * A switch preference that rebinds the summary line itself. It shows summaryOn or summaryOff by
 * checked state, falls back to the plain summary, and hides the line when none is set. For the key
 * "pref_set_default_launcher" it compares the shown text with the app_name string and styles the
 * row either as confirmed or as a warning. Every other key gets a fixed gray summary color.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.umeng.umzid.R;

import launcher.d3d.droid13.launcher.Utilities;

public class SwitchPreference extends androidx.preference.SwitchPreference {

    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;

        TextView summaryView = view.findViewById(android.R.id.summary);
        TextView titleView = view.findViewById(android.R.id.title);

        if (summaryView != null) {
            boolean isChecked = isChecked();
            boolean handled = false;
            CharSequence summaryOn = getSummaryOn();
            CharSequence summaryOff = getSummaryOff();
            // For example, if the switch is checked, summaryOn is empty and the summary is "x",
            // the on branch is skipped and "x" is shown below.
            if (isChecked && !TextUtils.isEmpty(summaryOn)) {
                summaryView.setText(summaryOn);
                handled = true;
            } else if (!isChecked && !TextUtils.isEmpty(summaryOff)) {
                summaryView.setText(summaryOff);
                handled = true;
            }
            if (!handled) {
                // use summary
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setText(summary);
                    handled = true;
                }
            }

            // Visibility is changed only when it differs from the current one.
            final int newVisibility = handled ? View.VISIBLE : View.GONE;
            if (newVisibility != summaryView.getVisibility()) {
                summaryView.setVisibility(newVisibility);
            }

            if (TextUtils.equals(getKey(), "pref_set_default_launcher")) {
                // The match needs the bound summary text to equal the app_name string exactly.
                String status = summaryView.getText().toString();
                String d3dLauncher = getContext().getResources().getString(R.string.app_name);
                ImageView imageWarning = view.findViewById(R.id.image_warning);
                View launcherLabel = view.findViewById(R.id.item_warning);

                // Under the Utilities build flag, the label is shown whether or not the text
                // matches.
                if (launcherLabel != null && Utilities.IS_3D_DROID_LAUNCHER) {
                    launcherLabel.setVisibility(View.VISIBLE);
                }

                // Without a warning image the row is left unstyled.
                if (imageWarning == null) {
                    return;
                } else if (TextUtils.equals(d3dLauncher, status)) {
                    // On a match, the summary uses the resolved secondary text color, and the
                    // warning image is hidden with INVISIBLE, which keeps its space.
                    TypedValue typedValue = new TypedValue();
                    int[] attribute = new int[]{android.R.attr.textColorSecondary};
                    TypedArray array = getContext().obtainStyledAttributes(
                            typedValue.resourceId, attribute);
                    int textColor = array.getColor(0, 0);
                    summaryView.setTextColor(textColor);
                    imageWarning.setVisibility(View.INVISIBLE);
                    array.recycle();
                    return;
                } else if (Utilities.IS_3D_DROID_LAUNCHER) {
                    titleView.setText(getContext().getResources()
                            .getString(2132018485, getContext()
                                    .getString(R.string.app_name)));
                    titleView.setLines(2);
                    summaryView.setVisibility(View.GONE);
                    return;
                } else {
                    // Otherwise a mismatch shows the warning image and turns the summary red.
                    imageWarning.setVisibility(View.VISIBLE);
                    summaryView.setTextColor(Color.RED);
                }
            } else {
                summaryView.setTextColor(0xFF666666);
            }
        }
    }
}

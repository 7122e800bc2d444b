/*
 * A checkbox preference whose widget is a custom Switch, where a tap on the row and a change on
 * the switch share one approval path. onClick asks callChangeListener first and sets
 * mPreferenceClick before toggling the switch. When mOnCheckedListener later sees that flag, it
 * stores the value without asking again and then clears the flag. onBindViewHolder syncs the
 * switch to the stored value and keeps it in mCheckboxView, which onClick needs. It also picks the
 * summary text and, for the default-launcher key, sets the summary colour and a warning icon.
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

import com.material.widget.Switch;
import com.material.widget.f;
import com.umeng.umzid.R;

/**
 * Check box preference that shows a {@link Switch} as its widget.
 */
public class CheckBoxPreference extends androidx.preference.CheckBoxPreference {

    private boolean mPreferenceClick;

    private final f mOnCheckedListener = new f() {
        @Override
        public final void onCheckedChanged(Switch switchView, boolean checked) {
            final CheckBoxPreference preference = CheckBoxPreference.this;
            // The listener is asked about the toggled stored value, not the switch's own value.
            // This only matters when the change did not start in onClick.
            final boolean checkedValue = !preference.isChecked();
            // When onClick started the change, the listener has already approved it, so the value
            // is stored without asking twice.
            if (isPreferenceClick(preference) || preference
                    .callChangeListener(checkedValue)) {
                preference.setChecked(checked);
            } else {
                // Revert the switch state directly, without notifying the listener
                final boolean reverted = !checked;
                if (switchView.r != reverted) {
                    switchView.r = reverted;
                }
                switchView.n = switchView.r ? 1.0F : 0.0F;
                switchView.invalidate();
            }
            // The flag is cleared after every switch change, so a later change made directly on
            // the switch goes through callChangeListener again.
            resetPreferenceClick(preference);
        }
    };

    private static boolean isPreferenceClick(CheckBoxPreference preference) {
        return preference.mPreferenceClick;
    }

    private static void resetPreferenceClick(CheckBoxPreference preference) {
        preference.mPreferenceClick = false;
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWidgetLayoutResource(R.layout.preference_widget_checkbox);
    }

    @Override public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View view = holder.itemView;

        Switch mCheckboxView = view.findViewById(android.R.id.checkbox);
        if(mCheckboxView != null) {
            mCheckboxView.G = null;
            mCheckboxView.setCheckedImmediately(isChecked());
            // Kept for onClick, which dereferences it, so onClick relies on this row having been
            // bound first.
            this.mCheckboxView = mCheckboxView;
            mCheckboxView.G = mOnCheckedListener;
        }

        TextView mSummaryView = view.findViewById(android.R.id.summary);
        if (mSummaryView == null) return;

        final boolean isChecked = isChecked();
        final CharSequence summaryOn = getSummaryOn();
        final CharSequence summaryOff = getSummaryOff();

        // Stays true only when the summary for the current state is empty and the plain summary is
        // empty too; then the view is hidden. For example, if the box is checked, summaryOn is
        // empty and the summary is "X", then "X" is shown.
        boolean changeVisibility = true;
        if (isChecked
                && !TextUtils.isEmpty(summaryOn)) {
            mSummaryView.setText(summaryOn);
            changeVisibility = false;
        } else if (!isChecked
                && !TextUtils.isEmpty(summaryOff)) {
            mSummaryView.setText(summaryOff);
            changeVisibility = false;
        }
        if(changeVisibility) {
            final CharSequence summary = getSummary();
            if(!TextUtils.isEmpty(summary)) {
                mSummaryView.setText(summary);
                changeVisibility = false;
            }
        }

        final int oldVisibility = mSummaryView.getVisibility();
        final int newVisibility = changeVisibility ? View.GONE: View.VISIBLE;
        if(newVisibility != oldVisibility)
            mSummaryView.setVisibility(newVisibility);

        // This colour is used for every key except pref_set_default_launcher, and for that key
        // only when no other branch returns first.
        int textColor = -10066330;
        if(TextUtils.equals(getKey(), "pref_set_default_launcher")) {
            String text = mSummaryView.getText().toString();
            String app_name = getContext().getResources().getString(R.string.app_name);
            final ImageView notDefault = view.findViewById(R.id.setSDL_not_default);
            // Returning here skips setTextColor, so the summary keeps whatever colour it already
            // had.
            if (notDefault == null)
                return;

            // The summary equals the app name: the text gets the theme's secondary colour and the
            // warning icon is hidden. Any other text shows the icon and turns red.
            if (TextUtils.equals(app_name, text)) {
                TypedValue mTypedValue = new TypedValue();
                // A new TypedValue has resourceId 0, so no style is given and textColorSecondary
                // is read from the context's theme.
                int first = mTypedValue.resourceId;
                int[] attrs = new int[] {
                        android.R.attr.textColorSecondary
                };
                TypedArray arr = getContext().obtainStyledAttributes(first, attrs);
                mSummaryView.setTextColor(arr.getColor(0, 0));
                notDefault.setVisibility(ImageView.INVISIBLE);
                arr.recycle();
                // Returns early so the final setTextColor does not overwrite the theme colour.
                return;
            } else {
                notDefault.setVisibility(ImageView.VISIBLE);
                textColor = Color.RED;
            }
        }
        mSummaryView.setTextColor(textColor);
    }

    public Switch mCheckboxView;

    @Override public final void onClick() {
        final boolean newValue = !isChecked();
        // The flag is set before callChangeListener, so a switch change that follows approval is
        // recognised as already approved.
        mPreferenceClick = true;
        if (callChangeListener(newValue)) {
            mCheckboxView.setChecked(newValue);
            // A switch with no Handler is not attached to a window, so the value is also stored
            // here directly.
            if(mCheckboxView.getHandler() == null)
                setChecked(newValue);
        } else {
            // On refusal the flag is cleared, so a later change on the switch is not treated as
            // approved.
            mPreferenceClick = false;
        }
    }
}

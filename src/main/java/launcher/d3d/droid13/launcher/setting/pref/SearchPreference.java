/*
 * A Preference that only sets a fixed layout resource; binding adds nothing to the base class.
 */
package launcher.d3d.droid13.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class SearchPreference extends Preference {
    public SearchPreference(Context context) {
        this(context, null);
    }

    public SearchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The two shorter constructors delegate here, so every construction path gets this layout.
        setLayoutResource(2131624497);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }
}

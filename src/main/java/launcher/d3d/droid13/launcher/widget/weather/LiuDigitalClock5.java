/*
 * A LiuDigtalClock variant that supplies its own layout resource and fixes three superclass
 * options through overrides: no typeface changes, no text colour changes and a 24-hour format. The
 * two-argument constructor delegates with a default style of 0.
 */
package launcher.d3d.droid13.launcher.widget.weather;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.widget.LiuDigtalClock;

public class LiuDigitalClock5 extends LiuDigtalClock {
    public LiuDigitalClock5(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigitalClock5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getLayoutResourcesID() {
        return 2131624152;
    }

    @Override
    public final boolean supportChangeTypeface() {
        return false;
    }

    @Override
    public final boolean isSupportChangeTextColor() {
        return false;
    }

    @Override
    public final boolean is24HourFormat() {
        // Returns true whatever the device's own time format setting is.
        return true;
    }
}

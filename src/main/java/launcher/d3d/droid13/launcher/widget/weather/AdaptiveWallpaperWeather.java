/*
 * Shows the current time in 24-hour form as four digit images, on top of what LiuDigtalClock4x2
 * already draws. The constructor looks up the four digit ImageViews. Attaching to the window
 * registers a receiver for the system minute tick and draws the time at once. Each tick then
 * redraws it through updateTime, and detaching unregisters the same receiver, so the digits are
 * refreshed only while the view is attached.
 */
package launcher.d3d.droid13.launcher.widget.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weather.widget.LiuDigtalClock4x2;

import java.util.Calendar;

import launcher.d3d.droid13.launcher.R;

public class AdaptiveWallpaperWeather extends LiuDigtalClock4x2 {

    private final ImageView hourIv1;
    private final ImageView hourIv2;
    private final ImageView minuteIv1;
    private final ImageView minuteIv2;
    // digit drawables 0-9
    private final int[] iconIds = {2131230853, 2131230854, 2131230855, 2131230856, 2131230857, 2131230858, 2131230859, 2131230860, 2131230861, 2131230862};

    public AdaptiveWallpaperWeather(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void updateTime() {
        // HOUR_OF_DAY is 0–23 and MINUTE is 0–59, so every tens or units digit below falls in 0–9
        // and is a valid index into the ten-entry iconIds array; the two values come from separate
        // Calendar instances.
        int minutes = Calendar.getInstance().get(Calendar.MINUTE), hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // The position in iconIds equals the digit shown. At 9:05 the hour splits into 0 and 9 and
        // the minutes into 0 and 5, so the images read 09:05.
        int hour1 = hours / 10;
        int iconHourId1 = iconIds[hour1];
        hourIv1.setImageResource(iconHourId1);

        int hour2 = hours % 10;
        int iconHourId2 = iconIds[hour2];
        hourIv2.setImageResource(iconHourId2);

        int minute1 = minutes / 10;
        int iconMinuteId1 = iconIds[minute1];
        minuteIv1.setImageResource(iconMinuteId1);


        int minute2 = minutes % 10;
        int iconMinuteId2 = iconIds[minute2];
        minuteIv2.setImageResource(iconMinuteId2);

    }

    public AdaptiveWallpaperWeather(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // findViewById searches only the children that exist, so the digit lookups below must come
        // after the superclass constructor returns.
        super(context, attrs, defStyleAttr);
        findViewById(R.id.hour_iv_0);
        findViewById(R.id.divider_iv);
        hourIv1 = findViewById(R.id.hour_iv_1);
        hourIv2 = findViewById(R.id.hour_iv_2);
        minuteIv1 = findViewById(R.id.minute_iv_1);
        minuteIv2 = findViewById(R.id.minute_iv_2);

    }

    @Override
    public final int getLayoutResourcesID() {
        return 2131624022;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registration errors are swallowed so attaching never fails, and the time is still
            // drawn once below even if registering threw.
            ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter(Intent.ACTION_TIME_TICK), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
        updateTime();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when registering failed on attach; the catch absorbs it.
            getContext().unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, so the digits advance at each minute boundary.
     */
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            updateTime();
        }


    };

    @Override
    public final void updateTextColor(int color) {
        super.updateTextColor(color);
    }
}

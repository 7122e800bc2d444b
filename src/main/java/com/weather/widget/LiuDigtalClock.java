/*
 * Shows the time and date in a layout chosen by getLayoutResourcesID, so subclasses can swap
 * layouts and add views. While the view is attached, a receiver for time ticks, time changes and
 * time-zone changes rewrites both texts. onWallpaperChange sets the text colour from the dark,
 * light and auto flags; auto compares the wallpaper's average luminance. The static helpers act on
 * a given clock: they change its colour flags, open the alarm list, or record a refresh time in
 * the clock's shared preferences.
 */
package com.weather.widget;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.Calendar;

import launcher.d3d.droid13.launcher.R;

/**
 * The digital clock widget: the time (24 h or 12 h as the clock says) and the date in the views
 * of its layout, refreshed every minute. Its colour is white, black, or picked from the wallpaper
 * (auto). A tap opens the alarm clock app.
 */
public class LiuDigtalClock extends FrameLayout {
    private final TextView mTime;
    private final TextView mDate;
    /**
     * Auto is on by default while dark and light are off. The static setters change these flags,
     * but nothing is recoloured until onWallpaperChange runs.
     */
    private boolean mAutoColor = true;
    private boolean mDarkColor;
    private boolean mLightColor;
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTime();
        }
    };

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout id comes from the override, which is called during construction, so an
        // override must not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutResourcesID(), this);
        mTime = findViewById(R.id.clock_time);
        mDate = findViewById(R.id.clock_date);
        // A tap anywhere on the clock opens the alarms.
        setOnClickListener(v -> onClockClicked(this, v));
        refreshTime();
    }

    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock;
    }

    public boolean supportChangeTypeface() {
        return true;
    }

    public boolean isSupportChangeTextColor() {
        return true;
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    private void refreshTime() {
        Calendar now = Calendar.getInstance();
        if (mTime != null) {
            // The 24-hour format gives text such as 14:05; the 12-hour format gives 2:05, with no
            // AM/PM marker.
            mTime.setText(DateFormat.format(is24HourFormat() ? "HH:mm" : "h:mm", now));
        }
        if (mDate != null) {
            // Shows the abbreviated weekday, the abbreviated month and the day of the month, in
            // the default locale.
            mDate.setText(DateFormat.format("EEE, MMM d", now));
        }
    }

    public void updateTextColor(int color) {
        // Subclasses that return false keep their layout's colours.
        if (!isSupportChangeTextColor()) {
            return;
        }
        if (mTime != null) {
            mTime.setTextColor(color);
        }
        if (mDate != null) {
            mDate.setTextColor(color);
        }
    }

    /** The colour follows the setting: dark, light, or against the wallpaper's brightness. */
    public void onWallpaperChange() {
        // Dark wins over light, and light over auto; with all three off, the colour is left
        // unchanged.
        if (mDarkColor) {
            updateTextColor(Color.BLACK);
        } else if (mLightColor) {
            updateTextColor(Color.WHITE);
        } else if (mAutoColor) {
            updateTextColor(isWallpaperLight(getContext()) ? Color.BLACK : Color.WHITE);
        }
    }

    private static boolean isWallpaperLight(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Scaling to one pixel with filtering averages the wallpaper into one colour.
                // Luminance above 0.5 counts as light and gets black text.
                Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
                return ColorUtils.calculateLuminance(pixel.getPixel(0, 0)) > 0.5;
            }
        } catch (RuntimeException ignored) {
        }
        // Wallpapers that are not bitmaps, and any failure, count as dark, so the text turns
        // white.
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Tick broadcasts arrive once a minute; time and time-zone changes are included so a
        // manual change shows at once.
        ContextCompat.registerReceiver(getContext(), mTimeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Time may have passed while the view was detached, so it is refreshed now rather than at
        // the next tick.
        refreshTime();
        onWallpaperChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering when not registered throws IllegalArgumentException, which is ignored.
            getContext().unregisterReceiver(mTimeReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static SharedPreferences getPrefs(LiuDigtalClock clock) {
        return clock.getContext().getSharedPreferences("liu_digital_clock", Context.MODE_PRIVATE);
    }

    /** The clock's data is the device time: refreshing records when it was last refreshed. */
    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        // Stores the current time under time_stamp in the liu_digital_clock preferences, then
        // refreshes the text.
        getPrefs(clock).edit().putLong("time_stamp", System.currentTimeMillis()).apply();
        clock.refreshTime();
    }

    public static void onClockClicked(LiuDigtalClock clock, View view) {
        // NEW_TASK lets the start work from a context that is not an activity. If no app handles
        // the intent, the exception is swallowed and nothing happens.
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            clock.getContext().startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        onClockClicked(clock, view);
    }

    public static void setAutoColor(LiuDigtalClock clock, boolean auto) {
        clock.mAutoColor = auto;
    }

    public static void setDarkColor(LiuDigtalClock clock, boolean dark) {
        clock.mDarkColor = dark;
    }

    public static void setLightColor(LiuDigtalClock clock, boolean light) {
        clock.mLightColor = light;
    }
}

/*
 * Extends the digital clock with a battery label, a weather icon and a temperature from its own
 * layout. While attached, it keeps an AppEventReceiver registered for battery broadcasts. Each
 * attach also reads the stored weather into the icon and temperature. Detaching unregisters the
 * receiver.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.AppEventReceiver;
import launcher.d3d.droid13.launcher.R;

/**
 * The 4x2 clock with the battery level and the weather. While attached it listens for the
 * battery broadcasts (AppEventReceiver type 4 calls updateBattery).
 */
public class BatteryClockWeather4x2 extends LiuDigtalClock {
    private final TextView batteryView;
    private final ImageView weatherIcon;
    private final TextView weatherTemp;
    private AppEventReceiver batteryReceiver;
    /**
     * Stays -1 until the first battery update arrives.
     */
    public int batteryLevel = -1;
    public boolean charging;

    public BatteryClockWeather4x2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryClockWeather4x2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These views exist only after the parent constructor has inflated the layout that
        // getLayoutResourcesID selects.
        batteryView = findViewById(R.id.battery_level);
        weatherIcon = findViewById(R.id.weather_icon);
        weatherTemp = findViewById(R.id.weather_temp);
        findViewById(R.id.weather_container).setOnClickListener(v -> WidgetWeatherActivity.startWeatherActivity(getContext()));
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.battery_clock_weather_4x2;
    }

    public void updateBattery(int level, boolean charging) {
        this.batteryLevel = level;
        this.charging = charging;
        // The level fills the format argument of either the charging string or the plain battery
        // string.
        batteryView.setText(getResources().getString(charging ? R.string.battery_charging : R.string.battery_level, level));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        batteryReceiver = new AppEventReceiver(this, 4);
        // The battery broadcast is sticky, so registering returns the latest one. Passing it to
        // the receiver at once shows the level without waiting for the next change.
        Intent sticky = getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            batteryReceiver.onReceive(getContext(), sticky);
        }
        WeatherInfo info = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPreference(getContext()), null);
        // The weather is set here once per attach; with no stored info, the unknown icon and an
        // empty temperature are shown.
        weatherIcon.setImageResource(info != null ? info.getWeatherIconRes() : R.drawable.weather_unknown);
        weatherTemp.setText(info != null ? info.currentTemperature : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (batteryReceiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored. The field is cleared so a later detach skips this block.
            try {
                getContext().unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            batteryReceiver = null;
        }
    }
}

package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.store.DispatchRunnable;
import launcher.d3d.droid13.launcher.R;

/**
 * The digital clock with the weather icon beside the time (the weather last shown by the
 * weather screen). An animated icon plays for a few seconds after the clock is attached
 * (DispatchRunnable mode 5 stops it).
 */
public class LiuDigtalClock7 extends LiuDigtalClock {
    public static final long ICON_ANIMATION_MS = 3000L;
    public ImageView weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        weatherIconIv = findViewById(R.id.weather_icon);
        weatherIconIv.setOnClickListener(v -> WidgetWeatherActivity.startWeatherActivity(getContext()));
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock_7;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WeatherInfo info = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPreference(getContext()), null);
        weatherIconIv.setImageResource(info != null ? info.getWeatherIconRes() : R.drawable.weather_unknown);
        if (weatherIconIv.getDrawable() instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) weatherIconIv.getDrawable()).start();
        }
        postDelayed(new DispatchRunnable(this, 5), ICON_ANIMATION_MS);
    }
}

package com.weather.widget;

/** Told when the weather screen has shown (and stored) new weather. */
public interface WeatherUpdateListener {
    void onUpdated(WeatherInfo weatherInfo);
}

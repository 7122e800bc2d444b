package com.weather.widget;

import app.store.DispatchRunnable;

/**
 * One weather look-up for the weather screen, off the main thread: DispatchRunnable mode 6 asks
 * the server for activity.cityQuery and posts the answer (what 105) to the activity's handler.
 */
public final class WeatherUpdateTask {
    public final WidgetWeatherActivity activity;

    public WeatherUpdateTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }

    public Thread start() {
        Thread thread = new Thread(new DispatchRunnable(this, 6), "weather-update");
        thread.start();
        return thread;
    }
}

package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.launcher.apps.NetworkChangeListener;
import app.store.ActionClickListener2;
import app.store.ClickAction;
import app.store.MultiHostHandler;
import app.util.ScreenUtils;
import launcher.d3d.droid13.launcher.R;

/**
 * The weather screen. It asks the weather server (the preference "weather_server_url" of
 * widget_weather_preference, by default the string weather_server_url) for the weather at the
 * chosen city, shows it in the chosen unit (preference "unit", "C" or "F"), keeps it in the
 * preferences for the widgets and the sidebar card, and tells the registered listeners.
 */
public class WidgetWeatherActivity extends Activity implements NetworkChangeListener {
    public static final String PREFS = "widget_weather_preference";
    public static final String KEY_WEATHER = "weather_info";
    public static final String KEY_WEATHER_RAW = "weather_raw";
    public static final String KEY_CITY = "city";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_SERVER = "weather_server_url";
    public static final String KEY_WIDGET_CLICKS = "widget_clicks";

    /** The weather server's address, read when the screen opens. */
    public static String serverUrl;
    private static final ArrayList<WeatherUpdateListener> sListeners = new ArrayList<>();

    /** The city being shown; an empty name takes the name that the server gives. */
    public static final class Location {
        public String cityName;
        public String cityCode;
    }

    public View tipView;
    public View weatherLayout;
    public View forecastLayout;
    public View errorLayout;
    public String cityQuery;
    public final Location location = new Location();
    public String unit;
    public Handler handler;
    public WeatherUpdateTask updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        init(this);
        SharedPreferences prefs = getPrefs(this);
        cityQuery = prefs.getString(KEY_CITY, getString(R.string.weather_default_city));
        unit = prefs.getString(KEY_UNIT, "F");
        handler = new MultiHostHandler(this, 1);
        tipView = findViewById(R.id.weather_tip);
        weatherLayout = findViewById(R.id.weather_layout);
        forecastLayout = findViewById(R.id.forecast_layout);
        errorLayout = findViewById(R.id.error_layout);
        tipView.setOnClickListener(new ActionClickListener2(this, 5));
        findViewById(R.id.weather_back).setOnClickListener(new ClickAction(this, 5));
        final EditText cityInput = findViewById(R.id.weather_city_input);
        cityInput.setText(cityQuery);
        findViewById(R.id.weather_search).setOnClickListener(v -> {
            String city = cityInput.getText().toString().trim();
            if (!TextUtils.isEmpty(city)) {
                cityQuery = city;
                location.cityName = null;
                location.cityCode = null;
                getPrefs(this).edit().putString(KEY_CITY, city).apply();
                refresh();
            }
        });
        TextView unitButton = findViewById(R.id.weather_unit);
        unitButton.setText("C".equals(unit) ? "°C" : "°F");
        unitButton.setOnClickListener(v -> {
            unit = "C".equals(unit) ? "F" : "C";
            getPrefs(this).edit().putString(KEY_UNIT, unit).apply();
            unitButton.setText("C".equals(unit) ? "°C" : "°F");
            WeatherInfo stored = WeatherInfo.fromJson(getPrefs(this).getString(KEY_WEATHER_RAW, null));
            if (stored != null) {
                showWeather(this, stored, location, parseUnit(unit));
            }
        });
        findViewById(R.id.weather_retry).setOnClickListener(v -> refresh());
        WeatherInfo stored = WeatherInfo.fromJson(getPrefs(this).getString(KEY_WEATHER_RAW, null));
        if (stored != null) {
            showWeather(this, stored, location, parseUnit(unit));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /** Looks the weather up again, or shows the no-network tip. */
    public void refresh() {
        if (!ScreenUtils.isNetworkAvailable(this)) {
            tipView.setVisibility(View.VISIBLE);
            return;
        }
        tipView.setVisibility(View.INVISIBLE);
        updateTask = new WeatherUpdateTask(this);
        updateTask.start();
    }

    /** The network came or went (a NetworkChangeListener): refresh on the main thread. */
    public void onNetworkChanged() {
        runOnUiThread(this::refresh);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        serverUrl = getPrefs(context).getString(KEY_SERVER, context.getString(R.string.weather_server_url));
    }

    /** The server request for a city; the answer's temperatures are in degrees Celsius. */
    public static String queryWeather(String city) {
        String base = serverUrl != null ? serverUrl : "";
        try {
            return base + "weather?q=" + URLEncoder.encode(city == null ? "" : city, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return base + "weather?q=" + city;
        }
    }

    /** True for Fahrenheit ("F"), false for Celsius ("C"). */
    public static boolean parseUnit(String unit) {
        return !"C".equalsIgnoreCase(unit);
    }

    /**
     * Shows the weather (temperatures in degrees Celsius) in the unit given, under the city of
     * location (taking the server's city when location has none), stores it and tells the
     * listeners.
     */
    public static void showWeather(WidgetWeatherActivity activity, WeatherInfo info, Location location, boolean fahrenheit) {
        if (TextUtils.isEmpty(location.cityName)) {
            location.cityName = info.cityName;
            location.cityCode = info.cityCode;
        }
        if (info.updateTime == 0L) {
            info.updateTime = System.currentTimeMillis();
        }
        WeatherInfo shown = info.inUnit(fahrenheit);
        shown.cityName = location.cityName;
        shown.cityCode = location.cityCode;
        getPrefs(activity).edit().putString(KEY_WEATHER_RAW, info.toJson()).putString(KEY_WEATHER, shown.toJson()).apply();
        ((TextView) activity.findViewById(R.id.weather_city)).setText(location.cityName);
        ((TextView) activity.findViewById(R.id.weather_temp)).setText(shown.currentTemperature);
        ((TextView) activity.findViewById(R.id.weather_state)).setText(shown.weatherState);
        ((ImageView) activity.findViewById(R.id.weather_icon)).setImageResource(shown.getWeatherIconRes());
        ((TextView) activity.findViewById(R.id.weather_range)).setText(
                activity.getString(R.string.weather_range, shown.highTemperature, shown.lowTemperature));
        ((TextView) activity.findViewById(R.id.weather_updated)).setText(
                activity.getString(R.string.weather_updated, DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(info.updateTime))));
        activity.weatherLayout.setVisibility(View.VISIBLE);
        activity.forecastLayout.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.INVISIBLE);
        ArrayList<WeatherUpdateListener> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (WeatherUpdateListener listener : listeners) {
            listener.onUpdated(shown);
        }
    }

    /** The weather last shown (JSON, temperatures written in the unit then chosen), or null. */
    public static String getWeatherPreference(Context context) {
        return getPrefs(context).getString(KEY_WEATHER, null);
    }

    /** The stored weather read back (the second argument is not used), or null. */
    public static WeatherInfo getWeatherInfo(String json, Object unused) {
        return WeatherInfo.fromJson(json);
    }

    public static void addWeatherUpdateListener(WeatherUpdateListener listener) {
        synchronized (sListeners) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public static void removeWeatherUpdateListener(WeatherUpdateListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }

    public static void startWeatherActivity(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A tap on a weather widget opens this screen. */
    public static void openFromWidget(View widget) {
        startWeatherActivity(widget.getContext());
    }

    /** Counts the taps on the weather widgets. */
    public static void onWidgetClicked(Context context) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putInt(KEY_WIDGET_CLICKS, prefs.getInt(KEY_WIDGET_CLICKS, 0) + 1).apply();
    }
}

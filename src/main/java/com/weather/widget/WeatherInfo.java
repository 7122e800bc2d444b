/*
 * Holds one city's weather as text fields and converts it three ways. fromJson and toJson
 * round-trip it through the JSON kept in preferences. inUnit makes a display copy with each
 * temperature rewritten as a rounded number with a unit sign. getWeatherIconRes picks a drawable
 * from words in the state text. A stored copy should keep bare Celsius numbers: inUnit parses
 * them, and text that is already formatted, such as "18°C", fails to parse and is passed through
 * unchanged.
 */
package com.weather.widget;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import launcher.d3d.droid13.launcher.R;

/**
 * The weather at one city as the weather server gives it (temperatures in degrees Celsius, as
 * numbers in text) or, once shown, with the temperatures written in the chosen unit ("18°C").
 */
public class WeatherInfo {
    public String cityName;
    public String cityCode;
    public String currentTemperature;
    public String highTemperature;
    public String lowTemperature;
    public String weatherState;
    /**
     * Milliseconds since the epoch, or 0 when the JSON had no "time"; showWeather fills in the
     * current time in that case.
     */
    public long updateTime;

    /** The server's answer: {"city", "code", "temp", "high", "low", "state"}; null if unreadable. */
    public static WeatherInfo fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            WeatherInfo info = new WeatherInfo();
            info.cityName = object.optString("city", "");
            info.cityCode = object.optString("code", "");
            // "temp" is the one required key. getString throws when it is missing, so the whole
            // answer becomes null, while high and low fall back to the current temperature.
            info.currentTemperature = object.getString("temp");
            info.highTemperature = object.optString("high", info.currentTemperature);
            info.lowTemperature = object.optString("low", info.currentTemperature);
            info.weatherState = object.optString("state", "");
            info.updateTime = object.optLong("time", 0L);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("city", cityName);
            object.put("code", cityCode);
            object.put("temp", currentTemperature);
            object.put("high", highTemperature);
            object.put("low", lowTemperature);
            object.put("state", weatherState);
            object.put("time", updateTime);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }

    /** A copy whose temperatures (degrees Celsius) are written in Celsius or Fahrenheit. */
    public WeatherInfo inUnit(boolean fahrenheit) {
        WeatherInfo info = new WeatherInfo();
        info.cityName = cityName;
        info.cityCode = cityCode;
        info.weatherState = weatherState;
        info.updateTime = updateTime;
        info.currentTemperature = format(currentTemperature, fahrenheit);
        info.highTemperature = format(highTemperature, fahrenheit);
        info.lowTemperature = format(lowTemperature, fahrenheit);
        return info;
    }

    private static String format(String celsius, boolean fahrenheit) {
        try {
            // Any unparsable text, including an already formatted "18°C", throws here and the
            // catch returns it unchanged; a null string also ends up there through the
            // NullPointerException.
            double value = Double.parseDouble(celsius.trim());
            if (fahrenheit) {
                // Example: 18 becomes 18 * 9 / 5 + 32 = 64.4, which rounds to "64°F"; in Celsius
                // it stays "18°C". Locale.US keeps the digits ASCII.
                value = value * 9 / 5 + 32;
            }
            return String.format(Locale.US, "%d%s", Math.round(value), fahrenheit ? "°F" : "°C");
        } catch (RuntimeException e) {
            return celsius;
        }
    }

    /** The icon for the weather state. */
    public int getWeatherIconRes() {
        // The tests run in this order and the first match wins. So "thunder showers" gives the
        // storm icon, "snow showers" gives snow before rain is checked, and "cloudy with sunny
        // spells" gives cloudy. A null or unmatched state gives weather_unknown.
        String state = weatherState == null ? "" : weatherState.toLowerCase(Locale.US);
        if (state.contains("thunder") || state.contains("storm")) {
            return R.drawable.weather_storm;
        }
        if (state.contains("snow") || state.contains("sleet")) {
            return R.drawable.weather_snow;
        }
        if (state.contains("rain") || state.contains("shower") || state.contains("drizzle")) {
            return R.drawable.weather_rain;
        }
        if (state.contains("fog") || state.contains("mist") || state.contains("haze")) {
            return R.drawable.weather_fog;
        }
        if (state.contains("cloud") || state.contains("overcast")) {
            return R.drawable.weather_cloudy;
        }
        if (state.contains("sun") || state.contains("clear")) {
            return R.drawable.weather_sunny;
        }
        return R.drawable.weather_unknown;
    }
}

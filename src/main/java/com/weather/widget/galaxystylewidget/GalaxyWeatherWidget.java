/*
 * Shows the weather stored by the weather screen and keeps it current. While attached, the widget
 * is a registered listener, and each update rereads the stored display copy. Touches are watched
 * in onInterceptTouchEvent, so a long press can be timed even though the child container takes the
 * clicks.
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.ActionClickListener;
import com.weather.widget.LongPressHelper;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;
import launcher.d3d.droid13.launcher.R;

/**
 * The Galaxy-style weather widget: city, temperature, state and icon of the weather last shown.
 * A tap opens the weather screen (ActionClickListener kind 7); a long press reaches the widget
 * host through LongPressHelper.
 */
public class GalaxyWeatherWidget extends FrameLayout implements WeatherUpdateListener {
    public final Context appContext;
    private final LongPressHelper longPressHelper;
    private final TextView cityView;
    private final TextView tempView;
    private final TextView stateView;
    private final ImageView iconView;

    public GalaxyWeatherWidget(Context context) {
        this(context, null);
    }

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Application context, so keeping it does not hold on to the activity the widget was
        // inflated in.
        appContext = context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.galaxy_weather_widget, this);
        cityView = findViewById(R.id.weather_city);
        tempView = findViewById(R.id.weather_temp);
        stateView = findViewById(R.id.weather_state);
        iconView = findViewById(R.id.weather_icon);
        longPressHelper = new LongPressHelper(this);
        findViewById(R.id.weather_container).setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the static listener list drops detached
        // widgets. The immediate onUpdated(null) shows what is already stored without waiting for
        // an update.
        WidgetWeatherActivity.addWeatherUpdateListener(this);
        onUpdated(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetWeatherActivity.removeWeatherUpdateListener(this);
    }

    @Override
    public void onUpdated(WeatherInfo ignored) {
        // Rereads the preference written by showWeather, whose temperatures are already formatted
        // in the unit chosen then, so the argument is not used. If nothing is stored yet, or the
        // JSON is unreadable, the tap-to-set prompt is shown.
        WeatherInfo info = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPreference(getContext()), null);
        if (info == null) {
            cityView.setText(R.string.weather_tap_to_set);
            tempView.setText("");
            stateView.setText("");
            iconView.setImageResource(R.drawable.weather_unknown);
            return;
        }
        cityView.setText(info.cityName);
        tempView.setText(info.currentTemperature);
        stateView.setText(info.weatherState);
        iconView.setImageResource(info.getWeatherIconRes());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the helper has flagged the press as handled, the flag and any pending check are
        // cleared. Returning true takes the rest of the gesture from the children, which receive
        // ACTION_CANCEL.
        if (longPressHelper.handled) {
            longPressHelper.cancelLongPress();
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down restarts the timeout, and up or cancel removes the pending check.
                // Returning false keeps events flowing to the children as usual.
                longPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressHelper.cancelLongPress();
                break;
            default:
                break;
        }
        return false;
    }
}

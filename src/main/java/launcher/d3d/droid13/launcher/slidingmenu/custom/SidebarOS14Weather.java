/*
 * Shows a sidebar weather card with the city, icon, current temperature, high/low range and
 * condition, plus six hourly slots that start at the next hour. init() inflates the layout,
 * gathers the six slot views into WeatherDailyBean holders, registers the widget as a weather
 * listener and triggers the first fill. onUpdated() reloads the stored weather and passes it to
 * updateWeather(), which fills the views, or blanks them when nothing is stored. Hourly
 * temperatures do not come from the data; they are estimated from the day's low and high into
 * dailyTempMap. onMeasure() sizes the container to the widget and, once per instance, shrinks the
 * text sizes to fit the measured height.
 */
package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.widget.custom.OSBasicWidget;

public final class SidebarOS14Weather extends OSBasicWidget implements WeatherUpdateListener {

    ImageView mLocationIV;

    TextView mLocationTV;

    int mLayoutId;

    ViewGroup mWeatherContainer;

    /**
     * Six holders, one per hourly slot, added in init() in slot order 0 to 5; updateWeather()
     * fills them in that order, one hour apart.
     */
    ArrayList<WeatherDailyBean> mWeatherDailyBeans;
    /**
     * Maps hour of day (0-23) to an estimated temperature in the current unit. It is cleared
     * on every update, so values from old data or an old unit are never shown.
     */
    HashMap<Integer, Integer> dailyTempMap;
    ImageView mWeatherIcon;
    TextView mTemperanceTV;
    TextView mTemperanceRangeTV;
    TextView mWeatherStateTV;
    ImageView mUnknownIv;
    /**
     * Unit that dailyTempMap was last built in; a change of unit between updates clears the map.
     */
    boolean mUseUnitC;


    /**
     * Groups the hour label, icon and temperature views of one hourly slot so they are filled
     * together.
     */
    public static final class WeatherDailyBean {

        public final TextView hourTV;
        public final ImageView logoIV;
        public final TextView tempTV;

        public WeatherDailyBean(TextView hourTV, ImageView logoIV, TextView tempTV) {
            this.hourTV = hourTV;
            this.logoIV = logoIV;
            this.tempTV = tempTV;
        }
    }


    public SidebarOS14Weather(Context context) {
        super(context);
        mLayoutId = R.layout.widget_sidebar_weather_custom;
    }

    /**
     * Must run before any update or measure pass, because it creates the slot list and the map and
     * looks up every view that updateWeather() and onMeasure() use.
     */
    @Override
    public final void init() {
        super.init();
        mLayoutId = R.layout.widget_sidebar_weather_custom;
        mWeatherDailyBeans = new ArrayList<>();
        dailyTempMap = new HashMap<>();

        LayoutInflater.from(getContext()).inflate(mLayoutId, mWidgetContainer, true);
        mWidgetContainer.setStartColor(getResources().getColor(R.color.os_8_w_start));
        mWidgetContainer.setEndColor(getResources().getColor(R.color.os_8_w_end));


        mLocationTV = findViewById(R.id.location_tv);
        mTemperanceTV = findViewById(R.id.temperature_tv);
        mTemperanceRangeTV = findViewById(R.id.temperature_range_tv);
        mWeatherStateTV = findViewById(R.id.weather_state_tv);
        mWeatherIcon = findViewById(R.id.weather_icon);
        mWeatherContainer = findViewById(R.id.weather_container);
        mLocationIV = findViewById(R.id.iv_location);
        mUnknownIv = findViewById(R.id.iv_unknown);

        // Tapping opens the weather screen and calls addWeatherUpdateListener again for this
        // widget.
        mWidgetContainer.setOnClickListener(v -> {
            WidgetWeatherActivity.startWeatherActivity(getContext());
            WidgetWeatherActivity.addWeatherUpdateListener(this);
        });

        WidgetWeatherActivity.addWeatherUpdateListener(this);


        // Slot views are looked up by numbered ids 0 to 5, and the list order sets which slot
        // shows which hour.
        TextView timeTV = findViewById(R.id.tv_weather_time0);
        TextView tempTV = findViewById(R.id.tv_weather_temp0);
        ImageView logoIV = findViewById(R.id.iv_weather_icon0);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));

        timeTV = findViewById(R.id.tv_weather_time1);
        tempTV = findViewById(R.id.tv_weather_temp1);
        logoIV = findViewById(R.id.iv_weather_icon1);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));


        timeTV = findViewById(R.id.tv_weather_time2);
        tempTV = findViewById(R.id.tv_weather_temp2);
        logoIV = findViewById(R.id.iv_weather_icon2);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));


        timeTV = findViewById(R.id.tv_weather_time3);
        tempTV = findViewById(R.id.tv_weather_temp3);
        logoIV = findViewById(R.id.iv_weather_icon3);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));


        timeTV = findViewById(R.id.tv_weather_time4);
        tempTV = findViewById(R.id.tv_weather_temp4);
        logoIV = findViewById(R.id.iv_weather_icon4);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));


        timeTV = findViewById(R.id.tv_weather_time5);
        tempTV = findViewById(R.id.tv_weather_temp5);
        logoIV = findViewById(R.id.iv_weather_icon5);
        mWeatherDailyBeans.add(new WeatherDailyBean(timeTV, logoIV, tempTV));

        // Fills the card from stored weather right away, or shows the unknown state if none is
        // stored.
        onUpdated(null);

        mWidgetTitleView.setVisibility(View.GONE);

    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.d_sidebar_title);
    }

    /**
     * The argument is ignored and the info is always reloaded from the weather preference, so the
     * null call from init() behaves like a real update.
     */
    @Override
    public final void onUpdated(WeatherInfo weatherInfo) {
        updateWeather(WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPreference(getContext()), null));
    }

    public final void updateWeather(WeatherInfo weatherInfo) {
        // Slots start at the next hour; at 22:30 this gives 23, so after the % 24 below the slots
        // cover 23, 0, 1, 2, 3 and 4.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
        if (weatherInfo != null) {
            mUnknownIv.setVisibility(View.GONE);
            mWeatherIcon.setVisibility(View.VISIBLE);
            String unitStr;
            SharedPreferences preferences = getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            // The unit is read from the weather preference file and defaults to Fahrenheit when
            // unset; only the exact value C selects Celsius.
            String unitPref = preferences.getString("unit", "F");
            if (unitPref.equals("C")) {
                unitStr = "°C";
                if (!mUseUnitC) {
                    dailyTempMap.clear();
                    mUseUnitC = true;
                }
            }
            else {
                unitStr = "°F";
                if (mUseUnitC) {
                    dailyTempMap.clear();
                    mUseUnitC = false;
                }
            }
            mLocationTV.setText(weatherInfo.cityName);
            try {
                // If the icon lookup throws, an alert drawable is shown instead of leaving the
                // previous icon.
                mWeatherIcon.setImageResource(weatherInfo.getWeatherIconRes());
            }
            catch (Exception e) {
                mWeatherIcon.setImageResource(R.drawable.icons8_alert_96);
            }
            mTemperanceTV.setText(weatherInfo.currentTemperature);
            mTemperanceRangeTV.setText("H: " + weatherInfo.highTemperature + " L: " + weatherInfo.lowTemperature);
            mWeatherStateTV.setText(weatherInfo.weatherState);

            // Low and high are parsed from strings such as 12°C: the unit suffix is stripped and
            // the value is rounded up. If parsing throws, the value that failed, and any not yet
            // parsed, stay 0.
            int minTemp = 0;
            int maxTemp = 0;
            try {
                minTemp = (int) Math.ceil(Float.parseFloat(weatherInfo.lowTemperature.replace("°C", "").replace("°F", "").trim()));
                maxTemp = (int) Math.ceil(Float.parseFloat(weatherInfo.highTemperature.replace("°C", "").replace("°F", "").trim()));
            }
            catch (Exception ignore) {}
            dailyTempMap.clear();
            for (WeatherDailyBean dailyBean : mWeatherDailyBeans) {
                // Converts to a 12-hour label in which 0 and 12 both read 12; for example, hour 24
                // gives hour12 12 and hour24 0, shown as 12AM.
                int hour12 = hour % 12;
                hour12 = hour12 == 0 ? 12 : hour12;
                int hour24 = hour % 24;
                Integer time = dailyTempMap.get(hour24);
                // The table is filled on the first missing hour and later slots read from it. A
                // peak or trough hour that was not stored yet triggers another fill, which adds
                // that group.
                if (time == null) {
                    // Estimate hourly temperatures: rising from the low to the high, then falling back
                    int deltaTemp = maxTemp - minTemp;
                    // The peak hours 14 and 15 and the trough hours 23, 0 and 1 are stored only
                    // when the current slot is one of them.
                    if (hour24 == 14 || hour24 == 15) {
                        dailyTempMap.put(14, maxTemp);
                        dailyTempMap.put(15, maxTemp);
                    }
                    if (hour24 == 0 || hour24 == 1 || hour24 == 23) {
                        dailyTempMap.put(0, minTemp);
                        dailyTempMap.put(1, minTemp);
                        dailyTempMap.put(23, minTemp);
                    }
                    // Thirteen steps climb from the low to the high at hour 13, and seven steps
                    // fall from the high back toward the low at hour 22. With a low of 10 and a
                    // high of 23, upDelta is 1 and downDelta about 1.857, giving 11 at hour 2, 23
                    // at hour 13, 21 at hour 16 and 16 at hour 19.
                    float upDelta = deltaTemp / 13f;
                    float downDelta = deltaTemp / 7f;
                    dailyTempMap.put(2, (int) Math.ceil(minTemp + upDelta * 1f));
                    dailyTempMap.put(3, (int) Math.ceil(minTemp + upDelta * 2f));
                    dailyTempMap.put(4, (int) Math.ceil(minTemp + upDelta * 3f));
                    dailyTempMap.put(5, (int) Math.ceil(minTemp + upDelta * 4f));
                    dailyTempMap.put(6, (int) Math.ceil(minTemp + upDelta * 5f));
                    dailyTempMap.put(7, (int) Math.ceil(minTemp + upDelta * 6f));
                    dailyTempMap.put(8, (int) Math.ceil(minTemp + upDelta * 8f));
                    dailyTempMap.put(9, (int) Math.ceil(minTemp + upDelta * 9f));
                    dailyTempMap.put(10, (int) Math.floor(minTemp + upDelta * 10f));
                    dailyTempMap.put(11, (int) Math.floor(minTemp + upDelta * 11f));
                    dailyTempMap.put(12, (int) Math.floor(minTemp + upDelta * 12f));
                    // The Math.min here and the Math.max at hour 22 keep float rounding from going
                    // above the high or below the low.
                    dailyTempMap.put(13, (int) Math.min(maxTemp, Math.floor(minTemp + upDelta * 13f)));
                    dailyTempMap.put(16, (int) Math.floor(maxTemp - downDelta * 1f));
                    dailyTempMap.put(17, (int) Math.floor(maxTemp - downDelta * 2f));
                    dailyTempMap.put(18, (int) Math.floor(maxTemp - downDelta * 3f));
                    dailyTempMap.put(19, (int) Math.ceil(maxTemp - downDelta * 4f));
                    dailyTempMap.put(20, (int) Math.ceil(maxTemp - downDelta * 5f));
                    dailyTempMap.put(21, (int) Math.ceil(maxTemp - downDelta * 6f));
                    dailyTempMap.put(22, (int) Math.max(minTemp, Math.ceil(maxTemp - downDelta * 7f)));
                    time = dailyTempMap.get(hour24);;
                }
                dailyBean.tempTV.setText(time + unitStr);
                // Every slot shows the current weather icon; only the hour and the estimated
                // temperature differ between slots.
                dailyBean.logoIV.setImageResource(weatherInfo.getWeatherIconRes());
                dailyBean.hourTV.setText(hour12 + (hour24 >= 12 ? "PM" : "AM"));
                // Advances one hour per slot; the % 12 and % 24 above wrap the labels past
                // midnight.
                hour++;
            }
        }
        else {
            // With no stored weather, every text and slot is blanked and the unknown image
            // replaces the weather icon.
            mLocationTV.setText(getResources().getString(R.string.unknown));
            mTemperanceTV.setText("");
            mTemperanceRangeTV.setText("");
            if (mWeatherStateTV != null) mWeatherStateTV.setText("");
            for (WeatherDailyBean dailyBean : mWeatherDailyBeans) {
                dailyBean.tempTV.setText("");
                dailyBean.logoIV.setImageDrawable(null);
                dailyBean.hourTV.setText("");
            }
            mUnknownIv.setVisibility(View.VISIBLE);
            mWeatherIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Pixel text height for each sp size, filled by calculTextHeight() so the sizing loops in
     * onMeasure() do not rebuild font metrics for sizes already seen.
     */
    private final HashMap<Integer, Integer> textSizeHeightMap = new HashMap<>();
    private final TextPaint tempPaint = new TextPaint();
    /**
     * Set on the first onMeasure() pass, so text sizes are chosen only once per instance, from
     * that first measured height.
     */
    private boolean textSizeAdjust = false;

    /**
     * Returns the full line height (font metrics bottom minus top) for a size in sp, converted to
     * rounded pixels with the display metrics; each result is cached by size.
     */
    private int calculTextHeight(int size) {
        Integer ret = textSizeHeightMap.get(size);
        if (ret != null) return ret;
        int height;
        tempPaint.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) size, getResources().getDisplayMetrics())));
        Paint.FontMetricsInt mets = tempPaint.getFontMetricsInt();
        height = mets.bottom - mets.top;
        textSizeHeightMap.put(size, height);
        return height;
    }

    /**
     * Makes the inner container exactly as large as this view and scales the texts to fractions of
     * the height. If the hourly content still needs more room, it grows the container and this
     * view to fit.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWidgetContainer.getLayoutParams();
        lp.height = height;
        lp.width = width;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        mWidgetContainer.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams pass = mWidgetContainer.getLayoutParams();
        ViewGroup.LayoutParams parentLp = getLayoutParams();
        height = pass.height;
        // Inside a CellLayout the height is scaled to that of a two-row widget: 600 px with
        // cellVSpan 4 gives 600 / 4 * 2 = 300, with the integer division done first.
        if (parentLp instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams lplp = (CellLayout.LayoutParams) parentLp;
            height = height / lplp.cellVSpan * 2;
        }
        if (!textSizeAdjust) {
            textSizeAdjust = true;
            int size = 14;
            int textHeight;
            // Shrinks the location text from 14sp until its height fits in 12% of the height, down
            // to 9sp at the least. textHeight is computed before the size check, so it always
            // matches the final size.
            while ((height * 0.12 < (textHeight = calculTextHeight(size))) && size >= 10) {
                size--;
            }
            mLocationTV.setTextSize(size);
            ((View) mLocationIV.getParent()).measure(0, MeasureSpec.makeMeasureSpec(textHeight, MeasureSpec.EXACTLY));
            mLocationIV.measure(MeasureSpec.makeMeasureSpec(textHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(textHeight, MeasureSpec.EXACTLY));

            // The large temperature may use 28.8% of the height, starting from 35sp.
            size = 35;
            while (height * 0.288 < calculTextHeight(size) && size >= 10) {
                size--;
            }
            mTemperanceTV.setTextSize(size);

            size = 13;
            // The first check uses the range view's current measured height; only after a step
            // down does the loop switch to computed heights.
            textHeight = mTemperanceRangeTV.getMeasuredHeight();
            while (height * 0.115 < textHeight && size >= 10) {
                size--;
                textHeight = calculTextHeight(size);
            }
            mTemperanceRangeTV.setTextSize(size);
            // The condition text copies the range size in pixels, so both lines match.
            mWeatherStateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTemperanceRangeTV.getTextSize());

            if (mWeatherDailyBeans.size() > 0) {
                WeatherDailyBean bean = mWeatherDailyBeans.get(0);
                // The first slot's hour size is found once, then copied in pixels to every slot's
                // hour and temperature text, so all six slots match.
                bean.hourTV.setTextSize(12);

                TextView hourTV = bean.hourTV;
                size = 12;
                textHeight = hourTV.getMeasuredHeight();
                while (height * 0.11 < textHeight && size >= 10) {
                    size--;
                    textHeight = calculTextHeight(size);
                }
                hourTV.setTextSize(size);
                float textSize = hourTV.getTextSize();
                if (textSize > 0) {
                    for (WeatherDailyBean wdb : mWeatherDailyBeans) {
                        wdb.hourTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        wdb.tempTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        ((ViewGroup)wdb.hourTV.getParent()).measure(0, 0);
                    }
                }
            }
        }
        // If the hourly rows need more than the height, the container and this view take the
        // content height instead.
        if (mWeatherContainer != null) {
            int contentHeight = mWeatherContainer.getMeasuredHeight();
            if (contentHeight > height) {
                lp.height = contentHeight;
                heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
                mWidgetContainer.measure(widthSpec, heightSpec);
                setMeasuredDimension(lp.width, lp.height);
            }
        }
    }
}

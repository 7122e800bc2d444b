package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import launcher.d3d.droid13.launcher.R;

/**
 * The digital clock in a 4 x 2 cell widget: larger time over the date.
 */
public class LiuDigtalClock4x2 extends LiuDigtalClock {
    public LiuDigtalClock4x2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock4x2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock_4x2;
    }
}

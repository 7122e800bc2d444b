package com.weather.widget.views;

import android.content.Context;
import android.util.AttributeSet;

/** The weather widgets' icon view: AndroidSVG's image view, which also shows plain drawables. */
public class SVGImageView extends com.caverock.androidsvg.SVGImageView {
    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

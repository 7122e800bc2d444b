package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * A round action button of a floating menu; f() shows it with a short grow, c() hides it.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void f() {
        setVisibility(View.VISIBLE);
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
    }

    public void c() {
        animate().scaleX(0f).scaleY(0f).setDuration(200L).withEndAction(() -> setVisibility(View.INVISIBLE)).start();
    }
}

package com.android.wallpaper.picker;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the picker's activities; isForeground is true between onResume and onPause. */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean isForeground;

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}

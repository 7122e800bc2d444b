package com.android.customization.picker.mode;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.Nullable;

import app.listeners.ActionClickListener;

import com.android.wallpaper.picker.SectionView;

/**
 * The dark mode section: one switch that starts in the current night mode and hands each toggle to
 * the callback.
 */
public final class DarkModeSectionView extends SectionView {
    public boolean darkModeOn;
    public Callback callback;

    public interface Callback {
        void applyDarkMode(Context context, boolean on);
    }

    public DarkModeSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        darkModeOn = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Switch toggle = findViewById(2131427765);
        toggle.setChecked(darkModeOn);
        // The switch only shows the state; a click anywhere on the row toggles it.
        toggle.setClickable(false);
        setOnClickListener(new ActionClickListener(this, 14));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        findViewById(2131427765).setEnabled(enabled);
    }
}

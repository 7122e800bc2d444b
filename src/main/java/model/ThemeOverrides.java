package model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * What a theme package (or the system, when none is given) sets for the launcher: its accent
 * colour, fonts, icon mask and corner radius, quick-setting icons and preview apps.
 */
public final class ThemeOverrides {
    public Object sourceContext;
    public String packageName;
    public int accentColor;
    public Typeface headlineTypeface;
    public Typeface bodyTypeface;
    public String iconMask;
    public int cornerRadius;
    public final ArrayList<Drawable> icons = new ArrayList<>();
    public final ArrayList<DrawableLabel> appEntries = new ArrayList<>();

    public void setSource(Object context, String packageName) {
        this.sourceContext = context;
        this.packageName = packageName;
    }
}

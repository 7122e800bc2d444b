/*
 * Builds the list of built-in widgets once, under the class lock. Each widget maps to a
 * ComponentName made of this app's package and a key, so a placed widget can be found again from
 * its saved provider. getProvider and find are the two directions of that mapping, and createView
 * makes the view for a found widget. addToWorkspace finds free cells on the current page, saves a
 * LauncherAppWidgetInfo under the shared CUSTOM_WIDGET_ID and binds it.
 */
package launcher.d3d.droid13.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppWidgetInfo;
import launcher.d3d.droid13.launcher.LauncherSettings$Favorites;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.widget.custom.DrawerWidget;
import launcher.d3d.droid13.launcher.widget.custom.OSCalendarView;

/**
 * The launcher's own widgets: all apps, memory ring, clocks, calendar and wind bell. A placed one
 * is a LauncherAppWidgetInfo whose provider names this package and the widget's key.
 */
public final class CustomAppWidgets {
    /**
     * Every placed custom widget gets this same id; find tells them apart by provider, not by id.
     */
    public static final int CUSTOM_WIDGET_ID = -100;
    private static ArrayList<CustomAppWidget> sWidgets;

    /** A widget described by its fields; the view comes from its layout, the calendar's from code. */
    static final class Widget implements CustomAppWidget {
        /**
         * The key becomes the provider's class name, so changing it leaves widgets saved under the
         * old key unmatched by find.
         */
        final String key;
        private final String label;
        private final int icon;
        private final int spanX;
        private final int spanY;
        private final int layout;

        Widget(String key, String label, int icon, int spanX, int spanY, int layout) {
            this.key = key;
            this.label = label;
            this.icon = icon;
            this.spanX = spanX;
            this.spanY = spanY;
            this.layout = layout;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public int getPreviewImage() {
            // The preview reuses the icon resource.
            return icon;
        }

        @Override
        public int getResizeMode() {
            // These widgets cannot be resized, and the minimum spans below equal the spans.
            return AppWidgetProviderInfo.RESIZE_NONE;
        }

        @Override
        public int getSpanX() {
            return spanX;
        }

        @Override
        public int getSpanY() {
            return spanY;
        }

        @Override
        public int getMinSpanX() {
            return spanX;
        }

        @Override
        public int getMinSpanY() {
            return spanY;
        }

        @Override
        public int getWidgetLayout() {
            return layout;
        }
    }

    /**
     * Synchronized so two first calls cannot build two lists. The labels come from the first
     * caller's context and are then cached, so they keep that call's strings.
     */
    public static synchronized ArrayList<CustomAppWidget> getWidgets(Context context) {
        if (sWidgets == null) {
            ArrayList<CustomAppWidget> widgets = new ArrayList<>();
            widgets.add(new DrawerWidget());
            widgets.add(new Widget("ram", context.getString(R.string.title_widget_clear_view), R.drawable.widget_preview_ram, 1, 1, R.layout.widget_ram_ring));
            widgets.add(new Widget("clock_digits", context.getString(R.string.widget_digit_clock), R.drawable.widget_preview_clock, 4, 2, R.layout.widget_digit_clock));
            widgets.add(new Widget("clock", context.getString(R.string.widget_clock), R.drawable.widget_preview_clock, 4, 2, R.layout.widget_clock));
            // Layout 0 marks the calendar, whose view createView builds in code instead of
            // inflating.
            widgets.add(new Widget("calendar", context.getString(R.string.app_name_google_calendar), R.drawable.widget_preview_calendar, 2, 2, 0));
            widgets.add(new Widget("wind_bell", context.getString(R.string.widget_wind_bell), R.drawable.widget_preview_wind_bell, 2, 3, R.layout.widget_wind_bell));
            widgets.add(new Widget("wallpaper_change", context.getString(R.string.wallpaper_change_title), R.drawable.ic_wallpaper_change, 1, 1, R.layout.widget_wallpaper_change));
            sWidgets = widgets;
        }
        return sWidgets;
    }

    private static String keyOf(CustomAppWidget widget) {
        // Widget is a final nested class, so DrawerWidget is never one of them; such widgets are
        // keyed by their class name.
        return widget instanceof Widget ? ((Widget) widget).key : widget.getClass().getName();
    }

    public static ComponentName getProvider(Context context, CustomAppWidget widget) {
        return new ComponentName(context.getPackageName(), keyOf(widget));
    }

    /** The custom widget a placed widget stands for, or null for any other provider. */
    public static CustomAppWidget find(Context context, ComponentName provider) {
        // A null provider, or one from another package, is never a custom widget; the package
        // check also stops another app's class name that equals a key from matching.
        if (provider == null || !TextUtils.equals(provider.getPackageName(), context.getPackageName())) {
            return null;
        }
        // A linear search over the cached list, where the first widget whose key matches wins.
        for (CustomAppWidget widget : getWidgets(context)) {
            if (TextUtils.equals(keyOf(widget), provider.getClassName())) {
                return widget;
            }
        }
        return null;
    }

    public static View createView(Launcher launcher, CustomAppWidget widget) {
        View view;
        if (widget.getWidgetLayout() == 0) {
            view = new OSCalendarView(launcher);
        } else {
            // Inflated against the workspace for its layout params but not attached to it here.
            view = LayoutInflater.from(launcher).inflate(widget.getWidgetLayout(), launcher.getWorkspace(), false);
        }
        if (widget instanceof DrawerWidget) {
            // Only the all-apps widget gets a click action here, which opens the apps view.
            view.setOnClickListener(v -> launcher.showAppsView(true));
        }
        return view;
    }

    /**
     * Places a widget on the shown page where its cells are free, saves it and shows it; false
     * when the page has no room for it.
     */
    public static boolean addToWorkspace(Launcher launcher, CustomAppWidget widget) {
        int page = launcher.getWorkspace().getCurrentPage();
        CellLayout layout = (CellLayout) launcher.getWorkspace().getPageAt(page);
        int[] cell = new int[2];
        // A missing page counts as no room. On success, cell holds the column and row that are
        // used below.
        if (layout == null || !layout.findCellForSpan(cell, widget.getSpanX(), widget.getSpanY())) {
            return false;
        }
        // The provider built here is what find later matches to turn the saved item back into this
        // widget.
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(CUSTOM_WIDGET_ID, getProvider(launcher, widget));
        info.spanX = widget.getSpanX();
        info.spanY = widget.getSpanY();
        info.minSpanX = widget.getMinSpanX();
        info.minSpanY = widget.getMinSpanY();
        // The item is saved under the page's screen id, not its page index, before it is bound.
        launcher.getModelWriter().addItemToDatabase(info, LauncherSettings$Favorites.CONTAINER_DESKTOP,
                launcher.getWorkspace().getScreenIdForPageIndex(page), cell[0], cell[1]);
        launcher.bindAppWidget(info);
        return true;
    }
}

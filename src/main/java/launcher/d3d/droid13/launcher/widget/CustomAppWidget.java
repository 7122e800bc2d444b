package launcher.d3d.droid13.launcher.widget;

/**
 * A widget the launcher draws itself: its name, icon and preview in the widget list, its size in
 * cells and the layout of its view.
 */
public interface CustomAppWidget {
    String getLabel();

    int getIcon();

    int getPreviewImage();

    int getResizeMode();

    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    int getWidgetLayout();
}

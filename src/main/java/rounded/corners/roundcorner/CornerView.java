package rounded.corners.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Covers the screen's corners with black so that they look rounded. The radius (dp) and the chosen
 * corners (top left, top right, bottom left, bottom right) come from the preferences.
 */
public class CornerView extends View {
    public static final String KEY_RADIUS = "pref_corner_radius";
    public static final String KEY_SELECTED = "pref_corner_selected";
    public static final int DEFAULT_RADIUS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    public int radius;
    public final boolean[] corners = new boolean[4];

    public CornerView(Context context) {
        super(context);
        paint.setColor(0xFF000000);
        reload();
    }

    public void reload() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        radius = prefs.getInt(KEY_RADIUS, DEFAULT_RADIUS);
        String[] selected = prefs.getString(KEY_SELECTED, "true,true,true,true,").split(",");
        for (int i = 0; i < corners.length; i++) {
            corners[i] = i >= selected.length || Boolean.parseBoolean(selected[i]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius * getResources().getDisplayMetrics().density;
        if (r <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Each corner is a r x r square less the quarter circle that touches the screen's edges.
        float[][] origins = {{0, 0}, {w - r, 0}, {0, h - r}, {w - r, h - r}};
        float[] startAngles = {180, 270, 90, 0};
        for (int i = 0; i < 4; i++) {
            if (!corners[i]) {
                continue;
            }
            float x = origins[i][0];
            float y = origins[i][1];
            float cx = i % 2 == 0 ? x + r : x;
            float cy = i < 2 ? y + r : y;
            path.reset();
            path.addRect(x, y, x + r, y + r, Path.Direction.CW);
            Path arc = new Path();
            arc.moveTo(cx, cy);
            arc.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), startAngles[i], 90);
            arc.close();
            path.op(arc, Path.Op.DIFFERENCE);
            canvas.drawPath(path, paint);
        }
    }
}

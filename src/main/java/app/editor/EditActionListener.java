/*
 * Handles clicks in the icon editor, where the integer action fixed at construction picks what a
 * click does: 0 restores the app's original icon and label, 1 lists installed icon packs in a
 * dialog, 2 opens the system image picker, and 3 or above applies the mask resource at that index.
 * Every branch works on the editor activity reached through the shared EditState, whose index
 * field records the selected mask, with -1 meaning none. The reset, pack and picker branches clear
 * that selection and then refresh the previously selected item in the shape adapter. The mask
 * branch can first redraw the icon over a background built from colours sampled along its detected
 * outline. It then measures how much of the icon is opaque to choose a zoom, and cuts the zoomed
 * icon with the mask bitmap before showing it.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.tabs.DispatchingCallback;
import colors.ColorConverter;
import com.android.wallpaper.module.EventLogger;
import com.google.android.material.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.editlib.EditInfoActivity;
import helpers.MathUtils;
import app.gesture.ThemeScanner;
import app.launcher.apps.BitmapUtils;
import shapes.ShapeAnalyzer;
import shapes.ShapeHelpers;
import shapes.ShapeInfo;
import shapes.ShapeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state of its own; everything a click changes lives in EditState or in the
 * activity it points to.
 */
public final class EditActionListener implements View.OnClickListener {
    /**
     * Shared editor state: the activity, the adapter position offset, the selected mask index (-1
     * for none) and the list of mask resource ids.
     */
    public final EditState state;
    /**
     * Click kind: 0, 1 and 2 are fixed commands; from 3 upward it is also the index into
     * state.resourceIds, so it must stay below that list's size or the click does nothing.
     */
    public final int action;

    /**
     * Only stores the shared state and the action; nothing is computed until a click arrives.
     */
    public EditActionListener(EditState state, int action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        EditInfoActivity activity = this.state.activity;
        // Cleared on every click; in this method only the reset branch sets it back to true, so
        // any other action marks the icon as no longer the original.
        activity.resetToOriginal = false;
        // offset turns a mask index into a shape adapter position: position = offset + index.
        int offset = this.state.offset;
        int action = this.action;
        // Set by the reset, pack and picker branches to the old selection, so that the final
        // notify can redraw it; those branches end early when nothing was selected.
        int previousIndex;
        if (action == 0) {
            // Restore the original icon and label
            activity.resetToOriginal = true;
            // Turns the option switch off as part of returning to the original state.
            if (activity.optionSwitch.isChecked()) {
                activity.optionSwitch.setChecked(false);
            }
            try {
                // Nothing is restored when no original icon was kept, and the label is only
                // reloaded when the component is known as well.
                if (activity.originalIcon != null) {
                    activity.iconView.setImageBitmap(activity.originalIcon);
                    activity.currentIcon = activity.originalIcon;
                    if (activity.component != null) {
                        PackageManager packageManager = activity.getPackageManager();
                        // An unknown package throws NameNotFoundException, which is printed; the
                        // icon has already been restored by then, so only the label stays
                        // unchanged.
                        PackageInfo packageInfo = packageManager.getPackageInfo(activity.component.getPackageName(), 0);
                        activity.labelInput.setText(packageInfo.applicationInfo.loadLabel(packageManager));
                        // Places the cursor after the last character of the restored label.
                        activity.labelInput.setSelection(packageInfo.applicationInfo.loadLabel(packageManager).length());
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Clears the mask selection; with no selection there is no item to refresh, so the
            // method ends here.
            previousIndex = this.state.index;
            if (previousIndex >= 0) {
                this.state.index = -1;
            } else {
                return;
            }
        } else if (action == 1) {
            // Collect installed icon packs from the known launcher theme intents
            ThemeScanner scanner = new ThemeScanner();
            // Mode is set to 1 just above, so the intent scan under the mode checks below runs.
            scanner.mode = 1;
            // Callback handed to the list's item click listener together with the dialog and the
            // entry list.
            DispatchingCallback callback = new DispatchingCallback(activity, 19);
            scanner.context = activity;
            scanner.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PackageManager packageManager2 = ((Context) scanner.context).getPackageManager();
            // Entries are kept in discovery order. The first query's results are added without a
            // duplicate check, and later queries drop entries that ThemeScanner.contains reports
            // as already present, so earlier sources win.
            ArrayList arrayList = new ArrayList(5);
            ((Context) scanner.context).getResources();
            int mode = scanner.mode;
            if (mode != 0) {
                if (mode == 1) {
                    // Five queries run in a fixed order: three by intent action, then two by
                    // ACTION_MAIN with a category.
                    List<ResolveInfo> queryIntentActivities = packageManager2.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
                    int size = queryIntentActivities.size();
                    for (int i = 0; i < size; i++) {
                        ResolveInfo resolveInfo = queryIntentActivities.get(i);
                        arrayList.add(new IconPackEntry(resolveInfo.loadIcon(packageManager2), resolveInfo.loadLabel(packageManager2).toString(), resolveInfo.activityInfo.packageName));
                    }
                    List<ResolveInfo> queryIntentActivities2 = packageManager2.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                    for (int i = 0; i < queryIntentActivities2.size(); i++) {
                        ResolveInfo resolveInfo2 = queryIntentActivities2.get(i);
                        IconPackEntry entry = new IconPackEntry(resolveInfo2.loadIcon(packageManager2), resolveInfo2.loadLabel(packageManager2).toString(), resolveInfo2.activityInfo.packageName);
                        if (!ThemeScanner.contains(arrayList, entry)) {
                            arrayList.add(entry);
                        }
                    }
                    List<ResolveInfo> queryIntentActivities3 = packageManager2.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                    for (int i = 0; i < queryIntentActivities3.size(); i++) {
                        ResolveInfo resolveInfo3 = queryIntentActivities3.get(i);
                        IconPackEntry entry2 = new IconPackEntry(resolveInfo3.loadIcon(packageManager2), resolveInfo3.loadLabel(packageManager2).toString(), resolveInfo3.activityInfo.packageName);
                        if (!ThemeScanner.contains(arrayList, entry2)) {
                            arrayList.add(entry2);
                        }
                    }
                    // The last two sources are matched by a category on the main action rather
                    // than by their own action string.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    List<ResolveInfo> queryIntentActivities4 = packageManager2.queryIntentActivities(intent, 0);
                    for (int i = 0; i < queryIntentActivities4.size(); i++) {
                        ResolveInfo resolveInfo4 = queryIntentActivities4.get(i);
                        IconPackEntry entry3 = new IconPackEntry(resolveInfo4.loadIcon(packageManager2), resolveInfo4.loadLabel(packageManager2).toString(), resolveInfo4.activityInfo.packageName);
                        if (!ThemeScanner.contains(arrayList, entry3)) {
                            arrayList.add(entry3);
                        }
                    }
                    Intent intent2 = new Intent(Intent.ACTION_MAIN);
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    List<ResolveInfo> queryIntentActivities5 = packageManager2.queryIntentActivities(intent2, 0);
                    for (int i = 0; i < queryIntentActivities5.size(); i++) {
                        ResolveInfo resolveInfo5 = queryIntentActivities5.get(i);
                        IconPackEntry entry4 = new IconPackEntry(resolveInfo5.loadIcon(packageManager2), resolveInfo5.loadLabel(packageManager2).toString(), resolveInfo5.activityInfo.packageName);
                        if (!ThemeScanner.contains(arrayList, entry4)) {
                            arrayList.add(entry4);
                        }
                    }
                }
            }
            // The adapter is built even for an empty list but is only attached when there are
            // entries.
            IconPackAdapter iconPackAdapter = new IconPackAdapter(scanner, (Context) scanner.context, arrayList);
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            materialAlertDialogBuilder.setTitle(com.android.launcher3.R.string.icon_packs_dialog_title);
            // An empty list shows a text message instead of the adapter; with only a message the
            // dialog's list view can be null, which the check below handles.
            if (EventLogger.isEmpty(arrayList)) {
                materialAlertDialogBuilder.setMessage((CharSequence) "You don't have any icon pack now");
            } else {
                materialAlertDialogBuilder.setAdapter(iconPackAdapter, null);
            }
            // Rounds the dialog's corners with the launcher's picker radius, but only when the
            // builder's background is a MaterialShapeDrawable.
            Drawable background = materialAlertDialogBuilder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
                materialShapeDrawable.setCornerSize(((Context) scanner.context).getResources().getDimension(com.android.launcher3.R.dimen.iconIntentPicker_cornerRadius));
            }
            // The ListView is read from the created dialog. Its listener gets the same entry list
            // the adapter shows, so a clicked position maps to the entry displayed there.
            AlertDialog create = materialAlertDialogBuilder.create();
            ListView listView = create.getListView();
            if (listView != null) {
                listView.setOnItemClickListener(new ActionRunnable(create, callback, arrayList));
            }
            create.show();
            // The dialog is shown without waiting for a choice, and the mask selection is cleared
            // right away.
            previousIndex = this.state.index;
            if (previousIndex >= 0) {
                this.state.index = -1;
            } else {
                return;
            }
        } else {
            // Action 2 skips the whole mask branch and goes to the image picker launch at its end.
            if (action != 2) {
                // Actions from 3 up select a mask from resourceIds, and values from
                // resourceIds.size() on are ignored.
                if (action < 3 || action >= this.state.resourceIds.size()) {
                    return;
                }
                // Starts from the custom picture when one is in use, otherwise from the current
                // icon; every later step reads and may replace workingIcon.
                activity.workingIcon = activity.useCustomIcon ? activity.customIcon : activity.currentIcon;
                // Swaps the selection and refreshes the old and new adapter items. With offset 1
                // and index moving from 4 to 6, items 5 and 7 are refreshed. Clicking the mask
                // already selected refreshes nothing in the list but still reapplies the mask.
                int lastIndex = this.state.index;
                this.state.index = action;
                if (activity.shapeAdapter != null && lastIndex != action) {
                    activity.shapeAdapter.notifyItemChanged(lastIndex + offset);
                    activity.shapeAdapter.notifyItemChanged(offset + this.state.index);
                }
                // The mask bitmap is decoded now and used last, as the destination-in layer.
                int maskResId = this.state.resourceIds.get(action).intValue();
                Bitmap fgBitmap = BitmapFactory.decodeResource(activity.getResources(), maskResId);
                // The outline-colour background is only built when the global shape detection flag
                // is on; otherwise the icon goes straight to the opacity measurement.
                if (BitmapUtils.shapeDetectionEnabled) {
                    Bitmap iconBitmap = activity.workingIcon;
                    ShapeInfo[] infos = new ShapeInfo[1];
                    // ShapeAnalyzer fills the one-slot array with the detected shape. Its scale is
                    // then forced to 1, so the later divisions by info.scale and the canvas scale
                    // by it leave sizes unchanged.
                    ShapeAnalyzer.analyze(iconBitmap, infos);
                    ShapeInfo info = infos[0];
                    info.scale = 1.0f;
                    ShapeType defaultType = ShapeType.DEFAULT;
                    // A centre pixel with alpha below 249 counts as see-through; 249 or above
                    // counts as opaque.
                    boolean transparent = Color.alpha(iconBitmap.getPixel(iconBitmap.getWidth() / 2, iconBitmap.getHeight() / 2)) < 249;
                    boolean defaultRounded = defaultType.isRounded();
                    ShapeType type = info.type;
                    Bitmap shapedBitmap;
                    build:
                    {
                        // When the default shape is rounded and the icon is already detected as
                        // rounded, no background is built.
                        if (defaultRounded && ShapeHelpers.isSameShape(type, ShapeType.ROUNDED)) {
                            shapedBitmap = null;
                        } else {
                            // Taken together, this test passes only for an opaque centre and a
                            // detected shape that is neither a circle nor a squircle; every other
                            // case ends with shapedBitmap = null.
                            if ((transparent || !ShapeHelpers.isSameShape(type, ShapeType.CIRCLE)) && !transparent
                                    && !ShapeHelpers.isSameShape(type, ShapeType.SQUIRCLE)) {
                                // Walk the shape outline and collect its edge colours for a sweep-gradient background
                                double[] currentLab = ShapeHelpers.labBufferA.get();
                                double[] candidateLab = ShapeHelpers.labBufferB.get();
                                // Maps an angle in degrees (0 to 359) to the colour whose band
                                // starts there; SparseIntArray keeps its keys sorted ascending,
                                // which the gradient step relies on.
                                SparseIntArray colorStops = new SparseIntArray(360);
                                Matrix matrix = ShapeHelpers.matrixPool.get();
                                // The shape path is scaled by minSize/100, so a path drawn in a 0
                                // to 100 box covers the smaller bitmap side; for a 192-pixel icon
                                // the factor is 1.92.
                                int minSize = Math.min(iconBitmap.getWidth(), iconBitmap.getHeight());
                                float sizeF = minSize;
                                float sizeScale = sizeF / 100.0f;
                                matrix.setScale(sizeScale, sizeScale);
                                // Shifts by half the detected width and height, one pixel further
                                // up when the vertical shift is negative, then scales about the
                                // bitmap centre by the shape's radius and spread.
                                float workX = -info.width / 2.0f;
                                float workY = -info.height / 2.0f;
                                matrix.postTranslate(workX, workY < 0.0f ? workY - 1.0f : workY);
                                float centerCoord = sizeF / 2.0f;
                                matrix.postScale(type.getRadius() / info.scale, type.getRadius() / info.scale, centerCoord, centerCoord);
                                matrix.postScale(type.getSpread(), type.getSpread(), centerCoord, centerCoord);
                                Path path = (ShapeHelpers.isSameShape(type, ShapeType.CIRCLE) ? defaultType : type).geometry.getPath();
                                Path outlinePath = ShapeHelpers.shapePaths[0].getPath();
                                // The transformed outline goes into the first shared path, which
                                // is reset on both exits of the trace below.
                                path.transform(matrix, outlinePath);
                                PathMeasure pathMeasure = new PathMeasure(outlinePath, false);
                                float[] point = new float[2];
                                ShapeHelpers.isSameShape(type, ShapeType.TEARDROP);
                                Path innerPath;
                                PathMeasure innerMeasure;
                                // A second outline at 85% size is made only when the detected
                                // shape is rounded while the default is neither rounded nor CUT;
                                // setScale scales about the origin, not the centre.
                                if (type.isRounded() && !defaultType.isRounded() && !ShapeHelpers.isSameShape(defaultType, ShapeType.CUT)) {
                                    innerPath = ShapeHelpers.shapePaths[1].getPath();
                                    matrix.reset();
                                    matrix.setScale(0.85f, 0.85f);
                                    outlinePath.transform(matrix, innerPath);
                                    innerMeasure = new PathMeasure(innerPath, false);
                                } else {
                                    innerPath = null;
                                    innerMeasure = null;
                                }
                                // lastColor and lastAngle describe the last sample kept, outliers
                                // counts samples too far from it, and backgroundColor and
                                // nextBackground carry the colour the result is erased with.
                                int lastColor = 0;
                                int step = 0;
                                int lastAngle = 0;
                                int backgroundColor = 0;
                                int outliers = 0;
                                int nextBackground = 0;
                                while (true) {
                                    boolean traced;
                                    trace:
                                    {
                                        // Takes exactly 360 samples, steps 0 to 359, spread evenly
                                        // so that the first lands at the start of the path and the
                                        // last at its end (length × 359/359).
                                        if (step < 360) {
                                            float position = step;
                                            pathMeasure.getPosTan(pathMeasure.getLength() * position / 359.0f, point, null);
                                            int maxCoord = minSize - 1;
                                            // Sample coordinates are rounded and limited against
                                            // maxCoord so that getPixel reads inside the square of
                                            // side minSize.
                                            int x = MathUtils.clamp(MathUtils.round(point[0]), maxCoord);
                                            int y = MathUtils.clamp(MathUtils.round(point[1]), maxCoord);
                                            double halfSize = minSize / 2;
                                            // atan2(dx, -dy) gives degrees clockwise from the top.
                                            // Rounding half away from zero and adding 270 moves 0
                                            // to the right edge, where SweepGradient starts. For
                                            // minSize 192: right (191, 96) gives 90 → 0, top (96,
                                            // 0) gives 0 → 270, bottom gives 180 → 90, left gives
                                            // -90 → 180.
                                            double degrees = Math.toDegrees(Math.atan2(x - halfSize, halfSize - y));
                                            int angle = ((int) (degrees < 0.0 ? degrees - 0.5 : degrees + 0.5) + 270) % 360;
                                            int pixel = iconBitmap.getPixel(x, y);
                                            // See-through samples add no stop; they only move
                                            // lastAngle forward.
                                            if (Color.alpha(pixel) < 249) {
                                                lastAngle = angle;
                                                nextBackground = backgroundColor;
                                            } else if (step == 0) {
                                                ColorConverter.toLab(pixel, currentLab);
                                                colorStops.put(angle, pixel);
                                                if (angle >= lastAngle) {
                                                    colorStops.put(0, pixel);
                                                }
                                                lastColor = pixel;
                                                lastAngle = angle;
                                            } else {
                                                int acceptedColor;
                                                boolean accepted;
                                                compare:
                                                {
                                                    // An identical colour needs no comparison: the
                                                    // sample is dropped, but its angle becomes
                                                    // lastAngle.
                                                    if (pixel != lastColor) {
                                                        double distance;
                                                        if (pixel == lastColor) {
                                                            distance = 0.0;
                                                        } else {
                                                            ColorConverter.toLab(pixel, candidateLab);
                                                            distance = ShapeHelpers.colorDistance(currentLab, candidateLab);
                                                        }
                                                        // Thresholds in Lab distance: above 17 is an
                                                        // outlier, 0.5 or less counts as the same colour,
                                                        // and only values in between add a stop.
                                                        if (distance > 17.0) {
                                                            outliers++;
                                                            // More than 45 outliers, one eighth of the 360
                                                            // samples, abandons the trace, so no background is
                                                            // built.
                                                            if (outliers > 45) {
                                                                traced = false;
                                                                break trace;
                                                            }
                                                        } else if (!(distance <= 0.5)) {
                                                            // A kept colour becomes the new reference, so later
                                                            // samples are compared with it rather than with the
                                                            // first colour. Angle 0 is rewritten with it unless
                                                            // the angle fell below lastAngle, in which case
                                                            // lastAngle is kept.
                                                            colorStops.put(angle, pixel);
                                                            if (angle >= lastAngle) {
                                                                colorStops.put(0, pixel);
                                                            } else {
                                                                angle = lastAngle;
                                                            }
                                                            System.arraycopy(candidateLab, 0, currentLab, 0, candidateLab.length);
                                                            accepted = true;
                                                            acceptedColor = pixel;
                                                            pixel = backgroundColor;
                                                            break compare;
                                                        }
                                                        // Outliers under the limit and near-identical
                                                        // colours both land here: the sample is dropped and
                                                        // the previous angle is kept.
                                                        acceptedColor = lastColor;
                                                        angle = lastAngle;
                                                        pixel = backgroundColor;
                                                        accepted = false;
                                                    } else {
                                                        accepted = false;
                                                        acceptedColor = lastColor;
                                                    }
                                                }
                                                if (!accepted) {
                                                    pixel = backgroundColor;
                                                } else {
                                                    lastColor = acceptedColor;
                                                    lastAngle = angle;
                                                }
                                                if (accepted) {
                                                    if (innerPath == null && innerMeasure != null) {
                                                        innerMeasure.getPosTan(innerMeasure.getLength() * position / 359.0f, point, null);
                                                        int innerPixel = iconBitmap.getPixel(MathUtils.clamp(MathUtils.round(point[0]), maxCoord),
                                                                MathUtils.clamp(MathUtils.round(point[1]), maxCoord));
                                                        if (innerPixel != pixel && innerPixel != lastColor) {
                                                            ColorConverter.toLab(innerPixel, candidateLab);
                                                            ShapeHelpers.colorDistance(currentLab, candidateLab);
                                                        }
                                                    }
                                                    nextBackground = pixel;
                                                } else {
                                                    lastAngle = angle;
                                                }
                                            }
                                            step++;
                                            // Carries the erase colour into the next sample.
                                            backgroundColor = nextBackground;
                                            continue;
                                        }
                                        traced = true;
                                    }
                                    // The optional inner outline is cleared whether or not the
                                    // trace completed.
                                    if (innerPath != null) {
                                        innerPath.reset();
                                    }
                                    if (traced) {
                                        Paint paint = ShapeHelpers.paintPool.obtain();
                                        Canvas canvas = ShapeHelpers.canvasPool.obtain();
                                        // The result has the icon's full size and is first filled
                                        // with backgroundColor.
                                        shapedBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                        shapedBitmap.eraseColor(backgroundColor);
                                        // Each stop becomes two entries of the same colour, at its
                                        // own angle and at the next stop's angle (360 for the
                                        // last), which gives hard-edged bands. Stops {0: A, 90: B}
                                        // give colours [A, A, B, B] at positions [0, 0.25, 0.25,
                                        // 1].
                                        int size2 = colorStops.size() * 2;
                                        int[] defaultColors = new int[size2];
                                        float[] defaultPositions = new float[colorStops.size() * 2];
                                        try {
                                            canvas.setBitmap(shapedBitmap);
                                            int count = colorStops.size();
                                            int stopIndex = 0;
                                            while (stopIndex < count) {
                                                int color = colorStops.valueAt(stopIndex);
                                                int slot = stopIndex * 2;
                                                defaultColors[slot] = color;
                                                defaultColors[slot + 1] = color;
                                                int startAngle = colorStops.keyAt(stopIndex);
                                                stopIndex++;
                                                int endAngle = stopIndex < colorStops.size() ? colorStops.keyAt(stopIndex) : 360;
                                                defaultPositions[slot] = startAngle / 360.0f;
                                                defaultPositions[slot + 1] = endAngle / 360.0f;
                                            }
                                            // Two stops of one colour draw a plain fill; any other
                                            // non-empty set draws the banded sweep gradient
                                            // centred on the canvas.
                                            if (size2 != 0) {
                                                if (size2 != 4 || defaultColors[0] != defaultColors[1] || defaultColors[1] != defaultColors[2]) {
                                                    paint.setShader(new SweepGradient(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, defaultColors, defaultPositions));
                                                    canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
                                                    paint.setShader(null);
                                                } else if (defaultColors[2] == defaultColors[3]) {
                                                    canvas.drawColor(defaultColors[0]);
                                                } else {
                                                    paint.setShader(new SweepGradient(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, defaultColors, defaultPositions));
                                                    canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
                                                    paint.setShader(null);
                                                }
                                            } else {
                                                // With no stops, a fixed colour pair fills the
                                                // background.
                                                paint.setShader(new SweepGradient(((float) canvas.getWidth()) / 2.0f, ((float) canvas.getHeight()) / 2.0f, new int[]{-15043608, -15043608}, new float[]{0.5f, 1.0f}));
                                                canvas.drawRect(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
                                                paint.setShader(null);
                                            }
                                            // Draws the icon over the background, clipped to the
                                            // traced outline; restoreToCount in finally undoes the
                                            // scale and clip even if drawing throws.
                                            int saveCount = canvas.save();
                                            try {
                                                canvas.scale(info.scale, info.scale, ((float) iconBitmap.getWidth()) / 2.0f, ((float) iconBitmap.getHeight()) / 2.0f);
                                                canvas.clipPath(outlinePath);
                                                // Matches the canvas density to the icon so that
                                                // drawBitmap does not rescale it for a density
                                                // difference.
                                                canvas.setDensity(iconBitmap.getDensity());
                                                canvas.drawBitmap(iconBitmap, 0.0f, 0.0f, paint);
                                            } finally {
                                                canvas.restoreToCount(saveCount);
                                            }
                                            // Detaches the pooled canvas from the result bitmap.
                                            canvas.setBitmap(null);
                                        } finally {
                                            outlinePath.reset();
                                        }
                                        // Jumps past the shapedBitmap = null below, keeping the
                                        // result.
                                        break build;
                                    }
                                    // Abandoned trace: clears the shared outline and leaves the
                                    // loop for the null result.
                                    outlinePath.reset();
                                    break;
                                }
                            }
                            shapedBitmap = null;
                        }
                    }
                    // Only a completed trace replaces the working icon.
                    if (shapedBitmap != null) {
                        activity.workingIcon = shapedBitmap;
                    }
                }
                // Measure how much of the icon is opaque to pick the scale inside the mask
                Bitmap bmp = activity.workingIcon;
                // Results: [0] is 1 when the middle row and column are equally and mostly filled,
                // else -1; [1] is the zoom; [2] is 1 for a round-looking outline, else -1; [3] is
                // the matched corner colour or -1. All stay 0 for a missing or recycled bitmap.
                float[] detectView = new float[4];
                if (!(bmp == null || bmp.isRecycled())) {
                    int height = bmp.getHeight();
                    int width = bmp.getWidth();
                    int workX = 0;
                    int workY = 0;
                    boolean alphaStarted = false;
                    int corePixel = -1;
                    boolean emptyStarted = false;
                    double topInset = 0.0d;
                    double diagonalInset = 0.0d;
                    // One pass over the indices 0 to min(width, height) - 1 samples the middle
                    // row, the middle column and the main diagonal at the same index.
                    for (int col = 0; col < width && col < height; col++) {
                        int pixelx = bmp.getPixel(col, height / 2);
                        // workX counts strongly opaque pixels (alpha 200 or more) across the
                        // middle row, and workY counts them down the middle column.
                        if (pixelx != 0 && Color.alpha(pixelx) >= 200) {
                            workX++;
                        }
                        int pixely = bmp.getPixel(width / 2, col);
                        if (pixely != 0 && Color.alpha(pixely) >= 200) {
                            workY++;
                        }
                        // topInset counts fully clear pixels from the top of the middle column
                        // until the first visible one, within the upper half only.
                        if (col < width / 2) {
                            if (alphaStarted || Color.alpha(pixely) != 0) {
                                alphaStarted = true;
                            } else {
                                topInset += 1.0d;
                            }
                        }
                        int diagonal = bmp.getPixel(col, col);
                        if (diagonal != 0) {
                            Color.alpha(diagonal);
                        }
                        if (col < width / 2) {
                            // While the diagonal is still clear, diagonalInset becomes the index
                            // divided by the cosine of 45 degrees, the distance from the corner
                            // along the diagonal; a clear pixel at index 9 gives about 12.73.
                            if (!emptyStarted && Color.alpha(diagonal) == 0) {
                                diagonalInset = ((double) col) / Math.cos(0.7853981633974483d);
                            } else {
                                // The first visible diagonal pixel triggers one four-corner check,
                                // since emptyStarted stays true afterwards.
                                if (!emptyStarted) {
                                    // Sample the four corners; if they match, remember the corner colour
                                    int inset = col + 4 >= width ? 0 : 4;
                                    int corner = col + inset;
                                    try {
                                        int tl = bmp.getPixel(corner, corner);
                                        int right = width - col - inset;
                                        int tr = bmp.getPixel(right, corner);
                                        int bottom = height - col - inset;
                                        int bl = bmp.getPixel(corner, bottom);
                                        int br = bmp.getPixel(right, bottom);
                                        int maxRed = Math.max(Math.max(Color.red(tl), Color.red(bl)), Math.max(Color.red(tr), Color.red(br)));
                                        int minRed = Math.min(Math.min(Color.red(tl), Color.red(bl)), Math.min(Color.red(tr), Color.red(br)));
                                        int maxBlue = Math.max(Math.max(Color.blue(tl), Color.blue(bl)), Math.max(Color.blue(tr), Color.blue(br)));
                                        int minBlue = Math.min(Math.min(Color.blue(tl), Color.blue(bl)), Math.min(Color.blue(tr), Color.blue(br)));
                                        int maxGreen = Math.max(Math.max(Color.green(tl), Color.green(bl)), Math.max(Color.green(tr), Color.green(br)));
                                        int minGreen = Math.min(Math.min(Color.green(tl), Color.green(bl)), Math.min(Color.green(tr), Color.green(br)));
                                        // All three channels must differ by at most 5 across the
                                        // four samples for the top-left colour to be recorded.
                                        if (Math.abs(maxRed - minRed) <= 5 && Math.abs(maxBlue - minBlue) <= 5 && Math.abs(maxGreen - minGreen) <= 5) {
                                            corePixel = tl;
                                        }
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                                emptyStarted = true;
                            }
                        }
                    }
                    // Compares the distance from the centre to the edge straight up with the
                    // distance along the diagonal; within 4 pixels they match, as for a circle.
                    // For width 192 filled by a circle: up gives 96 - 0 = 96, and the diagonal
                    // gives about 135.76 - 39.76 = 96, so [2] = 1. A full square gives 96 against
                    // about 135, so -1.
                    double dist = ((double) width) / Math.cos(0.7853981633974483d);
                    if (Math.abs((int) ((width / 2) - topInset) - (int) (dist / 2.0d - diagonalInset)) < 4) {
                        detectView[2] = 1.0f;
                    } else {
                        detectView[2] = -1.0f;
                    }
                    // The opaque fractions of the middle row and column must agree within 0.01 and
                    // both exceed 0.45 for [0] = 1.
                    float f5 = (((float) workX) * 1.0f) / ((float) width);
                    float f6 = (((float) workY) * 1.0f) / ((float) height);
                    if (Math.abs(f5 - f6) < 0.01f && Math.min(f5, f6) > 0.45f) {
                        detectView[0] = 1.0f;
                    } else {
                        detectView[0] = -1.0f;
                    }
                    // Zooms so that the opaque span reaches 1.05 of the height: half-filled lines
                    // give 1.05 / 0.5 = 2.1, and a round outline multiplies that by 1.3 to 2.73. A
                    // zero span would divide by zero, but [0] is then -1, so the value is not
                    // used.
                    detectView[1] = 1.05f / ((((float) Math.min(workY, workX)) * 1.0f) / ((float) height));
                    if (detectView[2] == 1.0f) {
                        detectView[1] = detectView[1] * 1.3f;
                    }
                    detectView[3] = (float) corePixel;
                }
                // Uses the measured zoom only for a balanced, mostly filled icon; otherwise it
                // uses a fixed 1.2.
                float scaleInShape = detectView[0] > 0.0f ? detectView[1] : 1.2f;
                Rect bounds = new Rect(0, 0, activity.workingIcon.getWidth(), activity.workingIcon.getHeight());
                BitmapDrawable drawable = new BitmapDrawable(activity.workingIcon);
                drawable.setBounds(bounds);
                // Draws the zoomed icon into a new bitmap of the same size; the scale is about the
                // centre, so the icon grows evenly on all sides.
                Bitmap newBitmap = Bitmap.createBitmap(activity.workingIcon.getWidth(), activity.workingIcon.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(newBitmap);
                maskCanvas.save();
                maskCanvas.scale(scaleInShape, scaleInShape, bounds.width() / 2, bounds.height() / 2);
                drawable.draw(maskCanvas);
                maskCanvas.restore();
                BitmapDrawable newDrawable = new BitmapDrawable(activity.getResources(), fgBitmap);
                newDrawable.setBounds(bounds);
                // DST_IN keeps the icon's pixels only where the mask is opaque and scales their
                // alpha by the mask's alpha; the mask is stretched to the icon bounds.
                newDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                newDrawable.draw(maskCanvas);
                // The mask branch returns here; its adapter refreshes were already made above, so
                // the final notify is skipped.
                Bitmap maskedIcon = BitmapUtils.drawToBitmap(new BitmapDrawable(newBitmap), activity);
                activity.iconView.setImageBitmap(maskedIcon);
                return;
            }
            // Opens the system photo picker limited to images; the chosen image arrives through
            // the launcher's registered callback, not in this method.
            activity.pickImageLauncher.launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            previousIndex = this.state.index;
            if (previousIndex >= 0) {
                this.state.index = -1;
            } else {
                return;
            }
        }
        // Reached only by actions 0, 1 and 2 when a mask was selected: redraws that item now that
        // index is -1.
        activity.shapeAdapter.notifyItemChanged(offset + previousIndex);
    }
}

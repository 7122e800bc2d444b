/*
 * Manages the launcher's dock, a CellLayout laid out as a single row, or as a single column in
 * vertical-bar layouts. The constructor finds the enclosing ActivityContext and builds the
 * background. onFinishInflate then sizes the inner grid from the device profile or a stored
 * preference and runs resetLayout, which deletes a stored all-apps entry that no longer fits. The
 * order helpers convert between a dock position number and grid cells, counting from the bottom
 * when the dock is vertical.
 */
package launcher.d3d.droid13.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;




import shortcut.LayoutRegistry;

import java.net.URISyntaxException;

import launcher.d3d.droid13.launcher.logging.UserEventDispatcher$LogContainerProvider;
import launcher.d3d.droid13.launcher.setting.dock.DockShapeDrawable;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class Hotseat extends FrameLayout implements UserEventDispatcher$LogContainerProvider
{
    private final ActivityContext mLauncher;
    private CellLayout mContent;
    @ViewDebug.ExportedProperty(category = "launcher")
    private final boolean mHasVerticalHotseat;
    @ViewDebug.ExportedProperty(category = "launcher")
    private final int mBackgroundColor;
    @ViewDebug.ExportedProperty(category = "launcher")
    private final ColorDrawable mBackground;
    private DockShapeDrawable mDrawable;
    
    public Hotseat(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        final ActivityContext mLauncher = this.mLauncher;
        // With no workspace yet nothing is intercepted, so touches reach the dock's children.
        if (mLauncher.getWorkspace() == null) {
            return false;
        }
        final int mState = mLauncher.getWorkspace().mState;
        // Returning true takes the gesture from the child icons. That happens in every workspace
        // state except 1 and 3, and never during an accessible drag.
        return mState != 1 && mState != 3 && !mLauncher.getAccessibilityDelegate().isInAccessibleDrag();
    }
    
    // Removes the all-apps shortcut when it lies outside the current grid
    public final void resetLayout() {
        this.mContent.removeAllViewsInLayout();
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        String uri = null;
        final String packageName = this.getContext().getPackageName();
        if (packageName != null) {
            try {
                // Builds the URI string that is matched against the favorites' intent column; if
                // parsing fails, uri stays null.
                final Intent intent = Intent.parseUri(packageName + "://launcher_all_apps/", 0);
                intent.setFlags(268435456);
                uri = intent.toUri(0);
            }
            catch (URISyntaxException ex) {
                ex.printStackTrace();
            }
        }
        final Uri contentUri = LauncherSettings$Favorites.CONTENT_URI;
        final Cursor query = contentResolver.query(contentUri, null, "intent = ?", new String[] { uri }, null);
        final DeviceProfile deviceProfile = this.mLauncher.getDeviceProfile();
        boolean outOfGrid = false;
        // Only the first matching row is examined, but the delete below removes every row with
        // this intent.
        if (query != null && query.getCount() > 0) {
            query.moveToNext();
            final int cellX = query.getInt(query.getColumnIndex("cellX"));
            final int cellY = query.getInt(query.getColumnIndex("cellY"));
            final int container = query.getInt(query.getColumnIndex("container"));
            if (container == -100) {
                // Cells are zero-based: with 4 columns, cellX 3 fits, but cellX 4 gives 4 + 1 > 4
                // and is out of grid.
                if (cellX + 1 > deviceProfile.inv.numColumns || cellY + 1 > deviceProfile.inv.numRows) {
                    outOfGrid = true;
                }
            }
            else if (container == -101 && (this.mHasVerticalHotseat ? cellY > this.mContent.getCountY() - 1 : cellX > this.mContent.getCountX() - 1)) {
                outOfGrid = true;
            }
            query.close();
            if (outOfGrid) {
                contentResolver.delete(contentUri, "intent = ?", new String[] { uri });
            }
        }
        else if (query != null) {
            try {
                query.close();
            }
            catch (Exception ignored) {}
        }
    }
    
    public final void setBackgroundTransparent(final boolean b) {
        this.mBackground.setAlpha(b ? 0 : 255);
    }
    
    public final void setDrawable() {
        DockShapeDrawable dockShapeDrawable = null;
        if (SettingsProvider.getBooleanCustomDefault(this.getContext(), "ui_dock_background_enable", this.getContext().getResources().getBoolean(2131034119))) {
            final int intCustomDefault = SettingsProvider.getIntCustomDefault(this.getContext(), this.getContext().getResources().getInteger(2131492903), "ui_dock_background_shape");
            final int intCustomDefault2 = SettingsProvider.getIntCustomDefault(this.getContext(), this.getContext().getResources().getInteger(2131099888), "ui_dock_background_color");
            // The stored value is a transparency percentage: the default 88 gives (100 - 88) / 100
            // * 255 = 30.6, which is truncated to alpha 30.
            final int intCustomDefault3 = SettingsProvider.getIntCustomDefault(this.getContext(), 88, "ui_dock_background_alpha");
            this.mDrawable = new DockShapeDrawable(this.getContext(), intCustomDefault, intCustomDefault2, (int)((100 - intCustomDefault3) / 100.0f * 255.0f), SettingsProvider.getBooleanCustomDefault(this.getContext(), "ui_dock_navigation_bar_bg_enable", this.getContext().getResources().getBoolean(2131034120)));
            this.mDrawable.setIsSetting(false);
            dockShapeDrawable = this.mDrawable;
        }
        // When the dock background is disabled this passes null and clears any earlier background.
        this.setBackgroundDrawable(dockShapeDrawable);
    }
    
    public final void fillInLogContainerData(final View view, final ItemInfo itemInfo, final LauncherLogProto.Target target, final LauncherLogProto.Target containerTarget) {
        target.gridX = itemInfo.cellX;
        target.gridY = itemInfo.cellY;
        containerTarget.containerType = 2;
    }
    
    public final int getBackgroundDrawableColor() {
        return this.mBackgroundColor;
    }
    
    public final int getCellXFromOrder(final int n) {
        // Horizontal docks map order n to column n; vertical docks use column 0 and count rows up
        // from the bottom.
        return this.mHasVerticalHotseat ? 0 : n;
    }
    
    public final int getCellYFromOrder(final int n) {
        // With 5 rows, order 0 lands on row 4 and order 4 lands on row 0.
        return this.mHasVerticalHotseat ? (this.mContent.getCountY() - (n + 1)) : 0;
    }
    
    public final CellLayout getLayout() {
        return this.mContent;
    }
    
    public final int getOrderInHotseat(final int x, final int y) {
        // Inverse of the two methods above: in a 5-row vertical dock, y 4 gives order 5 - 4 - 1 =
        // 0.
        return this.mHasVerticalHotseat ? (this.mContent.getCountY() - y - 1) : x;
    }
    
    public final void onFinishInflate() {
        super.onFinishInflate();
        final DeviceProfile deviceProfile = this.mLauncher.getDeviceProfile();
        // mContent must be found before resetLayout runs, because the out-of-grid check reads its
        // counts.
        this.mContent = (CellLayout)this.findViewById(R.id.layout);
        // A stored "migration_src_hotseat_count" value overrides the profile's icon count and is
        // written back into the shared profile object.
        deviceProfile.inv.numHotseatIcons = Utilities.getPrefs(this.getContext()).getInt("migration_src_hotseat_count", deviceProfile.inv.numHotseatIcons);
        if (deviceProfile.isVerticalBarLayout()) {
            this.mContent.setGridSize(1, deviceProfile.inv.numHotseatIcons);
        }
        else {
            this.mContent.setGridSize(deviceProfile.inv.numHotseatIcons, 1);
        }
        this.resetLayout();
    }
    
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public final void setOnLongClickListener(final View.OnLongClickListener onLongClickListener) {
        // Long presses are registered on the inner grid, not on this frame.
        this.mContent.setOnLongClickListener(onLongClickListener);
    }
    
    public Hotseat(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        // The dock needs an ActivityContext in its context chain; without one, construction fails
        // with IllegalArgumentException.
        final Context activityContext = LayoutRegistry.findActivityContext(context);
        if (activityContext != null) {
            this.mLauncher = (ActivityContext)activityContext;
            this.mHasVerticalHotseat = this.mLauncher.getDeviceProfile().isVerticalBarLayout();
            this.mBackgroundColor = ColorUtils.setAlphaComponent(Themes.getAttrColor(16843827, context), 0);
            this.mBackground = new ColorDrawable(this.mBackgroundColor);
            // Runs after the fields above are set and reads only settings and resources, not
            // mContent, which is still null at this point.
            this.setDrawable();
            return;
        }
        throw new IllegalArgumentException("Cannot find ActivityContext in parent tree");
    }
}

/*
 * Builds the sidebar card for battery and storage, and picks its content from the launcher flavor
 * flags. The pie flavor adds a single memory/storage card and stops there. The other flavors
 * inflate a layout, then style the battery and storage views found in it. Each styled view gets a
 * rounded, near-white background and a click that opens the matching system settings screen
 * through BitmapUtils.startActivitySafely. updateData passes a refresh on to whichever child views
 * were actually created.
 */
package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.launcher.apps.BitmapUtils;

import com.widgetbox.lib.battery.SimpleCircleBatteryWidgetView;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.graphics.BezierRoundCornerDrawable;
import launcher.d3d.droid13.launcher.slidingmenu.views.MemoryStorageCardView;

public final class SidebarBatteryAndStorage extends ConstraintLayout {

    /**
     * This is set only when the inflated layout holds a BatteryManageView under
     * battery_manage_view; otherwise it stays null.
     */
    private BatteryManageView batteryManageView;
    private StorageManageView storageManageView;
    /**
     * This is set only in the pie flavor, where the battery and storage fields stay null.
     */
    private MemoryStorageCardView memoryStorageCardView;

    public SidebarBatteryAndStorage(Context context) {
        super(context);
        if (Utilities.IS_3D_DROID_LAUNCHER){
            LayoutInflater.from(getContext()).inflate(2131624507, this, true);
        }else if (Utilities.IS_NOTE_LAUNCHER){
            LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_item_battery_storage_note, this, true);
        }else if (Utilities.IS_PIE_LAUNCHER) {
            this.memoryStorageCardView = new MemoryStorageCardView(getContext(), null);
            addView(this.memoryStorageCardView, new ViewGroup.LayoutParams(-1, -1));
            // Returning here skips all of the lookups and styling below, because this flavor's
            // card has none of those views.
            return;

        }else{
            LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_item_battery_storage, this, true);
        }

        View batterManageViewWrapper = findViewById(R.id.battery_manage_view);
        // The id may point to some other widget or to nothing at all, which leads to the
        // circle-widget fallback.
        if (batterManageViewWrapper instanceof BatteryManageView){
            this.batteryManageView = (BatteryManageView) batterManageViewWrapper;
        } else {
            // The layout is inflated with attachToRoot true, so child 0 is the layout's root. The
            // cast assumes that root is a ViewGroup.
            View firstChild = ((ViewGroup)this.getChildAt(0)).getChildAt(0);

            if (firstChild instanceof SimpleCircleBatteryWidgetView){

                SimpleCircleBatteryWidgetView bv = (SimpleCircleBatteryWidgetView) firstChild;
                bv.transparentCircle = true;
                bv.applyStyle(0);
            }

        }

        // storageManageView is used below without a null check, so every layout inflated above has
        // to contain this id.
        storageManageView = findViewById(R.id.storage_manage_view);

        BezierRoundCornerDrawable batterBg = new BezierRoundCornerDrawable();
        batterBg.setColor(Color.WHITE);
        if (Utilities.IS_3D_DROID_LAUNCHER){
            // In ARGB, 0xF4FFFFFF is white with alpha 244 of 255, so this flavor gets a slightly
            // translucent background.
            batterBg.setColor(0xF4FFFFFF);
        }
        // The corner radius reuses the sidebar item's vertical padding dimension.
        batterBg.setRadius(getResources().getDimension(R.dimen.sideBar_item_padding_vertical));
        if (this.batteryManageView != null){
            this.batteryManageView.setBackground(batterBg);
            this.batteryManageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    // NEW_TASK is required when the activity is started from a context that is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BitmapUtils.startActivitySafely(getContext(), intent);
                }
            });
        }


        BezierRoundCornerDrawable storageBg = new BezierRoundCornerDrawable();
        storageBg.setColor(Color.WHITE);
        if (Utilities.IS_3D_DROID_LAUNCHER){
            storageBg.setColor(0xF4FFFFFF);
        }
        storageBg.setRadius(getResources().getDimension(R.dimen.sideBar_item_padding_vertical));
        storageManageView.setBackground(storageBg);
        storageManageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtils.startActivitySafely(getContext(), new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
            }
        });



    }

    /**
     * Refreshes the cards the constructor created. The memory card, battery view and storage view
     * are null in some flavors, so they are checked first.
     */
    public final void updateData(){
        if (memoryStorageCardView != null) {
            // The memory card refreshes itself through its own slide-menu-opened callback.
            memoryStorageCardView.onSlidMenuOpened();
        }

        if (this.batteryManageView != null){
            this.batteryManageView.updateData();
        }
        if (storageManageView != null) {
            storageManageView.updateData();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The override only passes straight through to ConstraintLayout's measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Shows the device battery charge as a number and as a battery image clipped from the bottom. When
 * inflation finishes, onFinishInflate binds the three child views, sets finishInflate and runs
 * updateData once; updateData can then be called again from outside. Each call reads the sticky
 * battery-changed broadcast and turns it into a percentage. It swaps the battery drawable only
 * when the charge moves into another of the under-30, 30–69 and 70-and-over bands.
 */
package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import launcher.d3d.droid13.launcher.R;

public class BatteryManageView extends ConstraintLayout {

    private ImageView batteryImg;
    private TextView batteryText;
    private TextView batteryPercentTv;
    /**
     * powerCurrent holds the raw battery level. powerPercent holds the last percentage shown, and
     * stays 0 until the first update runs.
     */
    int powerCurrent;
    int powerPercent;

    /**
     * Keeps updateData from doing anything before the child views are bound.
     */
    private boolean finishInflate;

    public final void updateData(){

        if(!this.finishInflate){
            return;
        }


        // With a null receiver nothing stays registered; the call only returns the current sticky
        // battery intent, or null if there is none.
        Intent batteryStatus = ContextCompat.registerReceiver(getContext(), null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED) , ContextCompat.RECEIVER_EXPORTED);
        // This is the previous percentage; it is used both for the early return and for the band
        // comparison.
        int power2 = this.powerPercent;
        // The "%" is added to the number only when the layout has no separate percent label.
        String percentStr = this.batteryPercentTv != null ? "" : "%";
        //Get charge percentage
        if (batteryStatus != null && batteryStatus.getExtras() != null) {

            Bundle bundle = batteryStatus.getExtras();
            powerCurrent = bundle.getInt("level");
            int powerEnd = bundle.getInt("scale");

            // For example, level 45 with scale 50 gives 45*100/50 = 90.
            powerPercent = powerCurrent*100/powerEnd;
            // If a fresh reading matches what is already shown, both the text and the image are
            // left alone.
            if (powerPercent == power2){
                return;
            }
            batteryText.setText(""+ powerPercent + percentStr);

        }else {
            // With no broadcast data, the view falls back to showing a full battery.
            powerCurrent = 100;
            powerPercent = 100;
            batteryText.setText("100" + percentStr);
        }

        if (batteryImg != null){

            int backgroundId;
            // A previous value of 0 means nothing has been drawn yet, so a drawable is always
            // picked. For example, going from 25 to 28 keeps the low drawable, while going from 25
            // to 35 switches to the medium one.
            if (power2 != 0 && (power2 < 30 && powerPercent < 30  || (power2 >= 30 && power2 < 70 && powerPercent >= 30 && powerPercent < 70) || (power2 >= 70 && powerPercent >= 70)) ){
                // still in the same level band, keep the current drawable
            }else{
                if( powerPercent < 30 ){
                    backgroundId = R.drawable.battery_low_top_setting;
                }else if( 30 <= powerPercent && powerPercent < 70 ){
                    backgroundId = R.drawable.battery_med_top_setting;
                }else {
                    backgroundId = R.drawable.battery_full_top_setting;
                }

                Drawable srcDrawable = ContextCompat.getDrawable(getContext(), backgroundId);
                ClipDrawable battery = new ClipDrawable(srcDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
                batteryImg.setImageDrawable(battery);
            }


            ClipDrawable animationDrawable = (ClipDrawable) batteryImg.getDrawable();
            if (animationDrawable != null){
                // ClipDrawable levels run from 0 to 10000, so 90% becomes 9000 and shows the
                // bottom nine tenths of the image.
                animationDrawable.setLevel(powerPercent * 100);
            }

        }


    }


    public BatteryManageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        batteryImg = findViewById(R.id.battery_iv);
        batteryText = findViewById(R.id.battery_remain_percent);
        batteryPercentTv = findViewById(R.id.battery_percent);
        this.finishInflate = true;
        this.updateData();
    }
}

/*
 * Sidebar card showing memory use and battery level as two rings with text labels. The constructor
 * inflates the layout, gives each ring a center icon and its color thresholds, wires the battery
 * click to the power-usage screen and runs a first refresh. Each refresh computes memory on a
 * BackgroundExecutor thread and posts the ring and label update back to the view. The battery
 * level is read at once from the sticky battery broadcast. The memory figure is cached in
 * currentHadUsedMemory, so later refreshes skip it once it is nonzero.
 */
package launcher.d3d.droid13.launcher.slidingmenu.views;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.launcher.apps.BackgroundExecutor;

import java.text.DecimalFormat;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.slidingmenu.BaseContainer;
import launcher.d3d.droid13.launcher.util.Themes;

public class MemoryStorageCardView extends BaseContainer {

    private final SidebarCircleView batteryCircleView;
    private final SidebarCircleView memoryCircleView;
    public static final int placeholderIndex = 0;
    private final TextView hadUsedMemoryTv;
    private final TextView batteryLevelTv;
    private long currentHadUsedMemory = 0;

    public MemoryStorageCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With attachToRoot true, the layout is added to this card and the call returns this card.
        View inflate = LayoutInflater.from(context).inflate(R.layout.sidebar_card_storage, this, true);
        this.memoryCircleView = inflate.findViewById(R.id.memory_sidebar_circleview);
        TextView memoryLabelTv = inflate.findViewById(R.id.memory_sidebar_label_tv);
        this.hadUsedMemoryTv = inflate.findViewById(R.id.memory_sidebar_use_tv);
        this.batteryLevelTv = inflate.findViewById(R.id.battery_sidebar_level_tv);
        View memoryClick = inflate.findViewById(R.id.memory_sidebar_click);
        // The cast requires the drawable resource to be a bitmap drawable; any other type throws
        // ClassCastException.
        this.memoryCircleView.setCenterIcon(((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.memory_icon)).getBitmap());
        this.batteryCircleView = inflate.findViewById(R.id.battery_sidebar_circleview);
        // The battery ring and its click target may be absent from the layout.
        if (this.batteryCircleView != null) {
            this.batteryCircleView.setCenterIcon(((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.battery_icon)).getBitmap());
        }

        // Ring color per battery level threshold
        float[] batteryPercentArray = new float[]{0.05f, 0.2f, 1};
        // The ring takes the first threshold the level does not exceed. A level of 0.15 passes
        // 0.05 but not 0.2, so it gets 0.2's color.
        HashMap<Float, Integer> batteryPercentColorMap = new HashMap<>();
        batteryPercentColorMap.put(0.05f, 0xFFFF3333);
        batteryPercentColorMap.put(0.2f, 0xFFFFC633);
        batteryPercentColorMap.put(1f, 0xFF62C261);
        if (this.batteryCircleView != null) {
            this.batteryCircleView.setPercentColor(batteryPercentArray, batteryPercentColorMap);
        }
        // Ring color per memory usage threshold
        float[] memoryPercentArray = new float[]{0.6f, 0.8f, 0.9f};
        // Keys come from the array itself so the boxed Float lookups in the ring match exactly.
        // Usage above 0.9, say 0.95, matches no threshold and keeps the ring's default color.
        HashMap<Float, Integer> memoryPercentColorMap = new HashMap<>();
        memoryPercentColorMap.put(memoryPercentArray[0], 0xFF33A0FF);
        memoryPercentColorMap.put(memoryPercentArray[1], 0xFFFFC633);
        memoryPercentColorMap.put(memoryPercentArray[2], 0xFFFF3333);
        this.memoryCircleView.setPercentColor(memoryPercentArray, memoryPercentColorMap);
        memoryClick.setOnClickListener(v -> {
        });
        View batteryClick = inflate.findViewById(R.id.battery_sidebar_click);
        if (batteryClick != null) {
            batteryClick.setOnClickListener(v -> {
                Context context1 = getContext();
                try {
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    // The context may not be an Activity, so the screen is started in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context1.startActivity(intent);
                } catch (Exception exception) {
                    // Any failure to start it, such as no activity handling the action, leaves the
                    // click doing nothing.
                    return;
                }
            });
        }
        onSlidMenuOpened();
    }

    /**
     * The label divides by 1024 three times. 3 GiB used of 8 GiB gives a ratio of 3145728/8388608
     * = 0.375 and the text "3.0/8". The total is rounded up, so 7.6 becomes 8.
     */
    public static void updateMemoryUsage(MemoryStorageCardView memoryStorageCardView) {
        long totalMemory = Themes.getTotalMemorytoLong();
        long usedMemory = memoryStorageCardView.currentHadUsedMemory = totalMemory - Themes.getAvailMemorytoLong(memoryStorageCardView.getContext());
        // Called on a background thread, so the view updates are posted to the UI thread.
        memoryStorageCardView.post(() -> {
            float f = Math.min(1.0f, Math.max(0.0f, ((float) (usedMemory / 1024)) / ((float) (totalMemory / 1024))));
            memoryStorageCardView.memoryCircleView.setPercent(f);
            memoryStorageCardView.hadUsedMemoryTv.setText(new DecimalFormat("###0.0").format(((double) usedMemory) / 1024.0d / 1024.0d / 1024.0d) + "/" + ((int) Math.ceil(((double) totalMemory) / 1024.0d / 1024.0d / 1024.0d)));
        });
    }

    @Override
    public final void onSlidMenuOpened() {
        // A value of 0 means memory was never computed, so the calculation runs once per card.
        if (this.currentHadUsedMemory == 0) {
            BackgroundExecutor.execute(() -> MemoryStorageCardView.updateMemoryUsage(MemoryStorageCardView.this));
        }
        if (this.batteryCircleView != null) {
            // A null receiver registers nothing and returns the last sticky battery intent, or
            // null if there is none.
            Intent batteryStatus = ContextCompat.registerReceiver(getContext(), null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED);
            if (batteryStatus != null) {
                int level = batteryStatus.getIntExtra("level", 100);
                // A missing level extra counts as 100; level 42 gives a ring of 0.42 and the text
                // "42".
                this.batteryCircleView.setPercent(((float) level) * 0.01f);
                this.batteryLevelTv.setText("" + level);
            }
        }
    }

}

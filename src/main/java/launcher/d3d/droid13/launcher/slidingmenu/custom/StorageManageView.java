/*
 * Shows used and total space of the external storage directory as text and as a pie angle on
 * StorageCustomImageView. onFinishInflate() binds the child views and runs the first updateData();
 * later calls refresh the numbers and the pie. onMeasure() shrinks the used and total texts until
 * each fits its half of the width.
 */
package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.Context;
import android.graphics.Paint;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import launcher.d3d.droid13.launcher.R;

public class StorageManageView extends ConstraintLayout {

    private StorageCustomImageView storageImg;

    private TextView used, total;

    private long usedStorage, totalStorage;

    private boolean finishInflate;

    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        storageImg = findViewById(R.id.storage_manage_storage_img);
        used = findViewById(R.id.storage_manage_used_tv);
        total = findViewById(R.id.storage_manage_total_tv);
        finishInflate = true;
        updateData();
    }

    public final void updateData() {
        // Before inflation finishes the child views are not bound, so the update is skipped.
        if (!finishInflate) return;
        try {
            String internalStoragePath = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(internalStoragePath);
            long availableBlocksLong = statFs.getAvailableBlocks();
            long totalBlocks = statFs.getBlockCountLong();
            long size = statFs.getBlockSizeLong();


            // Sizes are block counts times block size; used space is all blocks minus those
            // available.
            totalStorage = totalBlocks * size;
            usedStorage = (totalBlocks - availableBlocksLong) * size;

            // GB here is decimal (1000^3): 128,000,000,000 bytes total with 32,000,000,000 used
            // shows /128GB and 32.0, and the angle below becomes 90.
            String totalMemory = String.format("%.0fGB", (float) totalStorage / 1000 / 1000 / 1000);
            String availableMemory = String.format("%.1f", (float) usedStorage / 1000 / 1000 / 1000);

            if (total != null)
                total.setText("/".concat(totalMemory));
            used.setText(availableMemory);


            // Used share of a full circle, truncated to whole degrees.
            int angle = (int) ((float) usedStorage / totalStorage * 360);

            if (storageImg != null)
                storageImg.updateView(angle);
        } catch (Exception e) {
            // Any exception while reading storage replaces both texts with error markers.
            if (total != null)
                total.setText("/error");
            used.setText("error");
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (total != null) {
            Paint paintText = total.getPaint();
            float textWidth;
            int size = 10;
            // The total text must fit in half the width minus 15 px and the left padding; e.g. 400
            // px wide with 20 px padding leaves 165 px.
            int maxWidth = getMeasuredWidth() / 2 - 15 - getPaddingLeft();
            if (maxWidth > 0) {
                textWidth = paintText.measureText(total.getText() + "");
                // Each pass lowers the text paint size by 1 px from its current value, at most 10
                // times. TextView.getTextSize() reads this same paint, so the steps accumulate.
                while (textWidth > maxWidth && size > 0) {
                    paintText.setTextSize(total.getTextSize() - 1);
                    textWidth = paintText.measureText(total.getText() + "");
                    size--;
                }
                // The view is then measured to exactly the shrunk text width, keeping its previous
                // measured height.
                total.measure(
                        MeasureSpec.makeMeasureSpec((int) textWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(total.getMeasuredHeight(), MeasureSpec.EXACTLY)
                );
            }
        }
        Paint paintText = used.getPaint();
        // The used text gets half the width minus only the right padding, and is shrunk and
        // measured the same way.
        int maxWidth = getMeasuredWidth() / 2 - getPaddingRight();
        float textWidth;
        int size = 10;
        if (maxWidth > 0) {
            textWidth = paintText.measureText(used.getText() + "");
            while (textWidth > maxWidth && size > 0) {
                paintText.setTextSize(used.getTextSize() - 1);
                textWidth = paintText.measureText(used.getText() + "");
                size--;
            }
            used.measure(
                    MeasureSpec.makeMeasureSpec((int) textWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(used.getMeasuredHeight(), MeasureSpec.EXACTLY)
            );
        }
    }
}

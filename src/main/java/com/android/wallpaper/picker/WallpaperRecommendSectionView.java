/*
 * Sizes a recommendation section whose height depends on its width. onMeasure derives an item
 * width from the available width, scales it into an item height and adds fixed dimensions plus a
 * footer allowance.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.RecommendSection;

public class WallpaperRecommendSectionView extends SectionView {
    public View footerView;

    public WallpaperRecommendSectionView( Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        View viewById = findViewById(R.id.footer_layout);
        this.footerView = viewById;
        boolean isEditMode = RecommendSection.editMode;
        if (isEditMode) {
            viewById.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = MeasureSpec.getSize(i);
        // The extra height is 50 outside edit mode; in edit mode it becomes twice the footer's
        // measured height.
        int heightDp = 50;
        boolean isEditMode = RecommendSection.editMode;
        if (isEditMode) {
            this.footerView.measure(i, i2);
            heightDp = this.footerView.getMeasuredHeight() * 2;
        }
        float widthConstrain = (float) size;
        float margin = this.getResources().getDimension(2131167115) + this.getResources().getDimension(2131167109) * 3.0f;
        // The cast applies before the division. For example, width 1080 with dimensions 48 and 24
        // gives (1080-48-72)/4 = 240 and height 427. With more than four preset icons it gives
        // (1080-48-96)/4.3 = 217 and height 386.
        int iconSizeDp = (int) (widthConstrain - margin) / 4;
        boolean biggerThanFour = RecommendSection.presetIconIds.size() > 4;
        if (biggerThanFour) {
            float margin2 = getResources().getDimension(2131167115);
            float biggerMargin = getResources().getDimension(2131167109) * 4.0f;
            iconSizeDp = (int) ((widthConstrain - margin2 - biggerMargin) / 4.3);
        }
        // Item height follows a 1.78 ratio of the item width
        float iconHeight = (int) (iconSizeDp * 1.78f);
        float combinedDimension = getResources().getDimension(2131166935) + iconHeight;
        float totalDimension = getResources().getDimension(2131167111) + combinedDimension + heightDp;
        int finalHeight = (int) totalDimension;
        // Only the height spec is replaced; the incoming width spec passes through unchanged.
        super.onMeasure(i, MeasureSpec.makeMeasureSpec(finalHeight, 1073741824));
    }
}

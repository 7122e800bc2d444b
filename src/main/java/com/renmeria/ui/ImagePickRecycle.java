package com.renmeria.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the DIY editor's current tab; tabType names the tab it shows.
 */
public class ImagePickRecycle extends RecyclerView {
    public String tabType;

    public ImagePickRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}

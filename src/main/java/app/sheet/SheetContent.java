package app.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** The content of a preview's bottom sheet: a layout inflated once and then bound. */
public abstract class SheetContent {
    public final Context context;
    public View view;

    public SheetContent(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResId();

    public abstract void onViewInflated(View view);

    public View getContentView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutResId(), null);
            onViewInflated(view);
        }
        return view;
    }
}

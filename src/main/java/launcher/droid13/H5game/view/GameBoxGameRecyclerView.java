/*
 * A RecyclerView subclass that adds no behaviour of its own. Its three constructors only forward
 * to RecyclerView, so the view can be built in code or inflated from XML, with or without a
 * default style.
 */
package launcher.droid13.H5game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GameBoxGameRecyclerView extends RecyclerView {
    public GameBoxGameRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameBoxGameRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public GameBoxGameRecyclerView(Context context) {
        super(context);
    }
}

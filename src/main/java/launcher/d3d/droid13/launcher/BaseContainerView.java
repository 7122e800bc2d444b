package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.gesture.BitmapUtils;

/**
 * A full-screen panel over the launcher (the drawer): its content view, and a reveal view behind
 * it that carries the panel's background colour.
 */
public abstract class BaseContainerView extends FrameLayout {
    protected final Drawable mBaseDrawable;
    private View mRevealView;
    private View mContent;

    public BaseContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBaseDrawable = new ColorDrawable(BitmapUtils.getDrawerBgColor(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.main_content);
        mRevealView = findViewById(R.id.reveal_view);
        updateBackground(0, 0, 0, 0);
    }

    public final View getContentView() {
        return mContent;
    }

    public final View getRevealView() {
        return mRevealView;
    }

    /** The view that takes the touches which land on the panel's edges. */
    public abstract View getTouchDelegateTargetView();

    /** Sets the background, inset by the given amounts. */
    protected void updateBackground(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mRevealView.setBackground(mBaseDrawable);
    }
}

/*
 * A full-screen overlay that shows a text notice above the launcher's drag layer. showTips sets
 * the text and attaches the view only if it has no parent. removeTips detaches it from whatever
 * parent holds it, and getTips reads back the current text.
 */
package launcher.d3d.droid13.launcher.iconshape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.databinding.IconThemeApplyTipsBinding;
import launcher.d3d.droid13.launcher.databinding.IconThemeApplyTipsBindingImpl;

/** The notice over the home screen while a theme is applied to the icons. */
public class IconThemeApplyTips extends FrameLayout {
    private final Launcher mLauncher;
    private final IconThemeApplyTipsBinding mBinding;

    public IconThemeApplyTips(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        View content = LayoutInflater.from(launcher).inflate(R.layout.icon_theme_apply_tips, this, false);
        mBinding = new IconThemeApplyTipsBindingImpl(content, null);
        // Registers this view as the binding's variable with id 1.
        mBinding.setVariable(1, this);
        addView(content);
        // Because the overlay is clickable, it consumes taps so they don't reach the home screen
        // beneath it.
        setClickable(true);
    }

    public void showTips(String tips) {
        mBinding.iconThemeApplyTipsTv.setText(tips);
        // This check lets showTips be called again just to change the text; adding a view that
        // already has a parent would throw.
        if (getParent() == null) {
            mLauncher.getDragLayer().addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Restores visibility in case the view was hidden while still attached.
        setVisibility(VISIBLE);
    }

    public void removeTips() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public CharSequence getTips() {
        return mBinding.iconThemeApplyTipsTv.getText();
    }
}

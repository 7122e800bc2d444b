/*
 * The target is cast by mode. In mode 1 it matches the one info identical to target. In other
 * modes, target is a set of shortcut infos whose views get refreshed, and it never reports a
 * match.
 */
package launcher.d3d.droid13.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashSet;

import launcher.d3d.droid13.launcher.graphics.PreloadIconDrawable;
import launcher.d3d.droid13.launcher.pageindicators.PageIndicator;

final class Workspace$3 implements Workspace$ItemOperator, PageIndicator.OnPageIndicatorClickListener {
    public final int mode;
    final Object target;
	public Workspace$3(Object target, int mode) {
		 this.mode = mode;
		 this.target = target;
    }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        switch (mode) {
        case 1:
            // Compares by reference identity, not equals, so an equal but distinct info does not
            // match.
            return info == target;
        default:
            if((info instanceof ShortcutInfo)&&(v instanceof BubbleTextView)&&((HashSet)target).contains(info)) {
                ShortcutInfo si = (ShortcutInfo) info;
                BubbleTextView tv = (BubbleTextView) v;
                Drawable icon = tv.getIcon();
                boolean isModelPreload = icon instanceof PreloadIconDrawable && ((PreloadIconDrawable) icon).hasNotCompleted();
                boolean oldPreload = si.hasStatusFlag(3);
                // The second argument is true when the icon's preload state and status flag 3
                // disagree. For example, an unfinished preload drawable with the flag clear gives
                // true.
                tv.applyFromShortcutInfo((ShortcutInfo) info, oldPreload != isModelPreload);
            }
            return false;
        }
    }
    @Override
    public void onPageIndicatorClick(int pageNumber,boolean animate) {
        if(animate) {
            ((Workspace)target).setCurrentPage(pageNumber);
        } else {
            ((Workspace)target).snapToPage(pageNumber);
        }
    }
}

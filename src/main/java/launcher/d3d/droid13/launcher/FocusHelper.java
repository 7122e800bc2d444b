/*
 * Handles arrow, page and home/end keys pressed on home screen icons. Each handler finds a target
 * view, focuses it and plays the matching navigation sound. findNext scores icons within the same
 * CellLayout. nearestInColumn crosses between the page and the dock by comparing screen x centres.
 * cornerIcon picks the first or last icon in reading order. Moving to another page calls
 * snapToPage on the workspace before focusing an icon on that page.
 */
package launcher.d3d.droid13.launcher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keyboard (D-pad) navigation between the icons of the home screen: arrows move to the nearest
 * icon that way, across to the next or previous page at the sides and between the page and the
 * dock at the bottom; page up and down turn the page; move-home and move-end go to the first and
 * last icon of the page.
 */
public class FocusHelper {

    private static boolean isMoveKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_MOVE_HOME:
            case KeyEvent.KEYCODE_MOVE_END:
                return true;
            default:
                return false;
        }
    }

    /** A key on an icon of a desktop page. */
    public static boolean handleIconKeyEvent(View v, int keyCode, KeyEvent e) {
        // Non-move keys return false so other handlers can take them.
        if (!isMoveKey(keyCode)) {
            return false;
        }
        // Releases of move keys are consumed too, so no other handler sees them; key repeats
        // arrive as presses and move again.
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        Launcher launcher = Launcher.getLauncher(v.getContext());
        Workspace workspace = launcher.getWorkspace();
        // Expects the icon to sit in the cell layout's shortcut container, two levels below the
        // CellLayout; any other nesting fails the cast.
        CellLayout layout = (CellLayout) v.getParent().getParent();
        int page = workspace.indexOfChild(layout);
        // Page bounds use getPageCountExceptEmpty, not the child count.
        int pageCount = workspace.getPageCountExceptEmpty();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        View target = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                target = findNext(layout, lp.cellX, lp.cellY, -1, 0, v);
                // With nothing further left on this page, focus goes to the last icon of the
                // previous page while the workspace scrolls there.
                if (target == null && page > 0) {
                    workspace.snapToPage(page - 1);
                    target = lastIcon((CellLayout) workspace.getChildAt(page - 1));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                target = findNext(layout, lp.cellX, lp.cellY, 1, 0, v);
                if (target == null && page < pageCount - 1) {
                    workspace.snapToPage(page + 1);
                    target = firstIcon((CellLayout) workspace.getChildAt(page + 1));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up never leaves the page; with no icon above, focus stays.
                target = findNext(layout, lp.cellX, lp.cellY, 0, -1, v);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                target = findNext(layout, lp.cellX, lp.cellY, 0, 1, v);
                // Down off the page goes to the dock icon nearest in x.
                if (target == null && launcher.getHotseat() != null) {
                    target = nearestInColumn(launcher.getHotseat().getLayout(), v);
                }
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                if (page > 0) {
                    workspace.snapToPage(page - 1);
                    target = firstIcon((CellLayout) workspace.getChildAt(page - 1));
                }
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                if (page < pageCount - 1) {
                    workspace.snapToPage(page + 1);
                    target = firstIcon((CellLayout) workspace.getChildAt(page + 1));
                }
                break;
            case KeyEvent.KEYCODE_MOVE_HOME:
                target = firstIcon(layout);
                break;
            case KeyEvent.KEYCODE_MOVE_END:
                target = lastIcon(layout);
                break;
        }
        // The key is consumed even when no target was found.
        if (target != null) {
            target.requestFocus();
            playSoundEffect(keyCode, v);
        }
        return true;
    }

    /** A key on an icon of the dock. */
    public static boolean handleHotseatButtonKeyEvent(View v, int keyCode, KeyEvent e) {
        if (!isMoveKey(keyCode)) {
            return false;
        }
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        Launcher launcher = Launcher.getLauncher(v.getContext());
        Workspace workspace = launcher.getWorkspace();
        CellLayout hotseat = (CellLayout) v.getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        View target = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // In the dock, left and right stay in the dock and never change page.
                target = findNext(hotseat, lp.cellX, lp.cellY, -1, 0, v);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                target = findNext(hotseat, lp.cellX, lp.cellY, 1, 0, v);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // getNextPage gives the page being scrolled to, so up from the dock lands on the
                // page about to show; the cast yields null when no page exists there.
                CellLayout page = (CellLayout) workspace.getChildAt(workspace.getNextPage());
                if (page != null) {
                    target = nearestInColumn(page, v);
                }
                break;
            // Page and home/end keys are consumed here without moving focus.
            default:
                break;
        }
        if (target != null) {
            target.requestFocus();
            playSoundEffect(keyCode, v);
        }
        return true;
    }

    /** The nearest icon from cell x, y in the direction dx, dy; rows first for dx, columns first for dy. */
    private static View findNext(CellLayout layout, int x, int y, int dx, int dy, View self) {
        ViewGroup parent = layout.getShortcutsAndWidgets();
        View best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == self || !child.isFocusable() || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // along counts cells in the direction of travel, across the offset on the other axis.
            // From (2,1) going right, (4,1) scores 0*100+2 = 2 and (3,2) scores 1*100+1 = 101, so
            // the same row wins.
            int along = dx != 0 ? (lp.cellX - x) * dx : (lp.cellY - y) * dy;
            int across = dx != 0 ? Math.abs(lp.cellY - y) : Math.abs(lp.cellX - x);
            // Icons level with or behind the start are never chosen.
            if (along <= 0) {
                continue;
            }
            int score = across * 100 + along;
            // On equal scores the first child found is kept.
            if (score < bestScore) {
                bestScore = score;
                best = child;
            }
        }
        return best;
    }

    /** The icon of another layout whose centre is nearest, left to right, to the view's. */
    private static View nearestInColumn(CellLayout layout, View from) {
        int[] fromLoc = new int[2];
        from.getLocationOnScreen(fromLoc);
        // Only horizontal centres are compared, in screen coordinates, so views under different
        // parents can be matched.
        int fromCenter = fromLoc[0] + from.getWidth() / 2;
        ViewGroup parent = layout.getShortcutsAndWidgets();
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        int[] loc = new int[2];
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!child.isFocusable()) {
                continue;
            }
            child.getLocationOnScreen(loc);
            int distance = Math.abs(loc[0] + child.getWidth() / 2 - fromCenter);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private static View firstIcon(CellLayout layout) {
        return cornerIcon(layout, false);
    }

    private static View lastIcon(CellLayout layout) {
        return cornerIcon(layout, true);
    }

    private static View cornerIcon(CellLayout layout, boolean last) {
        // A null layout, e.g. from getChildAt past the last page, gives no target.
        if (layout == null) {
            return null;
        }
        ViewGroup parent = layout.getShortcutsAndWidgets();
        View best = null;
        int bestOrder = last ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Row-major order: with 4 columns, cell (1,2) has order 2*4 + 1 = 9. A view spanning
            // several cells counts by its cellX and cellY.
            int order = lp.cellY * layout.getCountX() + lp.cellX;
            if (last ? order > bestOrder : order < bestOrder) {
                bestOrder = order;
                best = child;
            }
        }
        return best;
    }

    private static void playSoundEffect(int keyCode, View v) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                v.playSoundEffect(android.view.SoundEffectConstants.NAVIGATION_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                v.playSoundEffect(android.view.SoundEffectConstants.NAVIGATION_RIGHT);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_MOVE_END:
                v.playSoundEffect(android.view.SoundEffectConstants.NAVIGATION_DOWN);
                break;
            default:
                // Up, page up and move-home play the upward sound.
                v.playSoundEffect(android.view.SoundEffectConstants.NAVIGATION_UP);
                break;
        }
    }
}

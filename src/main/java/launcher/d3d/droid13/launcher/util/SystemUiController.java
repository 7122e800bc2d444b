/*
 * Merges the bar-colour requests of the UI_STATE_ slots into the system UI visibility of the
 * window's decor view. Each slot stores FLAG_ bits. On any change the slots are replayed in index
 * order over the current visibility, so a later slot overrides an earlier one. The window is
 * written only when the result differs.
 */
package launcher.d3d.droid13.launcher.util;

import android.view.View;
import android.view.Window;

/**
 * Light or dark status and navigation bars, asked for by several parts of the home screen (the
 * window, the drawer, ...): the part with the highest index that asks for something wins.
 */
public class SystemUiController {
    public static final int UI_STATE_BASE_WINDOW = 0;
    public static final int UI_STATE_ALL_APPS = 1;
    public static final int UI_STATE_WIDGET_BOTTOM_SHEET = 2;
    public static final int UI_STATE_ROOT_VIEW = 3;

    public static final int FLAG_LIGHT_NAV = 1 << 0;
    public static final int FLAG_DARK_NAV = 1 << 1;
    public static final int FLAG_LIGHT_STATUS = 1 << 2;
    public static final int FLAG_DARK_STATUS = 1 << 3;

    private final Window mWindow;
    /**
     * One slot per UI_STATE_ constant, where 0 means no request; a uiState outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] mStates = new int[4];

    public SystemUiController(Window window) {
        mWindow = window;
    }

    public void updateUiState(int uiState, int flags) {
        if (mStates[uiState] == flags) {
            return;
        }
        mStates[uiState] = flags;
        // Starting from the current visibility keeps every bit that no slot asks about, including
        // unrelated system UI flags.
        int oldFlags = mWindow.getDecorView().getSystemUiVisibility();
        int newFlags = oldFlags;
        // Example: the base window asks for FLAG_LIGHT_STATUS and all apps for FLAG_DARK_STATUS,
        // so the light status bit is set and then cleared, and the bar ends dark.
        for (int stateFlag : mStates) {
            if ((stateFlag & FLAG_LIGHT_NAV) != 0) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if ((stateFlag & FLAG_DARK_NAV) != 0) {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            if ((stateFlag & FLAG_LIGHT_STATUS) != 0) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if ((stateFlag & FLAG_DARK_STATUS) != 0) {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        if (newFlags != oldFlags) {
            mWindow.getDecorView().setSystemUiVisibility(newFlags);
        }
    }

    public int getBaseSysuiVisibility() {
        return mStates[UI_STATE_BASE_WINDOW];
    }
}

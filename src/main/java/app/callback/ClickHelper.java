package app.callback;

/**
 * A callback holder (target, kind). Kind 4 is the ad session's count of ad views still to be
 * destroyed: each view that the session waits for holds one (see DispatchRunnable2 kind 4).
 */
public final class ClickHelper {
    public final Object target;
    public final int kind;

    public ClickHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}

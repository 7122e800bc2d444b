/*
 * Runnable that runs one ad-loading step on a provider when executed, choosing the step by an
 * integer mode fixed at construction. Any exception thrown by the provider is caught and dropped,
 * so it never reaches the thread or handler that runs the task.
 */
package ads;

import android.content.Context;

public final class AdLoadTask implements Runnable {
    public final int mode;
    public final AdProvider provider;
    public final Context context;

    public AdLoadTask(AdProvider provider, Context context, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.context = context;
    }

    public final void run() {
        // Mode 0 calls prepare; every other value, including negatives, calls preloadAd.
        switch (mode) {
            case 0:
                try {
                    provider.prepare(context);
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    provider.preloadAd(context);
                } catch (Exception ignored) {
                }

                break;
        }
    }
}

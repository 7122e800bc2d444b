/*
 * Full-screen content callback whose only override, the one for an ad being shown, is empty.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import debug.DebugConfig;

public final class FullScreenContentHandler extends FullScreenContentCallback {
    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

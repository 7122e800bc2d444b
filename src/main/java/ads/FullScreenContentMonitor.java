/*
 * Another full-screen content callback that adds nothing to its base class.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentMonitor extends FullScreenContentCallback {}

/*
 * Full-screen content callback with no overrides of its own.
 */
package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentListener extends FullScreenContentCallback {}

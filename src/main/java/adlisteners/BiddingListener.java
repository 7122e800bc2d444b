package adlisteners;

/**
 * Told by BiddingHelper when an interstitial or the offerwall opens (and closes).
 */
public interface BiddingListener {
    void onAdShow();

    /** The ad was closed. */
    default void onAdClosed() {
    }
}

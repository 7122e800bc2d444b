package adlisteners;

/**
 * Told by BiddingHelper when an interstitial or the offerwall opens.
 */
public interface BiddingListener {
    void onAdShow();
}

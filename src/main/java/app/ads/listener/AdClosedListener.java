package app.ads.listener;

/**
 * Told when an interstitial closes (or is skipped); onAdOpen when a GDT interstitial is clicked.
 */
public interface AdClosedListener {
    void onAdClosed();

    /**
     * The default does nothing, so implementers need only handle the close.
     */
    default void onAdOpen() {
    }
}

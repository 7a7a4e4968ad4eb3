package app.ads.listener;

/**
 * An AdClosedListener to extend, overriding only the events wanted.
 */
public class AdListener implements AdClosedListener {
    /**
     * This does nothing; subclasses override only the callbacks they need.
     */
    @Override
    public void onAdClosed() {
    }
}

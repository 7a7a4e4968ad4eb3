package app.ads.listener;

/**
 * Reward video events. Implementers override onAdLoaded, onAdShown, onRewarded, onAdClosed or
 * onAdDismissed, onAdFailed, onAdClicked; the GDT path (onAdShow, onReward, onAdClose, onError)
 * and the CSJ path (onReward*) report through the defaults below to those methods.
 */
public interface RewardCallback {
    default void onAdLoaded() {
    }

    default void onAdShown() {
    }

    default void onRewarded(Object reward) {
    }

    /** A close is also a dismiss. */
    default void onAdClosed() {
        onAdDismissed();
    }

    default void onAdDismissed() {
    }

    default void onAdFailed(int code) {
    }

    default void onAdClicked() {
    }

    /**
     * The GDT and CSJ methods below only forward. Overriding one of them means its common method
     * is no longer called by that path.
     */
    default void onAdShow() {
        onAdShown();
    }

    /**
     * The reward arrives here as a String, and onRewarded takes an Object.
     */
    default void onReward(String reward) {
        onRewarded(reward);
    }

    /**
     * This passes through onAdClosed, so an override of onAdClosed decides whether onAdDismissed
     * still runs.
     */
    default void onAdClose() {
        onAdClosed();
    }

    default void onError(int code) {
        onAdFailed(code);
    }

    default void onRewardLoaded() {
        onAdLoaded();
    }

    default void onRewardShown() {
        onAdShown();
    }

    default void onRewardVerify(String reward) {
        onRewarded(reward);
    }

    default void onRewardClosed() {
        onAdClosed();
    }

    default void onRewardError(int code) {
        onAdFailed(code);
    }
}

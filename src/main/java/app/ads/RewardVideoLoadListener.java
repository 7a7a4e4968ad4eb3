/*
 * Handles a reward video load started by CsjAdManager.loadRewardVideo and the lifecycle of the ad
 * it returns. A load failure reports the code through CsjAdManager.rewardListener and, for code
 * 20001 while AdManager.isGdtUsed() is true, retries through AdManager.loadReward. A loaded ad
 * goes into CsjAdManager.rewardVideoAd, which showRewardVideo reads, together with an interaction
 * listener that clears it on close. Each callback reads rewardListener when it fires, so a
 * listener set later by showRewardVideo receives the show, verify and close events.
 */
package app.ads;

import android.app.Activity;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final Activity hostActivity;
    public final AdEventCallback adListener;

    public RewardVideoLoadListener(Activity activity, AdEventCallback callback) {
        this.hostActivity = activity;
        this.adListener = callback;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.log(this.hostActivity, message);
        if (CsjAdManager.rewardListener != null) {
            // Passes the SDK error code on unchanged; loadRewardVideo already cleared the stored
            // ad, so showRewardVideo returns false.
            CsjAdManager.rewardListener.onRewardError(code);
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }

        if (code == 20001 && AdManager.isGdtUsed()) {
            // The retry reuses the shared rewardListener, not a listener held by this object.
            AdManager.loadReward(hostActivity, CsjAdManager.rewardListener);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd videoAd) {
        AdLogger.log(this.hostActivity, "rewardVideoAd loaded");
        if (CsjAdManager.rewardListener != null) {
            // onRewardLoaded fires before the ad is stored, so a show triggered from inside this
            // callback still finds rewardVideoAd null.
            CsjAdManager.rewardListener.onRewardLoaded();
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
        CsjAdManager.rewardVideoAd = videoAd;
        videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClose() {
                AdLogger.log(hostActivity, "rewardVideoAd close");
                // Clearing on close means the next showRewardVideo succeeds only after a fresh
                // loadRewardVideo.
                CsjAdManager.rewardVideoAd = null;
                if (CsjAdManager.rewardListener != null) {
                    CsjAdManager.rewardListener.onRewardClosed();
                }
                if (adListener != null) {
                    System.currentTimeMillis();
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.log(hostActivity, "rewardVideoAd show");
                if (CsjAdManager.rewardListener != null) {
                    CsjAdManager.rewardListener.onRewardShown();
                }
                if (adListener != null) {
                    System.currentTimeMillis();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLogger.log(hostActivity, "rewardVideoAd bar click");
                if (adListener != null) {
                    System.currentTimeMillis();
                }
            }

            @Override
            public void onVideoComplete() {
                // Completion, video errors and skips only log; the reward listener hears nothing
                // of them.
                AdLogger.log(hostActivity, "rewardVideoAd complete");
            }

            @Override
            public void onVideoError() {
                AdLogger.log(hostActivity, "onVideoError complete");
            }

            @Override
            public void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String message) {
                // Only a verified reward reaches the listener, with the reward name; rewardAmount is
                // not checked.
                AdLogger.log(hostActivity, "verify:" + code + " amount:" + message + " name:" + message);
                if (verified && CsjAdManager.rewardListener != null) {
                    CsjAdManager.rewardListener.onRewardVerify(rewardName);
                }
                if (adListener != null) {
                    System.currentTimeMillis();
                }
            }

            @Override
            public void onSkippedVideo() {
                AdLogger.log(hostActivity, "onSkippedVideo complete");
            }
        });
        // Reads the ad back from the static field assigned above.
        CsjAdManager.rewardVideoAd.setDownloadListener(new CsjAdManager.DownloadStatusListener("Reward"));
    }

    @Override
    public void onRewardVideoCached() {
        // Caching only logs; the ad was already made available in onRewardVideoAdLoad.
        AdLogger.log(hostActivity, "rewardVideoAd video cached");
    }
}

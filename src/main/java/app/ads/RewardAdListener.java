/*
 * Receives GDT reward-video events and forwards them to the static AdLoader.rewardCallback,
 * reading it when each event arrives, so the listener most recently set by loadReward or
 * showRewardIfReady gets them. onADLoad marks the ad as ready for showRewardIfReady, and an error
 * can trigger a fresh load through AdManager.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import java.util.Locale;
import java.util.Map;

public class RewardAdListener implements RewardVideoADListener {

    public final AdEventCallback callback;
    public final Activity activity;

    public RewardAdListener(AdEventCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onADLoad() {
        // The flag is set before the callback runs, so a callback that shows the ad at once passes
        // the rewardLoaded check.
        AdLoader.rewardLoaded = true;
        if (AdLoader.rewardCallback != null) {
            AdLoader.rewardCallback.onAdLoaded();
        }
        // only the timestamp is read; no event is sent
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onVideoCached() {
        AdLogger.log(activity, "视频广告加载成功 ！ ");
    }

    @Override
    public void onADShow() {
        if (AdLoader.rewardCallback != null) {
            AdLoader.rewardCallback.onAdShow();
        }
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (AdLoader.rewardCallback != null) {
            // The reward is reported with the fixed label Reward; the map from the SDK is not
            // passed on.
            AdLoader.rewardCallback.onReward("Reward");
        }

        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADClick() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    /**
     * 视频素材播放完毕
     */
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        if (AdLoader.rewardCallback != null) {
            AdLoader.rewardCallback.onAdClose();
        }
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onError(AdError adError) {
        String msg = String.format(
                Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg()
        );
        if (AdLoader.rewardCallback != null) {
            AdLoader.rewardCallback.onError(adError.getErrorCode());
        }
        if (callback != null) {
            adError.getErrorCode();
            System.currentTimeMillis();
        }
        // On error code 5012 with CSJ enabled, the request is repeated through
        // AdManager.loadReward, which may pick either network by rewardToggle and increments that
        // counter when both SDKs are on.
        if (adError.getErrorCode() == 5012 && AdManager.isCsjUsed()) {
            AdManager.loadReward(this.activity, AdLoader.rewardCallback);
        }
    }
}

/*
 * Wraps the GDT banner, interstitial and reward-video SDK objects behind static methods, keeping
 * one live object of each ad type in static fields that the listener classes read and write.
 * Position ids come from the ANDROID_UTIL_CODE preferences, with string resources as defaults, and
 * AdManager.appContext must already have been set by AdManager.init. A reward ad must first be
 * requested with loadReward, which clears rewardLoaded, and RewardAdListener.onADLoad must set
 * that flag again before showRewardIfReady will show it. Interstitials follow the same
 * load-then-show order, and showInterstitial closes the listener at once if no interstitial was
 * ever created.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qz.unionads.R;

import app.ads.listener.AdClosedListener;
import app.ads.listener.RewardCallback;
import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;
import app.ads.util.PrefsHelper;

import java.lang.ref.WeakReference;

public class AdLoader {

    /**
     * Set true by RewardAdListener.onADLoad and reset by each loadReward; showRewardIfReady
     * refuses to show while it is false.
     */
    public static Boolean rewardLoaded = false;
    /**
     * RewardAdListener forwards reward events to this listener and reads it when each event
     * arrives, so whichever caller set it last receives them.
     */
    public static RewardCallback rewardCallback = null;
    public static UnifiedInterstitialAD interstitialAd;
    public static AdClosedListener interstitialCallback;
    /**
     * Position id the current interstitialAd was built with, compared on each load to decide
     * whether that object can be reused; it is null until the first load.
     */
    public static String interstitialPosId;
    public static RewardVideoAD rewardVideoAd;

    public static UnifiedBannerView bannerView;
    public static WeakReference<Activity> activityRef;

    public static FrameLayout.LayoutParams createBannerLayoutParams(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Height is the width divided by 6.4, giving a full-width strip; a display 1080 px wide
        // yields 1080 / 6.4 = 168.75, which rounds to 169 px.
        int height = Math.round(point.x / 6.4f);
        return new FrameLayout.LayoutParams(point.x, height);
    }

    public static void loadBanner(Activity activity, FrameLayout layout, AdEventCallback callback) {
        activityRef = new WeakReference<>(activity);

        // Each call builds a fresh banner view and replaces the static one, which BannerAttachTask
        // reads later when it attaches the view.
        bannerView = new UnifiedBannerView(
                activityRef.get(),
                AdManager.appContext.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                        .getString("GDTAdsIdBanner",
                                AdManager.appContext.getString(R.string.GDT_Banner_AD_ID)),
                new BannerAdListener(callback));

        if (activity != null) {
            // Adding the view is posted to the UI thread, so loadAD below can start before the
            // view is in the layout.
            activity.runOnUiThread(new BannerAttachTask(layout, activity));
        } else {
            layout.addView(bannerView, createBannerLayoutParams(activity));
        }
        bannerView.loadAD();
    }

    public static void loadInterstitial(Activity activity, AdClosedListener callback, AdEventCallback eventCallback) {
        // the close listener is only kept when the ad is shown
        interstitialCallback = null;
        String posId = AdManager.appContext.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getString("GDTAdsIdInterstitial",
                        AdManager.appContext.getString(R.string.GDT_Interstitial_AD_ID));
        // The short-circuit keeps interstitialPosId from being read while it is still null; an
        // existing ad is rebuilt only when the stored position id differs from the one in
        // preferences.
        if (interstitialAd == null || !interstitialPosId.equals(posId)) {
            interstitialPosId = posId;
            if (interstitialAd != null) {
                // The old ad is closed and destroyed before its replacement is built, so only one
                // interstitial object is live at a time.
                interstitialAd.close();
                interstitialAd.destroy();
                interstitialAd = null;
            }
            if (interstitialAd == null) {
                interstitialAd = new UnifiedInterstitialAD(
                        activity,
                        posId,
                        new InterstitialAdListener(eventCallback, activity));
            }
        }

        VideoOption videoOption = new VideoOption.Builder().build();
        // Default video options are applied on every load, including to a reused ad.
        interstitialAd.setVideoOption(videoOption);

        interstitialAd.loadAD();
    }

    public static void loadReward(Activity activity, RewardCallback callback, AdEventCallback eventCallback) {
        rewardLoaded = false;
        rewardCallback = callback;

        // 1. 初始化激励视频广告
        if (rewardVideoAd == null) {
            // The reward object is built once and then reused, so the activity and eventCallback
            // passed here only take effect on the first call.
            rewardVideoAd = new RewardVideoAD(
                    activity,
                    PrefsHelper.getString(AdManager.appContext,
                            "GDTAdsIdReward",
                            AdManager.appContext.getString(R.string.GDT_Reward_AD_ID)),
                    new RewardAdListener(eventCallback, activity));
        }

        // 2. 拉取激励广告
        rewardVideoAd.loadAD();
    }

    //展示激励视频广告
    public static Boolean showRewardIfReady(Activity activity, RewardCallback callback) {
        // Stored before any checks, so the listener receives later events even when this call
        // shows nothing.
        rewardCallback = callback;
        if (rewardVideoAd != null) {
            if (rewardLoaded) {
                //仅在rewardVideoAD.hasShown()返回为false的情况下调用showAD
                if (!rewardVideoAd.hasShown()) {
                    // The expiry test compares elapsedRealtime against the ad's expire timestamp
                    // minus this 1000 ms buffer: with an expiry of 50000, a call at 49500 is
                    // refused because 49500 is not below 49000.
                    long delta = 1000;//给广告过期时间加个buffer delta
                    // 广告过期后，不再进行展示
                    if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                        rewardVideoAd.showAD();
                    } else {
                        AdLogger.log(activity, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                    }
                } else {
                    AdLogger.log(activity, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                }
            } else {
                AdLogger.log(activity, "成功加载广告后再进行广告展示！");
            }
            // True whenever an ad object exists, even when one of the logging branches above
            // showed nothing; false only before the first loadReward.
            return true;
        } else {
            AdLogger.log(activity, "Ad did not load");
            return false;
        }
    }

    public static void showInterstitial(Activity activity, AdClosedListener callback) {
        interstitialCallback = callback;
        if (interstitialAd != null) {
            interstitialAd.show();
        } else {
            AdLogger.log(activity, "请加载广告后再进行展示 ！ ");
            if (interstitialCallback != null) {
                // With no interstitial ever created, the listener is closed at once so the
                // caller's flow still continues.
                interstitialCallback.onAdClosed();
            }
        }
    }
}

/*
 * Loads and shows banner, interstitial and reward video ads from one ad SDK and keeps their state
 * in static fields that the listener classes read and write. Each load reads its code id from
 * shared preferences, falling back to a string resource, builds an AdSlot and hands a listener to
 * the SDK. The listeners later store the loaded ad in rewardVideoAd or expressAd, which the show
 * methods check. activityRef is assigned only in loadBanner, while the listeners that log or toast
 * through activityRef.get() depend on it, so loadBanner must run before those callbacks fire.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ads.common.AdEventCallback;
import app.ads.common.ScreenState;
import app.ads.listener.AdClosedListener;
import app.ads.listener.RewardCallback;
import app.ads.util.AdLogger;
import app.ads.util.PrefsHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qz.unionads.R;

import java.lang.ref.WeakReference;

public class CsjAdManager {
    /**
     * Set to the current time by the banner and interstitial load listeners when an ad arrives;
     * not read in this class.
     */
    public static long lastLoadTime;
    /**
     * Container from the last loadBanner call; DislikeCallback empties it, and
     * ExpressAdLoadListener.onError clears it when it is non-null.
     */
    public static FrameLayout bannerContainer = null;
    /**
     * Closed callback for the interstitial; cleared by each loadInterstitial, set by
     * showInterstitial and called by ExpressAdInteractionListener.onAdDismiss.
     */
    public static AdClosedListener interstitialListener = null;
    /**
     * Reward callback shared by showRewardVideo, loadRewardVideo and RewardVideoLoadListener;
     * whichever caller set it last receives the events.
     */
    public static RewardCallback rewardListener = null;
    public static WeakReference<Activity> activityRef;
    /**
     * Non-null only between a successful reward load and that ad's close callback.
     */
    public static TTRewardVideoAd rewardVideoAd = null;
    /**
     * Rendered interstitial, set in ExpressAdInteractionListener.onRenderSuccess and cleared in
     * onAdDismiss, so non-null means a rendered ad that has not been dismissed.
     */
    public static TTNativeExpressAd expressAd = null;
    /**
     * Limits the download-in-progress toast to one per banner load; reset here by each loadBanner.
     */
    public static boolean downloadNotified = false;

    public static void loadBanner(Activity activity, FrameLayout container, AdEventCallback callback) {
        activityRef = new WeakReference<>(activity);
        bannerContainer = container;
        downloadNotified = false;
        int width = ScreenState.screenWidth;
        Context context = AdManager.appContext;
        String defaultCodeId = context.getString(R.string.CSJ_Banner_AD_ID);
        // A value stored under CSJAdsIdBanner in ANDROID_UTIL_CODE replaces the resource id, which
        // applies only when that key is absent.
        String codeId = context.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getString("CSJAdsIdBanner", defaultCodeId);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 51)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(slot, new BannerAdLoadListener(activity, container, callback));
    }

    public static void loadInterstitial(Activity activity, AdClosedListener closedListener, AdEventCallback callback) {
        // A rendered interstitial that has not been dismissed blocks a new load, so repeated calls
        // before showing keep the existing ad.
        if (expressAd != null) {
            return;
        }
        int width = ScreenState.screenWidth;
        // Integer arithmetic gives a box three halves as tall as wide, e.g. width 720 gives height
        // 1080 and width 1 gives 1.
        int height = width * 3 / 2;
        expressAd = null;
        // Drops the previous caller's closed listener; showInterstitial supplies the next one.
        interstitialListener = null;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        Context context = AdManager.appContext;
        String defaultCodeId = context.getString(R.string.CSJ_Interstitial_AD_ID);
        String codeId = context.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getString("CSJAdsIdInterstitial", defaultCodeId);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        // The listener gets null as its closed listener; closing is reported through
        // interstitialListener instead.
        adNative.loadInteractionExpressAd(slot, new ExpressAdLoadListener(activity, callback, null));
    }

    /**
     * Stores the callback before checking, so later load or close events reach it even when this
     * call finds no ad. Returns true when an ad was shown and false after a toast when none is
     * loaded; the ad stays in rewardVideoAd until its close callback clears it.
     */
    public static Boolean showRewardVideo(Activity activity, RewardCallback callback) {
        rewardListener = callback;
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            return true;
        }
        if (activity != null) {
            Toast.makeText(activity.getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static void loadRewardVideo(Activity activity, RewardCallback rewardCallback, AdEventCallback adCallback) {
        // Clearing first makes showRewardVideo return false until this load succeeds.
        rewardVideoAd = null;
        rewardListener = rewardCallback;
        // Needs a non-null activity, since its base context is read here.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity.getBaseContext());
        Context context = AdManager.appContext;
        String defaultCodeId = context.getString(R.string.CSJ_Reward_AD_ID);
        String codeId = PrefsHelper.getString(context, "CSJAdsIdReward", defaultCodeId);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500.0f, 500.0f)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setOrientation(1)
                .setMediaExtra("media_extra")
                .build();
        adNative.loadRewardVideoAd(slot, new RewardVideoLoadListener(activity, adCallback));
    }

    /**
     * A null listener keeps the one already stored.
     */
    public static void showInterstitial(Activity activity, AdClosedListener listener) {
        if (listener != null) {
            interstitialListener = listener;
        }
        if (expressAd != null) {
            expressAd.showInteractionExpressAd(activity);
        } else {
            // With no rendered ad the closed callback fires at once, so a caller waiting for the
            // close continues as if the ad had been dismissed.
            AdLogger.toast(activity, "请加载广告后再进行展示 ！ ");
            if (interstitialListener != null) {
                interstitialListener.onAdClosed();
            }
        }
    }

    /**
     * Shows download status of an advertised app as toasts on the activity in activityRef; the
     * constructor's tag is kept in downloadTag.
     */
    public static class DownloadStatusListener implements TTAppDownloadListener {
        public String downloadTag = "AppDownloadListener";

        public DownloadStatusListener(String tag) {
            downloadTag = tag;
        }

        @Override
        public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {
            // Only the first active-download event after a loadBanner toasts; the flag is static,
            // so banner, interstitial and reward downloads share it, while every other status
            // toasts each time.
            if (!downloadNotified) {
                downloadNotified = true;
                AdLogger.toast(activityRef.get(), "下载中，点击暂停");
            }
        }

        @Override
        public void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName) {
            AdLogger.toast(activityRef.get(), "下载暂停，点击继续");
        }

        @Override
        public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
            AdLogger.toast(activityRef.get(), "下载失败，点击重新下载");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            AdLogger.toast(activityRef.get(), "点击安装");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            AdLogger.toast(activityRef.get(), "安装完成，点击图片打开");
        }

        @Override
        public void onIdle() {
            AdLogger.toast(activityRef.get(), "点击开始下载");
        }
    }
}

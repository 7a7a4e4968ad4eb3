/*
 * Listens to an interstitial from a second ad SDK. A received ad shows a toast on the host
 * activity, while a no-ad result produces neither toast nor callback. Clicks and closes are passed
 * on as onAdOpen and onAdClosed. Exposure, video caching, leaving the application and opening have
 * empty bodies.
 */
package app.ads;

import android.app.Activity;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

/**
 * Callback for the other network's interstitial; clicks and closes are forwarded to AdLoader's
 * shared callback.
 */
public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final AdEventCallback adListener;
    public final Activity hostActivity;

    public InterstitialAdListener(AdEventCallback callback, Activity activity) {
        this.adListener = callback;
        this.hostActivity = activity;
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADReceive() {
        // The toast uses the activity given at construction, not CsjAdManager.activityRef.
        AdLogger.toast(this.hostActivity, "广告加载成功 ！ ");
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError error) {
        String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
        if (this.adListener != null) {
            error.getErrorCode();
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADClicked() {
        // When the shared callback is null the click reaches no one.
        if (AdLoader.interstitialCallback != null) {
            AdLoader.interstitialCallback.onAdOpen();
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADClosed() {
        // Because the callback is a single static field, it may belong to a later caller than the
        // one that loaded this ad.
        if (AdLoader.interstitialCallback != null) {
            AdLoader.interstitialCallback.onAdClosed();
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }
}

/*
 * Follows one interstitial after loading. A successful render publishes it as
 * CsjAdManager.expressAd, which showInterstitial needs and which blocks further loads; dismissal
 * clears it and calls the stored closed listener. Clicks, shows and render failures only log.
 */
package app.ads;

import android.view.View;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    public final AdEventCallback adListener;
    public final TTNativeExpressAd ad;

    public ExpressAdInteractionListener(AdEventCallback callback, TTNativeExpressAd expressAd) {
        this.adListener = callback;
        this.ad = expressAd;
    }

    @Override
    public void onAdDismiss() {
        AdLogger.log(CsjAdManager.activityRef.get(), "广告关闭");
        // Clearing before the callback lets the closed listener start a new loadInterstitial,
        // which would otherwise return early.
        CsjAdManager.expressAd = null;
        if (CsjAdManager.interstitialListener != null) {
            CsjAdManager.interstitialListener.onAdClosed();
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLogger.log(CsjAdManager.activityRef.get(), "广告被点击");
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLogger.log(CsjAdManager.activityRef.get(), "广告展示");
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        System.currentTimeMillis();
        AdLogger.log(CsjAdManager.activityRef.get(), message + " code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdLogger.log(CsjAdManager.activityRef.get(), "渲染成功");
        // Only a rendered ad is stored here, so showInterstitial never receives one that failed to
        // render.
        CsjAdManager.expressAd = ad;
    }
}

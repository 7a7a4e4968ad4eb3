/*
 * Receives the result of CsjAdManager.loadInterstitial. On success the first ad gets an
 * ExpressAdInteractionListener and, for interaction type 4, a download listener, and is rendered;
 * it becomes available to showInterstitial only once that render succeeds. On error code 20001
 * while AdManager.isGdtUsed() is true, the load is retried through AdManager.loadInterstitial with
 * false.
 */
package app.ads;

import android.app.Activity;

import app.ads.common.AdEventCallback;
import app.ads.listener.AdClosedListener;
import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final Activity hostActivity;
    public final AdEventCallback adListener;
    public final AdClosedListener closedListener;

    public ExpressAdLoadListener(Activity activity, AdEventCallback callback, AdClosedListener closedListener) {
        this.hostActivity = activity;
        this.adListener = callback;
        this.closedListener = closedListener;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.log(this.hostActivity, "load error : " + code + ", " + message);
        // Clears the banner container, not an interstitial view, and only once a banner has been
        // loaded.
        if (CsjAdManager.bannerContainer != null) {
            CsjAdManager.bannerContainer.removeAllViews();
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }

        if (code == 20001 && AdManager.isGdtUsed()) {
            AdManager.loadInterstitial(this.hostActivity, false);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        ads.size();
        // An empty list leaves expressAd null, so showInterstitial keeps reporting that no ad is
        // loaded.
        if (ads.size() == 0) {
            return;
        }
        if (this.adListener != null) {
            System.currentTimeMillis();
        }
        TTNativeExpressAd expressAd = ads.get(0);
        // Records the load time before the ad is rendered.
        CsjAdManager.lastLoadTime = System.currentTimeMillis();
        expressAd.setExpressInteractionListener(new ExpressAdInteractionListener(this.adListener, expressAd));
        if (expressAd.getInteractionType() == 4) {
            expressAd.setDownloadListener(new CsjAdManager.DownloadStatusListener("Interstitial"));
        }
        expressAd.render();
    }
}

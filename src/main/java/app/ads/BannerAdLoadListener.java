/*
 * Receives the result of a banner load started by CsjAdManager.loadBanner. A failure empties the
 * container and, for error code 20001 while AdManager.isGdtUsed() is true, passes the same
 * activity and container to AdManager.showBanner. A success wires the first returned ad to
 * BannerInteractionListener, DislikeCallback and, for interaction type 4, a download listener,
 * then calls render. The view reaches the container only later, in
 * BannerInteractionListener.onRenderSuccess.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final Activity hostActivity;
    public final FrameLayout container;
    public final AdEventCallback adListener;

    public BannerAdLoadListener(Activity activity, FrameLayout frame, AdEventCallback callback) {
        this.hostActivity = activity;
        this.container = frame;
        this.adListener = callback;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.log(this.hostActivity, "load error : " + code + ", " + message);
        // Clears whatever an earlier banner left in the container, so a failed load shows nothing
        // instead of a stale ad.
        this.container.removeAllViews();
        if (this.adListener != null) {
            System.currentTimeMillis();
        }

        if (code == 20001 && AdManager.isGdtUsed()) {
            AdManager.showBanner(this.hostActivity, this.container);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list ends here, leaving the container and lastLoadTime untouched.
        if (ads == null || ads.size() == 0) {
            return;
        }

        if (this.adListener != null) {
            System.currentTimeMillis();
        }

        // Only the first ad is used; loadBanner requests one with setAdCount(1).
        TTNativeExpressAd expressAd = ads.get(0);
        expressAd.setSlideIntervalTime(30000);

        CsjAdManager.lastLoadTime = System.currentTimeMillis();
        expressAd.setExpressInteractionListener(new BannerInteractionListener(this.adListener, this.container));
        // The dislike dialog is bound to the activity held in CsjAdManager.activityRef, which
        // loadBanner set to this same activity.
        expressAd.setDislikeCallback(CsjAdManager.activityRef.get(), new DislikeCallback());
        if (expressAd.getInteractionType() == 4) {
            expressAd.setDownloadListener(new CsjAdManager.DownloadStatusListener("Banner"));
        }
        expressAd.render();
    }
}

/*
 * Sends banner render and interaction events to the log, using the activity in
 * CsjAdManager.activityRef for each message; only a successful render changes the screen.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.common.AdEventCallback;
import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Banner interaction callbacks; a successful render replaces the content of the container the
 * banner was loaded for with the ad view.
 */
public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdEventCallback adListener;
    public final FrameLayout container;

    public BannerInteractionListener(AdEventCallback callback, FrameLayout container) {
        this.adListener = callback;
        this.container = container;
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
        // A render failure only logs, so the container keeps whatever it already held.
        AdLogger.log(CsjAdManager.activityRef.get(), message + " code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        AdLogger.log(CsjAdManager.activityRef.get(), "渲染成功");
        // Removing existing views first keeps one banner view in the container; without it a
        // second successful render would add a second view beside the first.
        this.container.removeAllViews();
        this.container.addView(view);
    }
}

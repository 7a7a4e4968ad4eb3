/*
 * Handles the dislike dialog attached to banners: choosing an option empties
 * CsjAdManager.bannerContainer, while cancelling only logs.
 */
package app.ads;

import app.ads.util.AdLogger;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        AdLogger.log(CsjAdManager.activityRef.get(), "点击 " + value);
        // Needs loadBanner to have set bannerContainer, since it is used here without a null
        // check.
        CsjAdManager.bannerContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
        AdLogger.log(CsjAdManager.activityRef.get(), "点击取消 ");
    }
}

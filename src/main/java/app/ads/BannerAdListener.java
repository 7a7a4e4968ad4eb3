/*
 * Receives the banner events of the GDT UnifiedBannerView created by AdLoader.loadBanner. Each
 * handler acts only when an AdEventCallback was supplied, and then only reads the error code or
 * the clock; AdManager.showBanner always passes null, so on that path these handlers do nothing.
 */
package app.ads;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import app.ads.common.AdEventCallback;

import java.util.Locale;

public class BannerAdListener implements UnifiedBannerADListener {

    /**
     * May be null; each handler that uses it checks it first.
     */
    public final AdEventCallback callback;

    public BannerAdListener(AdEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNoAD(AdError error) {
        String msg = String.format(
                Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(),
                error.getErrorMsg()
        );
        // only the error code and the timestamp are read; no event is sent
        if (callback != null) {
            error.getErrorCode();
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADReceive() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADClicked() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADOpenOverlay() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    @Override
    public void onADCloseOverlay() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    /**
     * 横幅广告被关闭
     */
    @Override
    public void onADClosed() {
        if (callback != null) {
            System.currentTimeMillis();
        }
    }

    /**
     * Leaving the application and exposure are ignored even when a callback is present.
     */
    @Override
    public void onADLeftApplication() {
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
    }
}

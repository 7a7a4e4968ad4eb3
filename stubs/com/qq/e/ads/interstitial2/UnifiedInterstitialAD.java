// Stand-in for the GDT (Tencent Youlianghui) ad SDK: no network; one blank ad per request, events posted to the main looper.
// Showing reports opened, exposed and closed at once.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD {
    final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }

    /**
     * Both close and destroy do nothing here.
     */
    public void close() {
    }

    public void destroy() {
    }
}

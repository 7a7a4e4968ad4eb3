// Stand-in for the CSJ (Pangle) ad SDK: no network; one blank ad per request, events posted to the main looper.
// A banner renders as a blank View (rendered, then shown); an interstitial shows and is closed at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    final View view;
    final AdSlot slot;
    final boolean banner;
    ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.view = new View(context);
        this.slot = slot;
        this.banner = banner;
        // rendered at the size the slot accepts (dp), as an express view is
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.width * density), (int) (slot.height * density)));
    }

    /**
     * The interval is ignored, so a banner never rotates here.
     */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The callback is kept nowhere, so dislike events are never reported.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Never 4 (an app download): a blank ad downloads nothing. */
    public int getInteractionType() {
        return 0;
    }

    /**
     * The listener is ignored; the real SDK reports download progress through it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view, slot.width, slot.height);
                if (banner) {
                    listener.onAdShow(view, 0);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

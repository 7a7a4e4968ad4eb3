// Stand-in for the GDT (Tencent Youlianghui) ad SDK: no network; one blank ad per request, events posted to the main looper.
// No position id: no ad (onNoAD). Otherwise a blank View is shown for 5 s with a tick each second, then dismissed;
// a click on the skip view dismisses it at once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    final Activity activity;
    final View skipContainer;
    final String posId;
    final SplashADListener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    long left = 5000;
    boolean dismissed;

    /**
     * fetchDelay is ignored; the real SDK uses it to bound the wait for an ad.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(-1, "no ad (stand-in, no network)"));
                    return;
                }
                container.addView(new View(activity));
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                listener.onADPresent();
                listener.onADExposure();
                skipContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                tick.run();
            }
        });
    }

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(left);
            left -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    void dismiss() {
        handler.removeCallbacks(tick);
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    /** Extra data of the shown ad; a blank ad has none. */
    public Map<String, String> getExt() {
        return null;
    }
}

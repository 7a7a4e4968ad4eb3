/*
 * Drives a SplashActivity from GDT splash events: dismissal calls proceed, a failed fetch leaves
 * the page once the minimum splash time is over, and each tick updates the skip label.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qz.unionads.SplashActivity;

public class SplashAdListener implements SplashADListener {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        activity.proceed();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // 无广告时页面跳转延迟到最短展示时间之后
        long alreadyDelayMills = System.currentTimeMillis() - activity.fetchStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Waits out the rest of the minimum splash time: with minSplashTimeMillis at 2000 and 500
        // ms already spent, the delay is 1500 ms, and once the minimum has passed it is 0.
        long shouldDelayMills = alreadyDelayMills > activity.minSplashTimeMillis ? 0 : activity.minSplashTimeMillis - alreadyDelayMills;
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next screen is started only when launchTarget is set; the splash activity
                // finishes either way.
                if (activity.launchTarget) {
                    activity.startActivity(new Intent(activity, activity.targetClass));
                }
                activity.finish();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (activity.splashAd.getExt() != null ? activity.splashAd.getExt().get("clickUrl") : ""));
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Milliseconds are rounded to whole seconds, so 2600 ms shows 3.
        activity.skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }
}

/*
 * Shows the GDT splash ad in the splash container and then moves on. The position id comes from
 * the "ANDROID_UTIL_CODE" preferences, falling back to the string resource, and SplashAdListener
 * gets this activity so it can call proceed(). proceed() starts targetClass only while
 * launchTarget is set, and always posts SplashFinishTask.
 */
package com.qz.unionads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MainActivity;
import com.qq.e.ads.splash.SplashAD;

import app.ads.SplashAdListener;
import app.ads.SplashFinishTask;

/**
 * The launcher: shows the GDT splash ad; SplashAdListener moves on to targetClass when the ad is
 * dismissed, or after minSplashTimeMillis when there is no ad.
 */
public class SplashActivity extends Activity {
    public SplashAD splashAd;
    public TextView skipView;
    public Handler handler = new Handler();
    public long fetchStartTime;
    public long minSplashTimeMillis = 2000;
    public boolean launchTarget = true;
    public Class<?> targetClass = MainActivity.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        skipView = findViewById(R.id.splash_skip);
        // A saved GDTAdsIdSplash value overrides the position id built into the resources.
        String posId = getSharedPreferences("ANDROID_UTIL_CODE", MODE_PRIVATE)
                .getString("GDTAdsIdSplash", getString(R.string.GDT_Splash_AD_ID));
        // Taken just before the ad is built, so any timing measured from it includes the whole
        // fetch.
        fetchStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(this, skipView, posId, new SplashAdListener(this), 0);
        splashAd.fetchAndShowIn(findViewById(R.id.splash_container));
    }

    public void proceed() {
        if (launchTarget) {
            startActivity(new Intent(this, targetClass));
        }
        // Posted rather than run, so the finish task runs from the main looper after startActivity
        // has returned.
        handler.post(new SplashFinishTask(this));
    }
}

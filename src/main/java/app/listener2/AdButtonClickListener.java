/*
 * Shows an interstitial ad when its view is clicked and hands the ad's close event to
 * AdClosedListener; a click within one second of the last recorded action is ignored.
 */
package app.listener2;

import android.view.View;

import app.ads.AdManager;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class AdButtonClickListener implements View.OnClickListener {

    public final MengActivity1 activity;

    public AdButtonClickListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // Prevent double-click: only proceed if last click was more than 1 second ago
        if (currentTime - MengActivity1.lastActionTime > 1000) {
            // The stamp is kept in a static field, so one window is shared by every MengActivity1
            // instance.
            MengActivity1.lastActionTime = currentTime;
            AdManager.showInterstitialAd(activity, new AdClosedListener(activity));
        }
    }
}

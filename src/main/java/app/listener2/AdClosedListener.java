/*
 * When the interstitial closes, starts MengActivity2 for a result with request code 1, then asks
 * AdManager to load the next interstitial for later clicks.
 */
package app.listener2;

import android.content.Intent;

import app.ads.AdManager;
import app.ads.listener.AdListener;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

public class AdClosedListener extends AdListener {

    public final MengActivity1 activity;

    public AdClosedListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivityForResult(
                new Intent(activity, MengActivity2.class),
                1
        );
        AdManager.loadInterstitial(activity, false);
    }
}

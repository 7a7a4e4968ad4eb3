/*
 * Runnable posted to the UI thread by AdLoader.loadBanner that adds AdLoader.bannerView to a
 * layout; it reads the static field when it runs, so it attaches whichever banner is current then.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAttachTask implements Runnable {
    public final FrameLayout layout;
    public final Activity activity;

    public BannerAttachTask(FrameLayout layout, Activity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.layout.addView(AdLoader.bannerView, AdLoader.createBannerLayoutParams(activity));
    }
}

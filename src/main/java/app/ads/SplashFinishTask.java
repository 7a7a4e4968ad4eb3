/*
 * Runnable that finishes the given SplashActivity when it runs, so the finish can be posted to a
 * handler.
 */
package app.ads;

import com.qz.unionads.SplashActivity;

public class SplashFinishTask implements Runnable {
    public final SplashActivity activity;

    public SplashFinishTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Reacts to a rewarded ad in MengActivity1. A reward shows a toast, unlocks the current item and
 * raises two flags; the dismiss then loads the next reward ad and, if pendingFlag is up, applies
 * the current node and shows the detail dialog 300 ms later, after which both flags are cleared.
 */
package app.listener2;

import android.widget.Toast;

import app.ads.AdManager;
import app.ads.listener.RewardCallback;
import app.util.ToastHolder;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class RewardAdListener implements RewardCallback {

    public final MengActivity1 activity;

    public RewardAdListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(Object reward) {
        reward.toString();

        Toast toast = ToastHolder.toast;
        if (toast == null) {
            ToastHolder.toast = Toast.makeText(activity, "onRewarded", Toast.LENGTH_LONG);
        } else {
            toast.setText("onRewarded");
        }

        // The flags carry the reward over to onAdDismissed, which may run later or through reload
        // on resume.
        activity.pendingFlag = true;
        activity.resumeAdsPending = true;
        MengActivity1.unlockCurrentItem(activity);
    }

    @Override
    public void onAdDismissed() {
        AdManager.loadReward(activity, activity.rewardCallback);

        if (activity.pendingFlag) {
            MengActivity1.applyCurrentNode(activity);
            // Posting on the pager runs the dialog on the UI thread, 300 ms after the node is
            // applied.
            activity.viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.showDetailDialog();
                }
            }, 300);
        }

        activity.resumeAdsPending = false;
        activity.pendingFlag = false;
    }

    /**
     * Called on resume while a reward still waits for its dismiss: finishes it as the dismiss
     * would.
     */
    public void reload() {
        onAdDismissed();
    }

    @Override
    public void onAdFailed(int errorCode) {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded() {
    }
}

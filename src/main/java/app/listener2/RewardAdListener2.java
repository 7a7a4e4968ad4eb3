/*
 * On a reward, sets or reuses a shared toast's text, sets the activity's unused flag and unlocks
 * the current node. On close, it reloads a reward ad and, if the flag is set, plays the unlock
 * sound and opens the purchase dialog.
 */
package app.listener2;

import android.os.Handler;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.listener.RewardCallback;
import app.util.ToastHolder;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

public class RewardAdListener2 implements RewardCallback {
    public final MengActivity2 activity;
    public RewardAdListener2(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailed(int code) {}
    @Override
    public void onRewarded(Object reward) {
        reward.toString();
        String text = "onRewarded";
        Toast toast = ToastHolder.toast;
        if (toast == null) {
            ToastHolder.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        // The flag carries the reward over to onAdClosed, so the dialog appears only if onRewarded
        // ran before the close.
        activity.unused = true;
        MengActivity2.unlockCurrentNode(activity);
    }
    @Override
    public void onAdClosed() {
        AdManager.loadReward(activity, activity.rewardAd);
        if (activity.unused) {
            MengActivity2.playUnlockSound(activity);
            // The purchase dialog opens 200 ms later on the main looper.
            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.showPurchaseDialog();
                }
            }, 200);
        }
        // The flag is reset on every close, so a later close without a reward shows nothing.
        activity.unused = false;
    }
    @Override
    public void onAdShown() {}
    @Override
    public void onAdClicked() {}
}

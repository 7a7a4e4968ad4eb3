package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

/**
 * Plays the click sound on dismiss and always clears the activity's reward flag (unused), so a
 * dismissed dialog leaves no pending reward.
 */
public class FlagDismissListener implements DialogInterface.OnDismissListener {
    public final MengActivity2 activity;
    public FlagDismissListener(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.soundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        activity.unused = false;
    }
}

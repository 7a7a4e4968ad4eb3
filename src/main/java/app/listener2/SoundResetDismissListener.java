/*
 * Plays the click sound, if enabled, when a MengActivity1 dialog closes, and always clears
 * pendingFlag, so a later reward dismiss will not reopen the detail dialog.
 */
package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class SoundResetDismissListener implements DialogInterface.OnDismissListener {

    public final MengActivity1 activity;

    public SoundResetDismissListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.clickSoundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        }
        activity.pendingFlag = false;
    }
}

/*
 * When a MengActivity2 dialog is dismissed, plays the click sound once at full volume on both
 * channels, but only if soundEnabled is set.
 */
package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

public class SoundResumeDismissListener implements DialogInterface.OnDismissListener {

    public final MengActivity2 activity;

    public SoundResumeDismissListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.soundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        }
    }
}

/*
 * Plays the click sound when a MengActivity1 dialog closes, only while clickSoundEnabled is on;
 * both channels at volume 1, no loop, normal rate.
 */
package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class SoundDismissListener implements DialogInterface.OnDismissListener {
    public final MengActivity1 activity;

    public SoundDismissListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.clickSoundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        }
    }
}

/*
 * On each dismissal of a MengActivity1 dialog, plays the click sound once at full volume if
 * clickSoundEnabled is true, and otherwise does nothing.
 */
package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class SoundDismissListenerB implements DialogInterface.OnDismissListener {
    public final MengActivity1 activity;

    public SoundDismissListenerB(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.clickSoundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        }
    }
}

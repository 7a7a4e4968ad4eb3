/*
 * Dismiss hook: if soundEnabled is true when the dialog closes, it plays the activity's click
 * sound once, at full left and right volume and normal rate; otherwise it does nothing.
 */
package app.listener2;

import android.content.DialogInterface;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

public class ArcSoundDismissListener implements DialogInterface.OnDismissListener {
    public final MengActivity2 activity;
    public ArcSoundDismissListener(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.soundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}

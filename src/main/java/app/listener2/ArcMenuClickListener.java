/*
 * Plays the activity's click sound whenever the arc menu layout reports a click, but only while
 * soundEnabled is true; it plays once, at full volume and normal speed.
 */
package app.listener2;

import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;
import com.lorvotor.cute.anime.girl.ui.view.capricorn.ArcMenu;

public class ArcMenuClickListener implements ArcMenu.onArcLayoutClick {
    public final MengActivity2 activity;
    public ArcMenuClickListener(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick() {
        if (activity.soundEnabled) {
            activity.soundPool.play(activity.clickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}

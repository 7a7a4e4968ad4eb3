/*
 * Handles the like button by resetting the activity through resetBtn(null) and playing its reset
 * sound; other ids are ignored.
 */
package app.listener2;

import android.view.View;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

public class ResetButtonListener implements View.OnClickListener {
    public final MengActivity2 activity;
    public ResetButtonListener(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like:
                // The work is posted 330 ms later on previewImage's message queue, so it runs on
                // the UI thread after the click handler returns.
                MengActivity2.previewImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.resetBtn(null);
                        activity.soundPool.play(activity.resetSoundId, 1.0f,
                                1.0f, 0,
                                0, 1.0f);
                    }
                }, 330);
                break;
        }
    }
}

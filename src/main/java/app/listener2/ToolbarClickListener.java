/*
 * Routes toolbar clicks in MengActivity2 by view id after an optional click sound. The ids
 * compared are the literal numbers 0 to 5, so a view must carry one of those ids for its branch to
 * run. The sound and music toggles write their new state to preferences and swap the button image
 * to match, and the music toggle also starts or pauses bgMusic.
 */
package app.listener2;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.ui.dialog.TwoButtonDialog;
import app.util.PrefUtil;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;
import com.lorvotor.cute.anime.girl.ui.activity.PhotoActivity;

/**
 * OnClickListener for toolbar buttons in MengActivity2 (browse activity).
 *
 * Case mapping:
 *   0 - Show a two-button dialog that sets the wallpaper on confirm
 *   1 - Share photo
 *   2 - Save photo
 *   3 - Start PhotoActivity
 *   4 - Toggle click sound
 *   5 - Toggle background music (ImageView)
 */
public class ToolbarClickListener implements View.OnClickListener {

    public final MengActivity2 activity;

    public ToolbarClickListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Play click sound
        if (activity.soundEnabled) {
            // The sound plays before the switch, so it is heard even for ids that fall through to
            // default.
            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
        }

        switch (view.getId()) {
            case 0: {
                // Show dialog with a custom image; confirm -> set wallpaper
                TwoButtonDialog dialog = new TwoButtonDialog(activity);
                dialog.imageRes = R.drawable.avoid_annoyance;

                // Outside touches don't close the dialog; its own buttons must.
                dialog.setCanceledOnTouchOutside(false);

                dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm id starts the task; clicks on the dialog's other views
                        // do nothing here.
                        if (v.getId() == R.id.like) {
                            // Confirmed: run the wallpaper set task on a thread that ends with it
                            new Thread(new WallpaperSetTask(activity)).start();
                        }
                    }
                });

                // When sound is on, closing the dialog plays the click sound a second time, after
                // the one played for the toolbar click.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (activity.soundEnabled) {
                            activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
                        }
                    }
                });

                dialog.show();
                break;
            }
            case 1:
                // A null view is passed in place of a clicked view.
                activity.shareBtn(null);
                break;

            case 2:
                activity.saveBtn(null);
                break;

            case 3:
                // Start PhotoActivity
                activity.startActivityForResult(
                        new Intent(activity, PhotoActivity.class),
                        1
                );
                break;

            case 4:
                // Toggle click sound
                activity.soundEnabled = !activity.soundEnabled;
                // The state is stored under bgIsSongClick; the clicked view must be an ImageView,
                // or the cast below throws ClassCastException.
                PrefUtil.putBooleanPref(
                        activity.getApplicationContext(),
                        "bgIsSongClick",
                        activity.soundEnabled
                );
                ((ImageView) view).setImageResource(
                        activity.soundEnabled
                                ? R.drawable.setting_sound_on
                                : R.drawable.setting_sound_off
                );
                break;

            case 5:
                // Toggle background music (on/off)
                activity.musicEnabled = !activity.musicEnabled;
                // The state is stored under bgIsSong, beside the click-sound key.
                PrefUtil.putBooleanPref(
                        activity.getApplicationContext(),
                        "bgIsSong",
                        activity.musicEnabled
                );
                ((ImageView) view).setImageResource(
                        activity.musicEnabled
                                ? R.drawable.setting_music_on
                                : R.drawable.setting_music_off
                );
                // Turning music on starts bgMusic; turning it off pauses it only while it is
                // playing.
                if (activity.musicEnabled) {
                    activity.bgMusic.start();
                } else if (activity.bgMusic.isPlaying()) {
                    activity.bgMusic.pause();
                }
                break;

            default:
                break;
        }
    }
}

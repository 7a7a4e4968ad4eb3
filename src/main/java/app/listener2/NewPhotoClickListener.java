package app.listener2;

import android.view.View;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

import java.io.File;

/**
 * OnClickListener for the confirm button (R.id.like) in MengActivity2.
 *
 * When the button is clicked and the activity is not busy:
 * - If the scene changed since the last save (needRedraw == true)
 *   or the previous photo file doesn't exist,
 *   then generate a new filename, save the current image to that file
 *   and set needRedraw = false.
 */
public class NewPhotoClickListener implements View.OnClickListener {

    public final MengActivity2 activity;

    public NewPhotoClickListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only handle the confirm button
        if (view.getId() != R.id.like) {
            return;
        }

        // If the activity is busy, ignore clicks
        if (activity.busy) {
            return;
        }

        // If a new photo is pending OR the current photo path does not exist, then save new photo
        if (activity.needRedraw || !new File(activity.photoPath).exists()) {
            // Build a new unique filename: storageDir + "2/photo<timestamp>.jpg"
            activity.photoPath = activity.storageDir + "2/photo" + System.currentTimeMillis() + ".jpg";

            // Save the current image to photoPath
            activity.saveImage(activity.photoPath);

            // Clear the pending flag
            activity.needRedraw = false;
        }
    }
}

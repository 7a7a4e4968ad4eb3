/*
 * Handles button clicks for one photo path fixed at construction. A click on the delete id removes
 * that file, reloads the myFace2 list under the save directory into the adapter, and reselects a
 * photo.
 */
package app.listener2;

import android.view.View;

import app.setup.BitmapLoader;
import app.util.ImageUtils;
import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.PhotoActivity;

import java.io.File;
import java.util.List;

public class DeleteFaceClickListener implements View.OnClickListener {
    public final PhotoActivity photoActivity;
    public final String path;
    public DeleteFaceClickListener(PhotoActivity photoActivity, String path) {
        this.photoActivity = photoActivity;
        this.path = path;
    }
    @Override
    public void onClick(View v) {
        // The sound plays before the id check, so it sounds for any button routed here.
        photoActivity.playSound(photoActivity.soundPool, photoActivity.soundId);
        switch (v.getId()) {
            case R.id.delete:
                boolean deleted = false;
                File file = new File(path);
                if (file.exists()) {
                    deleted = file.delete();
                }
                file.getPath();
                // The list refreshes only when delete() returned true; a missing or undeletable
                // file leaves the adapter and currentIndex unchanged.
                if (deleted) {
                    String sceneDir = ImageUtils.getSaveDir(photoActivity.getApplicationContext()) + "/myFace2";
                    List<String> paths = BitmapLoader.getFilePaths(sceneDir);
                    photoActivity.photoAdapter.setPaths(paths);
                    // currentIndex is kept while it is still in range and otherwise clamped to the
                    // last photo. For example, with three photos at index 2, deleting one leaves a
                    // count of 2, so the index moves to 1. With no photos left, nothing is shown.
                    if (photoActivity.photoAdapter.getCount() > photoActivity.currentIndex) photoActivity.showPhoto(photoActivity.currentIndex);
                    else if (photoActivity.photoAdapter.getCount() > 0)
                        photoActivity.showPhoto((photoActivity.currentIndex = photoActivity.photoAdapter.getCount() - 1));
                }
                break;
        }
    }
}

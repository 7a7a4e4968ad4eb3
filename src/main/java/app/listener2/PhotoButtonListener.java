/*
 * Handles two buttons of MengActivity1. The photo button opens the lock dialog with -1; the like
 * button first asks for write-storage permission under request code 1 and, once it is granted,
 * saves the current image and opens the lock dialog with 1. Any other view id is ignored.
 */
package app.listener2;

import android.Manifest;
import android.view.View;

import java.io.File;

import app.permission.PermissionUtils;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;

public class PhotoButtonListener implements View.OnClickListener {

    public final MengActivity1 activity;

    public PhotoButtonListener(MengActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_photo:
                MengActivity1.showLockDialog(activity, -1);
                break;

            case R.id.like:
                PermissionUtils.requestPermissions(
                        activity,
                        1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // An existing file at savedKey is overwritten in place; a null key
                                // or a missing file makes a new name, filePath + "/photo" +
                                // current millis + ".jpg".
                                if (activity.savedKey != null && new File(activity.savedKey).exists()) {
                                    activity.saveImage(activity.savedKey);
                                } else {
                                    activity.saveImage(
                                            activity.filePath + "/photo" + System.currentTimeMillis() + ".jpg"
                                    );
                                }
                                MengActivity1.showLockDialog(activity, 1);
                            }

                            @Override
                            public void onDenied() { /* no-op */ }
                        }
                );
                break;
        }
    }
}

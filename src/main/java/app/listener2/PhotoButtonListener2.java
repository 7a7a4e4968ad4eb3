/*
 * Saves the activity's picture on ok or cancel, but only if it changed since the last save or
 * photoPath has no file yet.
 */
package app.listener2;

import android.view.View;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

import java.io.File;

public class PhotoButtonListener2 implements View.OnClickListener {
    public final MengActivity2 activity;
    public PhotoButtonListener2(MengActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // needRedraw is cleared after saving, so a repeat press with no new edits skips
                // saving while the file exists.
                if(activity.needRedraw||!new File(activity.photoPath).exists())
                { activity.saveImage(activity.photoPath); activity.needRedraw=false;}
                break;
            case R.id.cancel:
                // Cancel writes to a new file named from the current milliseconds under storageDir
                // plus "2/", not to photoPath.
                if(activity.needRedraw||!new File(activity.photoPath).exists())
                { activity.saveImage(activity.storageDir + "2/" + "photo" + System.currentTimeMillis() +
                        ".jpg"); activity.needRedraw=false;}
                break;
        }
    }
}

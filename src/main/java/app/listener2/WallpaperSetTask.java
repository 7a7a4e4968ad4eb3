/*
 * Sets the device wallpaper from the face view's bitmap on whichever thread runs it, then posts a
 * success toast to the UI thread; IO and null-pointer failures are only printed and show no toast.
 */
package app.listener2;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;

import java.io.IOException;
import java.util.TimerTask;

public class WallpaperSetTask extends TimerTask {
    public final MengActivity2 activity;

    public WallpaperSetTask(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        try {
            wallpaperManager.setBitmap(MengActivity2.faceView.getBitmap());
            // A toast must be shown from the UI thread, so the message is posted through a view
            // rather than shown from this thread.
            activity.canvasLayout.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.wallpaper_select_success), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

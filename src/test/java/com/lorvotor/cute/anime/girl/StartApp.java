package com.lorvotor.cute.anime.girl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Start command: runs the app from its launcher under Robolectric, as a device would, and walks
 * from the splash to the home screen, writing target/screens/N-name.png for each screen and
 * printing its texts. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Numbers the screenshots so their file names keep the order of the walk.
     */
    int shot;

    @Test
    public void start() throws Exception {
        // The host's part: the device can play the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every source reports a 1000 ms length and prepares without delay, so the app's
                // sounds can load.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Follows each started activity until one stays open; a package without a launcher
        // activity gives null and ends at once.
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // One second lets work posted during start and short delays run before the shot.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shoot(cls.getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // Robolectric leaves a wrap-content dialog window at its narrowest; a device gives
                // it most of the screen's width.
                dialog.getWindow().setLayout(activity.getWindow().getDecorView().getWidth() * 9 / 10,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                shadowOf(Looper.getMainLooper()).idle();
                shoot(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            // The launcher moves on by itself; the home screen waits for the user.
            for (int s = 0; s < 10 && !activity.isFinishing(); s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Only a finishing activity hands over; its next started intent, or null, decides
            // whether the walk goes on.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    void shoot(String name, View root) throws Exception {
        // The views must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shot) + "-" + name + ".png");
        // Creates target/screens on first use, relative to the working directory.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen " + shot + ": " + name + " -> " + file);
        printTexts(root);
    }

    void printTexts(View view) {
        // Hidden views are skipped with their whole subtree; empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

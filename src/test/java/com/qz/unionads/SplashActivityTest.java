/*
 * Robolectric tests of SplashActivity that advance the main looper's simulated clock instead of
 * waiting. The first test runs with the default settings; the second first stores an empty
 * GDTAdsIdSplash. Both check that the splash stays open until its time has passed, then finishes
 * and starts MainActivity.
 */
package com.qz.unionads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvotor.cute.anime.girl.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each idleFor call moves this looper's clock forward and runs the tasks that fall due, so the
     * countdowns and delays below finish without real waiting.
     */
    ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** the splash ad counts down on the skip label, then the home screen opens. */
    @Test
    public void showsTheSplashAdThenOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        looper.idleFor(Duration.ofSeconds(1));
        // The skip label must end in exactly one digit, which the countdown changes.
        assertTrue(splash.skipView.getText().toString().matches("点击跳过 \\d"));
        assertFalse(splash.isFinishing());
        looper.idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** onNoAD waits for what is left of minSplashTimeMillis (real time); a minute here. */
    @Test
    public void withoutAnAdItProceedsAfterTheMinimumTime() {
        // The value is committed before the activity is built, so it is already stored when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("ANDROID_UTIL_CODE", 0).edit()
                .putString("GDTAdsIdSplash", "").commit();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The minimum is set after create but before start. After 40 s of the 60000 ms the splash
        // is still open; the next 20 s reach the full 60 s.
        splash.minSplashTimeMillis = 60000;
        controller.start().resume().visible();
        looper.idleFor(Duration.ofSeconds(40));
        assertFalse(splash.isFinishing());
        // A null result means no activity has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofSeconds(20));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of how AdManager routes banners, interstitials and rewarded videos between CSJ
 * and GDT. setUp resets the static state the ad classes share. init writes the AdsCSJUse and
 * AdsGDTUse flags before AdManager.init reads them, and idle() runs the callbacks queued on the
 * main looper. The tests cover the 150 s interstitial gap, the order of reward events, alternation
 * between the networks when both are on, CSJ-only routing off ARM, and a single fallback to the
 * other network on a no-ad error code.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.listener.AdClosedListener;
import app.ads.listener.RewardCallback;

/** ads routed to CSJ or GDT (both SDKs are stand-ins) by prefs and CPU. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    Activity activity;
    SharedPreferences prefs;

    /** Records the reward events in the vocabulary of the editors' listeners (app.listener2). */
    static class Recorder implements RewardCallback {
        /**
         * Tests compare the whole list, so the order of events matters, e.g. loaded, shown,
         * rewarded, closed.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdShown() {
            events.add("shown");
        }

        @Override
        public void onRewarded(Object reward) {
            events.add("rewarded");
        }

        @Override
        public void onAdDismissed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed(int code) {
            // The code is kept in the text so the fallback tests can see which network's error
            // reached the listener, e.g. "failed 20001".
            events.add("failed " + code);
        }
    }

    /**
     * Counts closes, so a test can tell a listener closed at once from one closed later, after
     * idle().
     */
    static class Closed implements AdClosedListener {
        int count;

        @Override
        public void onAdClosed() {
            count++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("ANDROID_UTIL_CODE", 0);
        // ARM is the default, so both networks can be enabled; the routing test switches to x86_64
        // later.
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        // the ad classes keep their state in static fields
        AdManager.nonArmDevice = false;
        // With every toggle at 0 the first banner and the first reward go to CSJ, as the routing
        // test expects.
        AdManager.bannerToggle = AdManager.interstitialToggle = AdManager.rewardToggle = 0;
        // Cleared so that no loaded ad or listener from one test is seen by the next.
        CsjAdManager.rewardVideoAd = null;
        CsjAdManager.expressAd = null;
        CsjAdManager.rewardListener = null;
        CsjAdManager.interstitialListener = null;
        AdLoader.rewardVideoAd = null;
        AdLoader.rewardLoaded = false;
        AdLoader.rewardCallback = null;
        AdLoader.interstitialAd = null;
        AdLoader.interstitialCallback = null;
    }

    void init(boolean csj, boolean gdt) {
        // commit writes the flags synchronously, so they are in place when AdManager.init runs.
        prefs.edit().putBoolean("AdsCSJUse", csj).putBoolean("AdsGDTUse", gdt).commit();
        AdManager.init(activity.getApplication());
    }

    static void idle() {
        // Runs every task queued on the main looper; ad callbacks reach their listeners only after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void move150sBack() {
        // Moves the last show 150001 ms into the past, one ms beyond the gap, so the cap cannot be
        // what closes the listener.
        prefs.edit().putLong("timeInterstitial", prefs.getLong("timeInterstitial", 0) - 150001).commit();
    }

    @Test
    public void interstitialClosesTheListenerAndShowsAtMostEvery150s() {
        init(true, false);
        Closed closed = new Closed();
        AdManager.loadInterstitial(activity, false);
        idle();
        AdManager.showInterstitialAd(activity, closed);
        // Nothing is closed yet: the close arrives only once the looper runs.
        assertEquals(0, closed.count);
        idle();
        assertEquals(1, closed.count);
        // Showing uses up the loaded CSJ interstitial.
        assertNull(CsjAdManager.expressAd);

        // a new one is loaded, but within 150 s the listener is closed at once without it
        AdManager.loadInterstitial(activity, false);
        idle();
        // Written by the first show; if it is unchanged after the second call, the second ad was
        // not shown.
        long shownAt = prefs.getLong("timeInterstitial", 0);
        AdManager.showInterstitialAd(activity, closed);
        assertEquals(2, closed.count);
        // The new ad stays loaded and unused for a show after the gap has passed.
        assertNotNull(CsjAdManager.expressAd);
        assertEquals(shownAt, prefs.getLong("timeInterstitial", 0));
    }

    @Test
    public void rewardLoadAndShowReachTheListenerOnEitherNetwork() {
        String[] all = {"loaded", "shown", "rewarded", "closed"};
        for (boolean csj : new boolean[]{true, false}) {
            // Called again on each pass, since JUnit runs setUp only once per test and the static
            // ad state would otherwise carry over from the first network.
            setUp();
            init(csj, !csj);
            Recorder rec = new Recorder();
            assertFalse(AdManager.isAdAvailable());
            AdManager.loadReward(activity, rec);
            idle();
            // After the load only "loaded" has arrived; the rest comes from showing.
            assertEquals(1, rec.events.size());
            assertTrue(AdManager.isAdAvailable());
            AdManager.showReward(activity, rec);
            idle();
            assertEquals(Arrays.asList(all), rec.events);
            if (csj) {
                // a CSJ video plays once: after its close it must be loaded again
                assertFalse(AdManager.isAdAvailable());
            }
        }
    }

    @Test
    public void routingFollowsPrefsAndCpuAndAlternatesWhenBothAreOn() {
        init(true, true);
        assertTrue(AdManager.csjEnabled && AdManager.gdtEnabled);
        FrameLayout first = new FrameLayout(activity), second = new FrameLayout(activity);
        // Two banners in a row: the first goes to CSJ (not a UnifiedBannerView), the second to
        // GDT.
        AdManager.showBanner(activity, first);
        AdManager.showBanner(activity, second);
        idle();
        assertEquals(1, first.getChildCount());
        assertFalse(first.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(1, second.getChildCount());
        assertTrue(second.getChildAt(0) instanceof UnifiedBannerView);

        // a reward is shown by the network that loaded it: CSJ, then GDT
        Recorder rec = new Recorder();
        AdManager.loadReward(activity, rec);
        idle();
        assertNotNull(CsjAdManager.rewardVideoAd);
        AdManager.showReward(activity, rec);
        idle();
        // This second load goes to GDT, through AdLoader, and showing it marks the GDT video as
        // shown.
        AdManager.loadReward(activity, rec);
        idle();
        assertTrue(AdLoader.rewardLoaded);
        AdManager.showReward(activity, rec);
        idle();
        assertTrue(AdLoader.rewardVideoAd.hasShown());

        // interstitials too: the second goes to GDT and its close reaches the listener
        Closed closed = new Closed();
        AdManager.interstitialToggle = 1; // as after the first went to CSJ
        AdManager.loadInterstitial(activity, false);
        idle();
        assertNotNull(AdLoader.interstitialAd);
        AdManager.showInterstitialAd(activity, closed);
        idle();
        assertEquals(1, closed.count);
        // The listener passed to showInterstitialAd is the one stored as GDT's interstitial
        // callback.
        assertEquals(closed, AdLoader.interstitialCallback);

        // off ARM CSJ takes everything, and GDT is off unless its pref says otherwise
        ShadowBuild.setSupportedAbis(new String[]{"x86_64"});
        // With the GDT flag removed, AdManager.init uses its default, and the next assertion shows
        // that off ARM this default is off.
        prefs.edit().remove("AdsGDTUse").commit();
        AdManager.init(activity.getApplication());
        assertTrue(AdManager.nonArmDevice);
        assertFalse(AdManager.gdtEnabled);
        // Even with both flags set on, on x86_64 both banners go to CSJ, so there is no
        // alternation.
        init(true, true);
        for (int i = 0; i < 2; i++) {
            FrameLayout banner = new FrameLayout(activity);
            AdManager.showBanner(activity, banner);
            idle();
            assertFalse(banner.getChildAt(0) instanceof UnifiedBannerView);
        }

        // with both off nothing is shown and the listener is closed at once
        init(false, false);
        // Clears the gap left by the earlier show, so the close is due only to both networks being
        // off.
        move150sBack();
        AdManager.showInterstitialAd(activity, closed);
        // Counted without idle(), so the listener is called within showInterstitialAd.
        assertEquals(2, closed.count);
    }

    @Test
    public void csjNoAd20001FallsBackToGdtWhenGdtIsUsed() {
        init(true, true);
        Recorder rec = new Recorder();
        // as after AdManager.loadReward sent the load to CSJ
        AdManager.rewardToggle = 1;
        CsjAdManager.rewardListener = rec;
        // The CSJ no-ad code is fed straight to the load listener: the failure is reported, then a
        // GDT load reports "loaded".
        new RewardVideoLoadListener(activity, null).onError(20001, "no ad");
        idle();
        assertEquals(Arrays.asList("failed 20001", "loaded"), rec.events);
        assertTrue(AdLoader.rewardLoaded);

        FrameLayout container = new FrameLayout(activity);
        // Toggle 1 stands for a banner sent to CSJ, so the fallback puts a GDT banner into the
        // same container.
        AdManager.bannerToggle = 1;
        new BannerAdLoadListener(activity, container, null).onError(20001, "no ad");
        idle();
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);

        AdManager.interstitialToggle = 1;
        new ExpressAdLoadListener(activity, null, null).onError(20001, "no ad");
        // Checked without idle(), so the GDT interstitial is created during onError itself.
        assertNotNull(AdLoader.interstitialAd);

        // other codes, or GDT not used: no second try
        rec.events.clear();
        // 40000 is not the no-ad code, so it only reports a failure.
        new RewardVideoLoadListener(activity, null).onError(40000, "bad slot");
        prefs.edit().putBoolean("AdsGDTUse", false).commit();
        // The no-ad code with the GDT flag off also only fails, with no second try.
        new RewardVideoLoadListener(activity, null).onError(20001, "no ad");
        idle();
        assertEquals(Arrays.asList("failed 40000", "failed 20001"), rec.events);
    }

    @Test
    public void gdtError5012FallsBackToCsjWhenCsjIsUsed() {
        init(true, true);
        Recorder rec = new Recorder();
        AdLoader.rewardCallback = rec;
        // The mirror case: GDT's no-ad code 5012 retries on CSJ, and the CSJ video ends up in
        // CsjAdManager.rewardVideoAd.
        new RewardAdListener(null, activity).onError(new AdError(5012, "no ad"));
        idle();
        assertEquals(Arrays.asList("failed 5012", "loaded"), rec.events);
        assertNotNull(CsjAdManager.rewardVideoAd);

        rec.events.clear();
        // With CSJ off, and for any other code such as 4001, nothing is retried.
        prefs.edit().putBoolean("AdsCSJUse", false).commit();
        new RewardAdListener(null, activity).onError(new AdError(5012, "no ad"));
        new RewardAdListener(null, activity).onError(new AdError(4001, "bad"));
        idle();
        assertEquals(Arrays.asList("failed 5012", "failed 4001"), rec.events);
    }
}

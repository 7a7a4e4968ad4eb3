/*
 * Checks one lottery draw: the coin balance in preferences, the stored draw time, the toast text
 * and the activity finishing.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotor.cute.anime.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    static LotteryActivity draw() {
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // No looper idling follows, so everything the test asserts must happen within this click.
        lottery.findViewById(R.id.lottery_draw).performClick();
        return lottery;
    }

    /** a draw adds 1-3 coins, stores the time, shows the result and goes back. */
    @Test
    public void aDrawAddsCoinsAndStoresTheTime() {
        PrefUtil.putFloatPref(RuntimeEnvironment.getApplication(), "Coins", 2);
        LotteryActivity lottery = draw();
        float coins = PrefUtil.getFloatPref(lottery, "Coins", 0);
        // Starting from 2 coins, a draw of 1 to 3 leaves 3 to 5.
        assertTrue(coins >= 3 && coins <= 5);
        // The time is kept as a float, and near 2^40 ms one float step is 2^17 = 131072 ms, so the
        // 2e5 ms tolerance absorbs that rounding.
        assertEquals(System.currentTimeMillis(), PrefUtil.getFloatPref(lottery, "preClickTime", 0), 2e5);
        // The toast must show the new whole balance, for example 4 for 4.0 coins.
        assertTrue(ShadowToast.getTextOfLatestToast().contains((int) coins + ""));
        assertTrue(lottery.isFinishing());
    }
}

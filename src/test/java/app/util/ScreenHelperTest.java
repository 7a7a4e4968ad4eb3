/*
 * Checks how ScreenHelper scales sizes to the screen: one axis uses the short side over 480, the
 * other the long side over 800. In landscape the two axes swap which side they use.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenHelperTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void portraitScalesWidthBy480AndHeightBy800() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenHelper helper = new ScreenHelper(activity);
        // 360 dp at xhdpi, 2 px per dp, is 720 px, and 100 × 720 / 480 = 150.
        assertEquals(720, helper.shortSide);
        assertEquals(150, helper.scaleWidth(100));
        // The expected value is computed from helper.longSide, so the test does not fix the long
        // side's pixel count.
        assertEquals(helper.longSide * 100 / 800, helper.scaleHeight(100));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void landscapeSwapsTheSides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenHelper helper = new ScreenHelper(activity);
        assertEquals(helper.longSide * 100 / 800, helper.scaleWidth(100));
        // In landscape the 720 px short side governs height instead: 100 × 720 / 480 = 150 again.
        assertEquals(150, helper.scaleHeight(100));
    }
}

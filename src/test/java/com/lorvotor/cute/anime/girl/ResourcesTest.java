/*
 * Guards the resource ids the code writes as literal numbers and the view types its layouts must
 * supply. The first test checks each literal id's resource type and a few R field values. The
 * second inflates layouts and checks that each listed id finds a view of the expected class.
 */
package com.lorvotor.cute.anime.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource ids the code uses as numbers, and the views its layouts must hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /** Every literal id of the code (gaps.md 6.2) resolves, with the type its caller needs. */
    @Test
    public void numericIdsHaveTheirTypes() {
        int[] ids = {0x7f060033, 0x7f080080, 0x7f090005, 0x7f090006, 0x7f090007, 0x7f090056, 0x7f090058,
                0x7f09006a, 0x7f09006b, 0x7f090095, 0x7f0900b4, 0x7f0900b5, 0x7f0900d3, 0x7f0900f9, 0x7f090117,
                0x7f090123, 0x7f09017f, 0x7f09018e, 0x7f0901a0, 0x7f0901bb, 0x7f0901bc, 0x7f0901e1, 0x7f09030b,
                0x7f090310, 0x7f0c0020, 0x7f0c0040, 0x7f0c0041, 0x7f0c004e, 0x7f0c00f6, 0x7f0e0029, 0x7f0e002c,
                0x7f0e0064, 0x7f0e0065, 0x7f0e0066, 0x7f0e0067, 0x7f0e006b, 0x7f0e0073, 0x7f0e0074, 0x7f0e007a,
                0x7f0e007b, 0x7f100000, 0x7f100001, 0x7f100002, 0x7f100003, 0x7f100007, 0x7f100009, 0x7f11000f,
                0x7f110010, 0x7f110018, 0x7f11003e, 0x7f110098, 0x7f1100a4, 0x7f1100a5, 0x7f1100a6, 0x7f1100a8,
                0x7f1100a9, 0x7f1100aa, 0x7f1100ab, 0x7f1100ac, 0x7f1202de};
        // The type comes from the id's middle byte. For 0x7f090005, (id >> 16) & 0xff is 9, and
        // minus 6 gives index 3, "id". For 0x7f060033 the index is 0, "color"; for 0x7f1202de it
        // is 18 − 6 = 12, "style".
        for (int id : ids) {
            String type = res.getResourceTypeName(id);
            // The id in hex is the failure message, so a mismatch names the id.
            assertEquals(Integer.toHexString(id), new String[]{"color", "", "drawable", "id", "", "", "layout",
                    "", "mipmap", "", "raw", "string", "style"}[(id >> 16 & 0xff) - 6], type);
            // A mipmap must also load as a drawable, not just resolve to a type name.
            if (type.equals("mipmap")) assertTrue(res.getDrawable(id, null) != null);
        }
        // These R fields must keep the exact values the code uses as literals.
        assertEquals(R.id.like, 0x7f0901a0);
        assertEquals(R.id.musicButton, 0x7f090058);
        assertEquals(R.id.coinButton, 0x7f090117);
        // The libraries' R classes must carry the same merged ids as the app's R.
        assertEquals(org.litepal.R.id.top, R.id.top);
        assertEquals(com.qz.unionads.R.string.CSJ_APP_ID, R.string.CSJ_APP_ID);
        // The drawable at this id must inflate as an AnimationDrawable, or the cast fails, and it
        // must have exactly two frames.
        AnimationDrawable toggle = (AnimationDrawable) res.getDrawable(0x7f080080, null);
        assertEquals(2, toggle.getNumberOfFrames());
    }

    /** Each layout holds the views its class looks up, of the class it casts them to. */
    @Test
    public void layoutsHoldTheViewsTheCodeCasts() {
        // Each row is a layout id followed by entries, where a Class sets the expected type for
        // the ids after it until the next Class. A row must name a Class before its first id, or
        // cls is still null when the check runs.
        Object[][] layouts = {
                {0x7f0c0020, LinearLayout.class, 0x7f090005, 0x7f090006, 0x7f090007, FrameLayout.class, 0x7f090056},
                {R.layout.panel_2, LinearLayout.class, R.id.llContent, R.id.llLeft, R.id.bottom_conten_ll,
                        FrameLayout.class, R.id.ad_container},
                {0x7f0c00f6, ViewPager.class, 0x7f090310, ImageView.class, 0x7f0900b5,
                        HorizontalScrollView.class, 0x7f0900f9, LinearLayout.class, 0x7f090123},
                {R.layout.layout_main2_0, ViewPager.class, R.id.vp, ImageView.class, R.id.llController,
                        HorizontalScrollView.class, R.id.home_hvsview, LinearLayout.class, R.id.llContainer},
                {0x7f0c004e, ImageView.class, 0x7f0901e1},
                {R.layout.item_home_layout_0, ImageView.class, R.id.iv},
                {0x7f0c0041, TextView.class, 0x7f09030b, 0x7f09018e, Button.class, 0x7f09006b, 0x7f09006a},
                {0x7f0c0040, ImageView.class, 0x7f0901bc, 0x7f0900b4, 0x7f0901bb, 0x7f0900d3, 0x7f090095, 0x7f09017f},
                {R.layout.dialog_ok3, ImageView.class, R.id.back, R.id.photo, 0x7f090058, 0x7f090117},
                {R.layout.layout_color_picker, LinearLayout.class, R.id.colorPicker, ImageView.class, R.id.goTop,
                        R.id.close},
                {R.layout.dialog_ok2, ImageView.class, R.id.photo, R.id.ok},
                {R.layout.dialog_ok_text, RelativeLayout.class, R.id.dialogLayout, ImageView.class, R.id.delete,
                        R.id.share},
                {R.layout.fenxian_dialog, LinearLayout.class, R.id.container, ImageView.class, R.id.top, R.id.ok},
                {R.layout.thundershirt_dialog, ImageView.class, R.id.top, R.id.cancel, R.id.ok, R.id.close},
                {R.layout.fenxian_dialog_touming_chong, ImageView.class, R.id.top, 0x7f0901a0, R.id.btn_photo},
        };
        for (Object[] l : layouts) {
            // Inflated with no parent; only the view hierarchy matters here.
            View root = LayoutInflater.from(app).inflate((Integer) l[0], null);
            Class<?> cls = null;
            for (int i = 1; i < l.length; i++) {
                if (l[i] instanceof Class) { cls = (Class<?>) l[i]; continue; }
                // A missing id gives null, which isInstance rejects, so an absent view fails the
                // same way as a wrong type.
                View v = root.findViewById((Integer) l[i]);
                // The message names the layout and the view entry, for example panel_2/llContent.
                assertTrue(res.getResourceEntryName((Integer) l[0]) + "/" + res.getResourceEntryName((Integer) l[i]),
                        cls.isInstance(v));
            }
        }
    }
}

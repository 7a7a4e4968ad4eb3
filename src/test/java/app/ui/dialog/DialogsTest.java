package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.callback.SceneColorListener;
import app.ui.dialog.exit.PrivacyDialog;
import app.util.PrefUtil;

import com.lorvotor.cute.anime.girl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Object> events = new ArrayList<>();
    View.OnClickListener record = new View.OnClickListener() {
        public void onClick(View v) {
            events.add(v.getId());
        }
    };

    /** J13: below one coin the coin button does nothing; with coins the listener spends one. */
    @Test
    public void coinDialogNeedsACoin() {
        CoinDialog.lastShowTime = 0;
        CoinDialog poor = new CoinDialog(activity, true);
        poor.setOnClickListener(record);
        poor.show();
        assertFalse(poor.coinButton.performClick());
        assertTrue(events.isEmpty() && poor.isShowing());
        PrefUtil.putFloatPref(activity, "Coins", 2);
        CoinDialog.lastShowTime = 0;
        CoinDialog rich = new CoinDialog(activity, true);
        rich.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                events.add(v.getId());
                PrefUtil.putFloatPref(activity, "Coins", PrefUtil.getFloatPref(activity, "Coins", 0) - 1);
            }
        });
        rich.show();
        rich.coinButton.performClick();
        assertEquals(R.id.coinButton, events.get(0));
        assertEquals(1f, PrefUtil.getFloatPref(activity, "Coins", 0), 0);
        assertFalse(rich.isShowing());
    }

    /** J9 / J12: the confirm dialogs close and hand the pressed button on. */
    @Test
    public void confirmDialogsHandTheButtonOn() {
        TwoButtonDialog two = new TwoButtonDialog(activity);
        two.setOnClickListener(record);
        two.show();
        two.okButton.performClick();
        assertFalse(two.isShowing());
        SingleButtonDialog lock = new SingleButtonDialog(activity);
        lock.setOnClickListener(record);
        lock.show();
        lock.okButton.performClick();
        assertEquals(R.id.like, events.get(0));
        assertEquals(R.id.ok, events.get(1));
    }

    /** J2: agree stores protocol=1 and calls onAgree; disagree only calls cancel. */
    @Test
    public void privacyDialogAgreeAndDisagree() {
        PrivacyDialog.PrivacyCallback callback = new PrivacyDialog.PrivacyCallback() {
            public void onAgree() {
                events.add("agree");
            }

            public void cancel() {
                events.add("cancel");
            }
        };
        PrivacyDialog no = new PrivacyDialog(activity);
        no.callback = callback;
        no.show();
        no.cancel.performClick();
        assertEquals(0, activity.getSharedPreferences("HuaweiAdsSdkSharedPreferences", 0).getInt("protocol", 0));
        PrivacyDialog yes = new PrivacyDialog(activity);
        yes.callback = callback;
        yes.show();
        yes.ok.performClick();
        assertEquals(1, activity.getSharedPreferences("HuaweiAdsSdkSharedPreferences", 0).getInt("protocol", 0));
        assertEquals("[cancel, agree]", events.toString());
        assertFalse(yes.isShowing() || no.isShowing());
    }

    /** J8: the picked colour goes to the callback's scenes at once and again on close. */
    @Test
    public void colorPickerReportsThePickedColour() {
        ColorPickerDialog dialog = new ColorPickerDialog(activity);
        dialog.callback = new SceneColorListener() {
            public void onColorsChanged(List<Integer> color, List<Integer> scenes) {
                events.add(color + " " + scenes);
            }

            public List<Integer> getColors() {
                return Arrays.asList(3);
            }
        };
        dialog.selectedColors = Arrays.asList(3);
        dialog.show();
        int size = dialog.colorPicker.size;
        dialog.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size, size / 2f, 0));
        dialog.saveButton.performClick();
        assertEquals("[[255, 0, 0] [3], [255, 0, 0] [3]]", events.toString());
    }
}

/*
 * Drives MainActivity through its start: the privacy dialog and its two answers, the storage
 * permission request and its denial, and the home buttons that launch the editors and the photo
 * screen. start() idles the main looper so work posted during setup has run. Dialogs are found as
 * ShadowDialog's latest one, so "no new dialog" is checked as the same dialog object.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.appcompat.app.AlertDialog;

import com.lorvotor.cute.anime.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.exit.PrivacyDialog;
import app.util.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, work posted to the main looper during setup, such as showing the
        // dialog, would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** the first start asks; agreeing stores protocol=1 and later starts do not ask again. */
    @Test
    public void firstStartAsksForTheAgreementOnce() {
        MainActivity main = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        privacy.findViewById(R.id.privacy_agree).performClick();
        // Agreement is stored as int 1 under protocol in a named preferences file.
        assertEquals(1, main.getSharedPreferences("HuaweiAdsSdkSharedPreferences", 0).getInt("protocol", 0));
        assertFalse(privacy.isShowing());
        assertFalse(main.isFinishing());
        // A second start in the same test sees that stored value and must show no new dialog, so
        // the latest dialog is still the first.
        start();
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingFinishes() {
        MainActivity main = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void onACnLocaleThePolicyWordsOpenTheirTexts() {
        AppEnvironment.appContext = RuntimeEnvironment.getApplication(); // a new process on a device
        start();
        PrivacyDialog privacy = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // contentView's text must be Spanned and carry exactly two clickable links.
        Spanned text = (Spanned) privacy.contentView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Tapping the first link must open another dialog, so the latest dialog changes and is
        // showing.
        links[0].onClick(privacy.contentView);
        assertNotSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** storage is asked at start; a denial shows the rationale with Settings and Cancel. */
    @Test
    public void asksForStorageAndADenialShowsTheRationale() {
        MainActivity main = start();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Answering with the recorded request code and a denial drives the activity's denial
        // branch.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idled so anything the denial posted has run before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The buttons are compared with the string resources, so the check holds in any locale.
        assertEquals(main.getString(R.string.btn_settings), rationale.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(main.getString(R.string.btn_cancel), rationale.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    /** the home buttons open the editors with the extras they read, and a saved scene. */
    @Test
    public void homeButtonsOpenTheEditorsAndTheSavedScenes() {
        MainActivity main = start();
        ShadowActivity shadow = shadowOf(main);
        // Each click records one started activity, and getNextStartedActivity takes them in order,
        // so each is read right after its click.
        main.findViewById(R.id.main_new).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MengActivity1.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromMain", false));
        assertEquals("create", intent.getStringExtra("create"));
        main.findViewById(R.id.main_random).performClick();
        intent = shadow.getNextStartedActivity();
        assertEquals(MengActivity1.class.getName(), intent.getComponent().getClassName());
        assertEquals("random", intent.getStringExtra("random"));
        main.findViewById(R.id.main_scene).performClick();
        assertEquals(MengActivity2.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_random_scene).performClick();
        intent = shadow.getNextStartedActivity();
        assertEquals(MengActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("random", intent.getStringExtra("key"));
        main.findViewById(R.id.main_photos).performClick();
        // receiveResult answers this launch's request code with RESULT_OK and the chosen path
        // under "Key".
        ShadowActivity.IntentForResult photos = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), photos.intent.getComponent().getClassName());
        shadow.receiveResult(photos.intent, Activity.RESULT_OK, new Intent().putExtra("Key", "/saved/photo1.jpg"));
        // The returned path is passed on unchanged to MengActivity2, together with fromMain.
        intent = shadow.getNextStartedActivity();
        assertEquals(MengActivity2.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromMain", false));
        assertEquals("/saved/photo1.jpg", intent.getStringExtra("Key"));
    }
}

/*
 * Robolectric tests of the saved-scenes viewer: JPEGs written into the myFace2 save folder are
 * listed, stepped through one at a time, deleted after a confirm, shared, or returned for editing
 * as the activity result. Each test writes its pictures first, then builds the activity and drives
 * it through the preview dialog opened from the shown picture. The @Before step clears
 * FileProvider's static root cache so that each test's own storage roots are read.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lorvotor.cute.anime.girl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import app.ui.dialog.ImagePreviewDialog;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /** The host's part: FileProvider keeps the first test's storage roots in a static cache, while each test has its own. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // The cache is a private static field, so it is reached by reflection and read with a null
        // instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes an 8x8 JPEG into myFace2 and returns its path; the number in the name decides where
     * it sorts in the list.
     */
    static String save(String name) throws Exception {
        File dir = new File(ImageUtils.getSaveDir(RuntimeEnvironment.getApplication()) + "/myFace2");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    static PhotoActivity open() {
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Runs the main-thread work the start posted, so the list is filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return photos;
    }

    /** Taps the picture shown (a second apart: the preview ignores quicker shows), then a button. */
    static void tap(PhotoActivity photos, int previewButton) {
        ImagePreviewDialog.lastShowTime = 0;
        shadowOf(Looper.getMainLooper()).idle();
        // The flipper's current child is the picture being shown, so the preview and its buttons
        // act on that path.
        photos.flipper.getCurrentView().findViewById(R.id.photo_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(previewButton).performClick();
    }

    static void confirmDelete() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** newest first, one at a time; delete with confirm, share, open for editing. */
    @Test
    public void savedScenesNewestFirstDeleteShareAndEdit() throws Exception {
        String p1 = save("photo1000.jpg"), p3 = save("photo3000.jpg"), p2 = save("photo2000.jpg");
        PhotoActivity photos = open();
        // Sorted by the number in the name, descending (3000, 2000, 1000), not by the order the
        // files were written.
        assertEquals(Arrays.asList(p3, p2, p1), photos.photoAdapter.paths);
        // Moves from child 0 to child 1, which is p2.
        photos.findViewById(R.id.photo_next).performClick();
        assertEquals(1, photos.flipper.getDisplayedChild());

        tap(photos, R.id.preview_delete);
        confirmDelete();
        assertFalse(new File(p2).exists());
        // p2 was at index 1, so p1 moves up into index 1 and stays on screen.
        assertEquals(Arrays.asList(p3, p1), photos.photoAdapter.paths);
        assertEquals(1, photos.flipper.getDisplayedChild());

        tap(photos, R.id.preview_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(photos).getNextStartedActivity().getAction());

        // Edit hands back the picture now shown, p1, under "Key" with RESULT_OK, then finishes.
        tap(photos, R.id.preview_edit);
        assertTrue(photos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        assertEquals(p1, shadowOf(photos).getResultIntent().getStringExtra("Key"));
    }

    /** Deleting the last picture leaves an empty list, with no picture to show. */
    @Test
    public void deletingTheLastPictureEmptiesTheList() throws Exception {
        String only = save("photo5000.jpg");
        PhotoActivity photos = open();
        tap(photos, R.id.preview_delete);
        confirmDelete();
        assertFalse(new File(only).exists());
        assertEquals(0, photos.photoAdapter.getCount());
    }
}

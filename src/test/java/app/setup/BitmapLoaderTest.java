/*
 * Exercises BitmapLoader against the app's assets and against real files under the application's
 * files directory.
 */
package app.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    /** Icons come from the assets, user pictures (paths from "/") from files; a missing one gives null. */
    @Test
    public void assetOrFileAndMissing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(64, BitmapLoader.loadBitmap(context, "tab/c1_acc.png").getWidth());
        File file = new File(context.getFilesDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // A 12×7 PNG at an absolute path; reading back a height of 7 shows the file route decoded
        // it.
        assertEquals(7, BitmapLoader.loadDialogBitmap(context, file.getPath()).getHeight());
        assertNull(BitmapLoader.loadBitmap(context, "tab/none.png"));
    }

    /** a picked picture is copied into a new folder, which then lists it; a missing folder lists nothing. */
    @Test
    public void copyIntoNewFolderThenList() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File from = new File(dir, "picked.jpg");
        FileOutputStream out = new FileOutputStream(from);
        out.write(new byte[]{1, 2, 3});
        out.close();
        String bg = dir + "/bg";
        // The folder does not exist yet, and getFilePaths gives an empty list rather than failing.
        assertTrue(BitmapLoader.getFilePaths(bg).isEmpty());
        File to = new File(bg, "bg1.jpg");
        // The destination comes first and the source second. The copy succeeds even though bg was
        // never created, so copyFile makes the missing parent folder.
        BitmapLoader.copyFile(to, from);
        // Three bytes that are not a valid image: a length of 3 shows a byte-for-byte copy, not a
        // decode and re-encode.
        assertEquals(3, to.length());
        // The listing holds absolute paths, one per file in the folder.
        assertEquals(Collections.singletonList(to.getAbsolutePath()), BitmapLoader.getFilePaths(bg));
    }
}

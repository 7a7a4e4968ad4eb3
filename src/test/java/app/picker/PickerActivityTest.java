/*
 * Runs PickerActivity end to end: a fake MediaStore provider lists picture files the test writes,
 * and PickerLauncher starts the picker from a plain activity. Robolectric then builds the picker
 * from the intent that launch recorded. Tests tap a grid position and read the "result" path list
 * from the RESULT_OK intent, or ask the grid adapter for a thumbnail. The static pictures array is
 * the state a test shares with the provider, so open must set it before the picker queries.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerActivityTest {
    /**
     * Static because Robolectric creates Media itself, so paths cannot be handed to it through a
     * constructor.
     */
    static String[] pictures;

    /** The device's pictures, as MediaStore lists them. */
    public static class Media extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Builds the cursor on the caller's projection with one value per row, the path.
            // MatrixCursor rejects a row whose length differs from the column count, so this
            // serves only one-column queries. The uri, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(p);
            for (String path : pictures) cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    Activity editor = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes a solid blue w×h PNG into the cache directory and returns its path, which the
     * provider then lists.
     */
    String picture(String name, int w, int h) throws Exception {
        File file = new File(editor.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** Opens the picker as the editors do and returns it with its result pending. */
    PickerActivity open(b.l.b.a.e.b_2 config, String... paths) {
        pictures = paths;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registering under MediaStore's authority makes the picker's MediaStore queries resolve
        // to Media.
        Robolectric.buildContentProvider(Media.class).create(info);
        PickerLauncher.getInstance().open(editor, config, 11);
        // The launcher only records a start for result, and the picker is built from that exact
        // intent, so it sees the extras PickerLauncher put there.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().visible().get();
    }

    static Intent result(PickerActivity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(picker.isFinishing());
        return shadow.getResultIntent();
    }

    /** one tap returns the picture's path. */
    @Test
    public void tapReturnsThePath() throws Exception {
        String a = picture("a.png", 40, 20), b = picture("b.png", 40, 20);
        PickerActivity picker = open(new b.l.b.a.e.b_2.a_2().title("Pick").build(), a, b);
        // Position 1 is the second listed path, b; the parent and view arguments are passed as
        // null.
        picker.onItemClick(null, null, 1, 1);
        assertEquals(Arrays.asList(b), result(picker).getStringArrayListExtra("result"));
    }

    /** needCrop: the choice is scaled and cut to cropSize's output size. */
    @Test
    public void needCropCutsToTheOutputSize() throws Exception {
        // A 90×30 source is 3:1, so a 30×30 result cannot come from scaling alone: part of the
        // width must be cut away.
        PickerActivity picker = open(new b.l.b.a.e.b_2.a_2().cropSize(1, 1, 30, 30).needCrop(true).build(), picture("wide.png", 90, 30));
        picker.onItemClick(null, null, 0, 0);
        Bitmap cropped = BitmapFactory.decodeFile(result(picker).getStringArrayListExtra("result").get(0));
        assertEquals(30, cropped.getWidth());
        assertEquals(30, cropped.getHeight());
    }

    /** grid thumbnails come through the ImageDisplayer that BaseApplication set (Glide). */
    @Test
    public void thumbnailsShowThroughTheAppsDisplayer() throws Exception {
        PickerActivity picker = open(new b.l.b.a.e.b_2.a_2().build(), picture("t.png", 40, 20));
        // The grid is taken as the second child of the content root's first child, so this depends
        // on the layout's child order.
        GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Asking the adapter for a fresh cell starts its thumbnail load; the loop then pumps the
        // main looper for up to about 5 s.
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        for (int i = 0; i < 200 && cell.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cell.getDrawable());
    }
}

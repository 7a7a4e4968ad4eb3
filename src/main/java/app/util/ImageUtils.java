package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.setup.AppInitializer;

import java.io.File;
import java.io.FileOutputStream;

/** The app's folders, saving and sharing pictures, colours and image loading into views. */
public class ImageUtils {

    /** The app's one storage folder: saved characters (myFace), scenes (myFace2), stored layer lists. */
    public static String getStorageDir(Context context) {
        // This is the app's external files folder, which needs no storage permission. It is null
        // when shared storage is unavailable.
        File dir = context.getExternalFilesDir(null);
        // mkdirs makes sure the folder exists, for example on a fresh install.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getSaveDir(Context context) {
        return getStorageDir(context);
    }

    /** The user's own backgrounds copied from the picker. */
    public static String getBackgroundDir(Context context) {
        // This folder is not created here; saveBitmap makes it when it writes.
        return getStorageDir(context) + "/bg";
    }

    /** Writes the bitmap as a JPEG to path, making its folder; false when it can't. */
    public static Boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            // getParentFile is null for a bare file name. That is caught below and reported as
            // false.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. JPEG keeps no alpha, so transparent pixels
            // are lost.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Offers the picture at path to other apps through the app's FileProvider. */
    public static void shareImage(String path, Activity activity) {
        // The authority must match the app's declared FileProvider, and the file must lie in one
        // of its shared paths.
        Uri uri = FileProvider.getUriForFile(activity, "com.lorvotor.cute.anime.girl.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the system's default chooser title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** Shows an asset or file image in the view through the app's image loader. */
    public static void loadImage(String path, ImageView view) {
        AppInitializer.loadImage(path, view);
    }
}

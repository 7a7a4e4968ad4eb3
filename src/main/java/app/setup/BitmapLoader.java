package app.setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Bitmaps from the assets or files, and the file helpers the screens use. */
public class BitmapLoader {
    /** The image at path: an asset path, or a file path when it starts with "/"; null when it can't be read. */
    public static Bitmap loadBitmap(Context context, String path) {
        try {
            // Only a leading "/" marks a file. "bg/1.png" is opened from the assets.
            InputStream in = path.startsWith("/") ? new FileInputStream(path) : context.getAssets().open(path);
            // decodeStream returns null for data it can't decode, and that null goes back to the
            // caller as is.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    /** An item's picture (asset or file) for a dialog. */
    public static Bitmap loadDialogBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    public static Bitmap loadPreviewBitmap(Context context, String path) {
        return loadDialogBitmap(context, path);
    }

    /** Copies from into to, making to's folder. */
    public static void copyFile(File to, File from) {
        // The path of to needs a parent folder, because getParentFile is null for a bare file
        // name.
        to.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The absolute paths of the files in dir (none when it is missing). */
    public static List<String> getFilePaths(String dir) {
        List<String> paths = new ArrayList<>();
        // listFiles is null when dir is missing or is not a folder.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                // Sub-folders are skipped, and the order is whatever the file system returns.
                if (f.isFile()) paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Mode 1 crops centred, other modes fit centred; a loaded image is always fitted centred. */
    public static ScaleType toScaleType(int mode, boolean loaded) {
        // Example: mode 1 not yet loaded gives CENTER_CROP; mode 1 loaded, or mode 0, gives
        // FIT_CENTER.
        return mode == 1 && !loaded ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER;
    }

    /** What Glide loads for a path: a file path as it is, an asset path as an android_asset uri. */
    public static String toLoadModel(String path) {
        return path.startsWith("/") ? path : "file:///android_asset/" + path;
    }
}

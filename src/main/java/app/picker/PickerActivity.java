/*
 * Builds its whole screen in code: a title bar over a three-column grid. onCreate fills the path
 * list once and the adapter serves cells from it. Tapping a cell either picks its path or, for the
 * camera tile, starts the camera writing into a cache file, and onActivityResult then picks that
 * file. pick crops the image when config asks, returns the single path and finishes.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's pictures, newest first, and returns the tapped one's path as the "result"
 * string-array-list extra. needCamera puts a camera tile first; needCrop crops the choice to
 * cropSize.
 */
public class PickerActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Read from the "config" extra in onCreate; every later step reads it, so it has to be present
     * in the launching intent.
     */
    public b.l.b.a.e.b_2 config;
    /**
     * Grid contents by position. A null entry marks the camera tile, and needCamera puts that
     * entry at index 0.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public BaseAdapter adapter;
    /**
     * Set just before the camera starts, so that onActivityResult knows which file to pick.
     */
    public File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (b.l.b.a.e.b_2) getIntent().getSerializableExtra("config");
        getWindow().setStatusBarColor(config.statusBarColor);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.titleBgColor);
        TextView title = new TextView(this);
        title.setText(config.title + "  " + config.allImagesText);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        // Width 0 with weight 1 and wrap-content height lets the title take the whole width of the
        // bar.
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        // Side of each square cell in pixels: a 1080 px wide screen gives 360 px cells, three to a
        // row.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        // Added before the query, so the camera tile comes ahead of every picture.
        if (config.needCamera) paths.add(null);
        // Only the DATA column, the file path, is read for each image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves just the camera tile, or an empty grid when needCamera is off.
        if (cursor != null) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
            cursor.close();
        }
        adapter = new BaseAdapter() {
            public int getCount() {
                return paths.size();
            }

            public Object getItem(int position) {
                return paths.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                // Recycled views are reused, so the size and scale type are set again on each
                // call.
                ImageView image = view == null ? new ImageView(PickerActivity.this) : (ImageView) view;
                image.setLayoutParams(new GridView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = paths.get(position);
                if (path == null) {
                    image.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    // Thumbnails go through the displayer stored on PickerLauncher; it must be set
                    // before the picker opens.
                    PickerLauncher.getInstance().imageLoader.displayImage(PickerActivity.this, path, image);
                }
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Height 0 with weight 1 gives the grid all the space below the bar.
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        if (path == null) {
            // The timestamped name keeps each shot apart in the cache folder.
            cameraFile = new File(getCacheDir(), "camera" + System.currentTimeMillis() + ".jpg");
            // The FileProvider uri together with the write grant lets the camera app write into
            // this app's cache file. Request code 1 is the one onActivityResult checks.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.lorvotor.cute.anime.girl.fileprovider", cameraFile))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        } else {
            pick(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture does nothing, and the picker stays open.
        if (requestCode == 1 && resultCode == RESULT_OK) pick(cameraFile.getPath());
    }

    /** Returns the one chosen picture, cropped first when asked. */
    public void pick(String path) {
        // Cropping replaces the path, so the caller receives the cropped copy instead of the
        // original.
        if (config.needCrop) path = crop(path);
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    /** Scales the picture to cover outputX x outputY, cuts off the overflow evenly, saves a JPEG. */
    public String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Bitmap out = Bitmap.createBitmap(config.outputX, config.outputY, Bitmap.Config.ARGB_8888);
        // The larger ratio makes the image cover both sides. For example, 1000x500 into 300x300
        // gives max(0.3, 0.6) = 0.6, so the image scales to 600x300.
        float scale = Math.max(config.outputX / (float) source.getWidth(), config.outputY / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled image. In that example the x shift is (300 - 600) / 2 = -150, which
        // cuts 150 px from each side, and the y shift is 0.
        matrix.postTranslate((config.outputX - source.getWidth() * scale) / 2, (config.outputY - source.getHeight() * scale) / 2);
        // The filter flag smooths pixels while scaling.
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        String cropped = getCacheDir() + "/crop" + System.currentTimeMillis() + ".jpg";
        ImageUtils.saveBitmap(out, cropped);
        return cropped;
    }
}

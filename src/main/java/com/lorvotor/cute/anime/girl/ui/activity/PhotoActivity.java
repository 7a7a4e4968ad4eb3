/*
 * Pages one at a time through the saved pictures in an AdapterViewFlipper, and currentIndex tracks
 * the page on screen. onCreate loads the myFace2 paths into PhotoAdapter, which sorts them.
 * showPhoto always moves the index and the flipper together. One onClick serves the prev and next
 * buttons, the picture tiles (each getView gives its view id photo_image and this listener) and
 * the preview dialog's buttons, because the dialog's clickListener is this activity. The delete
 * confirmation instead gets a DeleteFaceClickListener. After every click the page sound plays,
 * unless the "bgIsSongClick" pref (default true) is off.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.listener2.DeleteFaceClickListener;
import app.setup.BitmapLoader;
import app.ui.dialog.ImagePreviewDialog;
import app.ui.dialog.ShareDeleteDialog;
import app.util.ImageUtils;
import app.util.NumericStringComparator;
import app.util.PrefUtil;

/**
 * Saved scenes (myFace2/), newest first, one at a time. A tap on the picture opens it in an
 * ImagePreviewDialog: delete (confirmed in a ShareDeleteDialog), share, or edit, which returns
 * its path as "Key".
 */
public class PhotoActivity extends Activity implements View.OnClickListener {
    /**
     * Up to 4 sounds can play at once on the music stream.
     */
    public SoundPool soundPool;
    public int soundId;
    public PhotoAdapter photoAdapter = new PhotoAdapter();
    public int currentIndex;
    public AdapterViewFlipper flipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads the sample asynchronously, so a click before loading ends plays nothing.
        soundId = soundPool.load(this, R.raw.photo_next, 1);
        flipper = (AdapterViewFlipper) findViewById(R.id.photo_flipper);
        flipper.setAdapter(photoAdapter);
        // setPaths sorts this list in place with Collections.sort, so the list it gets must be
        // modifiable.
        photoAdapter.setPaths(BitmapLoader.getFilePaths(ImageUtils.getSaveDir(getApplicationContext()) + "/myFace2"));
        showPhoto(0);
        findViewById(R.id.photo_prev).setOnClickListener(this);
        findViewById(R.id.photo_next).setOnClickListener(this);
    }

    public void playSound(SoundPool pool, int id) {
        if (PrefUtil.getBooleanPref(this, "bgIsSongClick", true)) {
            // Both volumes at full, priority 0, loop 0 (play once), rate 1 (normal speed).
            pool.play(id, 1, 1, 0, 0, 1);
        }
    }

    public void showPhoto(int index) {
        currentIndex = index;
        flipper.setDisplayedChild(index);
    }

    @Override
    public void onClick(View v) {
        // The path is resolved before the switch from the index on screen. For example, with 3
        // pictures and index 2 it is the third path. With no pictures the count is 0, so the path
        // is null.
        String path = photoAdapter.getCount() > currentIndex ? photoAdapter.paths.get(currentIndex) : null;
        switch (v.getId()) {
            case R.id.photo_prev:
                // Prev stops at 0 and next stops at count − 1. With 3 pictures, next moves only
                // from index 0 or 1.
                if (currentIndex > 0) showPhoto(currentIndex - 1);
                break;
            case R.id.photo_next:
                if (currentIndex < photoAdapter.getCount() - 1) showPhoto(currentIndex + 1);
                break;
            case R.id.photo_image:
                // The full file is decoded again each time a preview opens.
                ImagePreviewDialog preview = new ImagePreviewDialog(this, BitmapFactory.decodeFile(path));
                // With this listener, the dialog's buttons come back to this onClick under the
                // preview_* ids.
                preview.clickListener = this;
                preview.show();
                break;
            case R.id.preview_delete:
                ShareDeleteDialog confirm = new ShareDeleteDialog(this);
                // The path is taken when delete is pressed, so the confirmation deletes the
                // picture that was on screen at that moment.
                confirm.clickListener = new DeleteFaceClickListener(this, path);
                confirm.show();
                break;
            case R.id.preview_share:
                ImageUtils.shareImage(path, this);
                break;
            case R.id.preview_edit:
                // MainActivity reads this as "Key" and opens the scene editor with it.
                setResult(RESULT_OK, new Intent().putExtra("Key", path));
                finish();
                break;
        }
        // Runs after every branch, including edit right after finish().
        playSound(soundPool, soundId);
    }

    /**
     * The pictures the flipper shows; setPaths sorts by the number in the file name (photo<ms>.jpg),
     * newest first.
     */
    public class PhotoAdapter extends BaseAdapter {
        public List<String> paths = new ArrayList<>();

        public void setPaths(List<String> list) {
            final NumericStringComparator byNumber = new NumericStringComparator();
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // Only the file names are compared, without their folders, so the directory
                    // part of a path has no effect on the order.
                    return byNumber.compare(new File(a).getName(), new File(b).getName());
                }
            });
            // The sorted list replaces the old one, and notifyDataSetChanged makes the flipper
            // rebuild its pages.
            paths = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored: each call makes a new ImageView and decodes the bitmap
            // again.
            ImageView image = new ImageView(PhotoActivity.this);
            // This id lets onClick tell a tap on the picture apart from the other clicks it
            // receives.
            image.setId(R.id.photo_image);
            image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
            image.setOnClickListener(PhotoActivity.this);
            return image;
        }
    }
}

package com.lorvotor.cute.anime.girl.ui.activity;

import static org.junit.Assert.*;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.dialog;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.idle;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.layers;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.press;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.tap;
import static com.lorvotor.cute.anime.girl.ui.activity.MengActivity1Test.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.model.SceneData;
import app.ui.dialog.TwoButtonDialog;
import app.util.ImageUtils;
import app.util.PrefUtil;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.bean.UnLock2DataSupport;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Editor 2 (MengActivity2) driven through its own buttons, grids and arc menu. */
@RunWith(RobolectricTestRunner.class)
public class MengActivity2Test {
    Application app = RuntimeEnvironment.getApplication();
    MengActivity2 a;

    /** The host's part, and what the home screen does before an editor opens. */
    @Before
    public void host() throws Exception {
        // Shares rely on FileProvider, whose root cache would otherwise keep the first test's
        // storage.
        new PhotoActivityTest().freshFileProviderRoots();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MengActivity1Test.host();
    }

    MengActivity2 open() throws Exception {
        // selectedStates, faceView and previewImage are static on MengActivity2, so they outlive
        // one instance.
        a = Robolectric.buildActivity(MengActivity2.class).setup().get();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return a.pageAdapter != null && !MengActivity2.selectedStates.isEmpty();
            }
        });
        return a;
    }

    /** Taps the arc menu's hub, then its item. */
    void menu(int item) {
        // The menu items only show once the hub is tapped.
        a.arcMenu.hub.performClick();
        a.arcMenu.findViewById(item).performClick();
        idle(400);
    }

    static String picture(String dir) throws Exception {
        // A 4x4 JPEG named photo1.jpg in the given folder; mkdirs covers the first use.
        File file = new File(ImageUtils.getSaveDir(RuntimeEnvironment.getApplication()) + dir, "photo1.jpg");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }

    /** the default scene, the arc menu and the coin / reset / colour buttons. */
    @Test
    public void opensWithDefaultScene() throws Exception {
        open();
        assertEquals(Arrays.asList("layer/bg_1.png", "layer/c2_house_1.png"), layers(MengActivity2.faceView));
        // The hub plus items 0 to 5; the items stay GONE until the hub opens.
        assertEquals(7, a.arcMenu.getChildCount());
        assertEquals(View.GONE, a.arcMenu.findViewById(0).getVisibility());
        a.arcMenu.hub.performClick();
        assertEquals(View.VISIBLE, a.arcMenu.findViewById(5).getVisibility());
        // 1001 to 1003 are the coin, reset and colour buttons.
        for (int id = 1001; id <= 1003; id++) assertNotNull(a.findViewById(id));
    }

    /** items stack, a colour preset recolours, reset asks first, a locked item unlocks with a coin. */
    @Test
    public void itemsColoursResetAndLocks() throws Exception {
        open();
        // Items stack: house_2 is added above house_1.
        tap(a.viewPager, 2, 1);
        assertEquals(Arrays.asList("layer/bg_1.png", "layer/c2_house_1.png", "layer/c2_house_2.png"), layers(MengActivity2.faceView));
        tap(a.viewPager, 3, 2);
        // The preset on tab 3 gives scene 1 RGB 200, 40, 40.
        for (SceneData d : MengActivity2.selectedStates) if (d.sencePos == 1) assertEquals(Arrays.asList(200, 40, 40), d.colorTo);
        // 1002 resets after like confirms, back to the two default layers.
        a.findViewById(1002).performClick();
        press(R.id.like);
        assertEquals(2, layers(MengActivity2.faceView).size());
        PrefUtil.putFloatPref(app, "Coins", 1);
        // Tile 2 on tab 4 is the locked car; the one coin unlocks it.
        tap(a.viewPager, 4, 2);
        press(R.id.coinButton);
        assertTrue(layers(MengActivity2.faceView).contains("layer/c2_car.png"));
        assertEquals("log/c2_car.png", LitePal.order("unLockTime desc").find(UnLock2DataSupport.class).get(0).getName());
    }

    MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** Drags the house on tab 2 to the screen point (x, y). */
    void drag(float x, float y) {
        a.viewPager.setCurrentItem(2);
        idle(600);
        View face = MengActivity2.previewImage;
        // The canvas is 600 units wide; the house is grabbed at unit (300, 350).
        float unit = face.getWidth() / 600f;
        face.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300 * unit, 350 * unit));
        face.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x, y));
        face.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }

    /** a dragged item dropped on the delete area leaves the canvas and the scene's list, nothing else. */
    @Test
    public void dragItemOntoDeleteArea() throws Exception {
        // A touch before the config has loaded is ignored.
        Robolectric.buildActivity(MengActivity2.class).create();
        // previewImage is static, so it can be reached before open().
        MengActivity2.previewImage.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        open();
        // deleteAreaRect is read only after focus.
        a.onWindowFocusChanged(true);
        drag(a.deleteAreaRect.centerX(), a.deleteAreaRect.centerY());
        assertEquals(Arrays.asList("layer/bg_1.png"), layers(MengActivity2.faceView));
        // Only the background entry is left.
        assertEquals(1, MengActivity2.selectedStates.size());
    }

    /** the saved-characters tab lists myFace/ (again after result 13); a picture is added to the scene; the first tile opens editor 1. */
    @Test
    public void savedCharactersTab() throws Exception {
        String face = picture("/myFace");
        open();
        ImageViewFragment tab = (ImageViewFragment) a.pageAdapter.getItem(1);
        // Tile 0 opens editor 1 (isPs); tile 1 is the saved picture.
        assertEquals(2, tab.dataList.size());
        assertTrue(tab.dataList.get(0).isPs);
        tap(a.viewPager, 1, 1);
        assertTrue(layers(MengActivity2.faceView).contains(face));
        // Renaming frees photo1.jpg for a second picture, so two are listed.
        new File(face).renameTo(new File(face.replace("photo1", "photo2")));
        picture("/myFace");
        // Result 13 relists the folder: 3 tiles.
        a.onActivityResult(13, -1, new Intent());
        assertEquals(3, tab.dataList.size());
        tap(a.viewPager, 1, 0);
        idle(1000);
        assertEquals(MengActivity1.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** after a drag the arc menu saves to myFace2/ (new, then over the loaded one), shares, asks before setting the wallpaper, opens the saved scenes. */
    @Test
    public void arcMenuSaveShareWallpaper() throws Exception {
        open();
        // The drag comes before the first save.
        drag(10, 10);
        // Item 2 is save; like makes a new file.
        menu(2);
        press(R.id.like);
        File[] saved = new File(ImageUtils.getSaveDir(app) + "/myFace2").listFiles();
        assertEquals(1, saved.length);
        MengActivity2.loadScene(a, saved[0].getPath());
        // With lastModified 0, the next save over the loaded file shows as a change.
        saved[0].setLastModified(0);
        tap(a.viewPager, 2, 1);
        menu(2);
        // ok writes over the loaded scene rather than adding a file.
        press(R.id.ok);
        assertNotEquals(0, saved[0].lastModified());
        // Item 1 shares through a chooser.
        menu(1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // Setting it (WallpaperSetTask) can't run here: WallpaperManager fails its class init under this Robolectric.
        menu(0);
        // Item 0 only asks; the dialog is closed without setting anything.
        assertEquals(R.drawable.avoid_annoyance, ((TwoButtonDialog) dialog()).imageRes);
        dialog().dismiss();
        // Item 3 opens the saved scenes for a result.
        menu(3);
        assertEquals(PhotoActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The scene overwritten above held background, house and house_2: 3 layers.
        a.onActivityResult(1, -1, new Intent().putExtra("Key", saved[0].getPath()));
        idle(100);
        assertEquals(3, layers(MengActivity2.faceView).size());
    }

    /** sound and music follow bgIsSongClick / bgIsSong, and the arc menu toggles them. */
    @Test
    public void soundAndMusicToggles() throws Exception {
        // bgIsSong false: no music at start.
        PrefUtil.putBooleanPref(app, "bgIsSong", false);
        open();
        assertFalse(a.bgMusic.isPlaying());
        menu(5);
        assertTrue(a.bgMusic.isPlaying());
        assertTrue(PrefUtil.getBooleanPref(app, "bgIsSong", false));
        // Item 4 turns sound off and stores bgIsSongClick false; the default true shows that it
        // was written.
        menu(4);
        assertFalse(PrefUtil.getBooleanPref(app, "bgIsSongClick", true));
        assertEquals(R.drawable.setting_sound_off, shadowOf(((ImageView) a.arcMenu.findViewById(4)).getDrawable()).getCreatedFromResId());
        // Item 5 toggles: a second press stops the music.
        menu(5);
        assertFalse(a.bgMusic.isPlaying());
    }
}

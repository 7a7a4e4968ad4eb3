package com.lorvotor.cute.anime.girl.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.SceneData;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.ColorPickerDialog;
import app.ui.dialog.PhotoPreviewDialog;
import app.ui.dialog.SingleButtonDialog;
import app.util.ImageUtils;
import app.util.PersistentProperties;
import app.util.PrefUtil;
import app.util.RegionRepository;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.app.BaseApplication;
import com.lorvotor.cute.anime.girl.bean.UnLock1DataSupport;
import com.lorvotor.cute.anime.girl.ui.adapter.ViewPageAdapter;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;
import com.lorvotor.cute.anime.girl.ui.view.FaceChangView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Editor 1 (MengActivity1) driven through its own buttons, grids and touches. */
@RunWith(RobolectricTestRunner.class)
public class MengActivity1Test {
    static Application app;
    ActivityController<MengActivity1> controller;
    MengActivity1 a;

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that window.
     * Delayed posts such as animations and the click handlers' follow-up work only run this way.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the background loads finish and post their results. */
    static void until(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times. Each round sleeps 10 ms of real time for the background
        // threads, then advances the looper 10 ms so their posted results land: about 5 s in all
        // before giving up.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // The condition is checked once more, so a timeout fails here and not at a later, less
        // telling assert.
        assertTrue(done.call());
    }

    /** The host's part, and what the home screen does before an editor opens. */
    static void host() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every MediaPlayer data source reports a 1000 ms duration and no preparation delay, so
        // the editors' sounds prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // Static state is reset so that neither an earlier PersistentProperties instance nor the
        // coin dialog's last show time carries into this test.
        PersistentProperties.instance = null;
        CoinDialog.lastShowTime = 0;
        // The application fills secondaryTabs in the background, and the editors are opened only
        // once it has entries.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return BaseApplication.instance.secondaryTabs.size() > 0;
            }
        });
        // Region map from the asset file, as the home screen loads it;
        // noRegionDataFinishesAndReloads clears it.
        RegionRepository.regionMap = new RegionRepository(app).loadRegions(app, "xml/region.txt");
    }

    @Before
    public void setUp() throws Exception {
        host();
    }

    /**
     * A null state gives a plain start; otherwise the bundle is restored through setup.
     */
    MengActivity1 open(Intent intent, Bundle state) throws Exception {
        controller = Robolectric.buildActivity(MengActivity1.class, intent);
        a = state == null ? controller.setup().get() : controller.setup(state).get();
        // The config loads in the background. Opening counts as done once the adapter exists, all
        // 5 node lists are built and a default selection is present.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return a.pageAdapter != null && a.tabNodeLists.size() == 5 && !a.selectedItems.isEmpty();
            }
        });
        return a;
    }

    MengActivity1 open() throws Exception {
        return open(new Intent(app, MengActivity1.class), null);
    }

    /** The file of each layer the canvas draws, in order (both editors). */
    static ArrayList<String> layers(FaceChangView face) {
        ArrayList<String> list = new ArrayList<>();
        for (SceneData d : face.layers) list.add(d.Filename);
        return list;
    }

    ArrayList<String> layers() {
        return layers(a.faceView);
    }

    /** Shows the tab and returns the tile at position in its grid (both editors). */
    static View tile(ViewPager pager, int tab, int position) {
        // The 600 ms let the page switch and the grid lay out. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, so the position must be visible.
        pager.setCurrentItem(tab);
        idle(600);
        RecyclerView grid = (RecyclerView) ((ViewPageAdapter) pager.getAdapter()).getItem(tab).getView();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    View tile(int tab, int position) {
        return tile(a.viewPager, tab, position);
    }

    static void tap(ViewPager pager, int tab, int position) {
        tile(pager, tab, position).performClick();
        idle(400);
    }

    void tap(int tab, int position) {
        tap(a.viewPager, tab, position);
    }

    /**
     * Ids in the 1000s are the editor's own buttons; the 400 ms let the click's posted work run.
     */
    void click(int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    /**
     * The newest dialog in the process; if the expected one never showed, this is an older one.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void press(int id) {
        dialog().findViewById(id).performClick();
        idle(400);
    }

    /** the default character is drawn, the tab strip shows every tab, each tab has a grid. */
    @Test
    public void opensWithDefaultCharacter() throws Exception {
        open();
        // Five layers in draw order: body, cloth, hair, eye, pupil.
        assertEquals(Arrays.asList("layer/c1_body_1.png", "layer/c1_cloth_1.png", "layer/c1_hair_a1.png",
                "layer/c1_eye_1.png", "layer/c1_pupil_1.png"), layers());
        assertNotNull(a.faceImageView.getDrawable());
        // Seven tab views and pages, although open() waits for only 5 node lists.
        assertEquals(7, a.tabContainer.getChildCount());
        assertEquals(7, a.pageAdapter.getCount());
        assertEquals(2, ((ImageViewFragment) a.pageAdapter.getItem(1)).getAdapter().getItemCount());
    }

    /** an item replaces its scene's layer with its sub-items; a double press removes it; multi-image tabs stack; the clear item empties them. */
    @Test
    public void pickItems() throws Exception {
        open();
        // One item on tab 5 brings two sub-items, eye_2 and pupil_2, and drops eye_1.
        tap(5, 1);
        assertTrue(layers().containsAll(Arrays.asList("layer/c1_eye_2.png", "layer/c1_pupil_2.png")));
        assertFalse(layers().contains("layer/c1_eye_1.png"));
        tap(2, 1);
        assertTrue(layers().contains("layer/c1_cloth_2.png"));
        // A second tap on the same tile takes the item off again.
        tap(2, 1);
        assertFalse(layers().contains("layer/c1_cloth_2.png"));
        tap(6, 1);
        tap(6, 2);
        assertTrue(layers().containsAll(Arrays.asList("layer/c1_acc_1.png", "layer/c1_acc_2.png")));
        // Tile 0 on tab 6 is the clear item for the stacked accessories.
        tap(6, 0);
        assertFalse(layers().contains("layer/c1_acc_1.png") || layers().contains("layer/c1_acc_2.png"));
    }

    /**
     * The selected entry for scene position 3, or null once the hair is removed.
     */
    SceneData hair() {
        for (SceneData d : a.selectedItems) if (d.sencePos == 3) return d;
        return null;
    }

    /** a preset recolours the hair, the clear tile resets it, tile 0 opens the picker whose colour applies; no hair: a toast. */
    @Test
    public void colours() throws Exception {
        open();
        // Tile 2 is the preset with RGB 200, 40, 40; tile 1 clears the colour.
        tap(4, 2);
        assertEquals(Arrays.asList(200, 40, 40), hair().colorTo);
        tap(4, 1);
        assertNull(hair().colorTo);
        tap(4, 0);
        ColorPickerDialog picker = (ColorPickerDialog) dialog();
        assertTrue(picker.isShowing());
        int size = picker.colorPicker.size;
        // Releases at the right edge, half height, of a picker of width size; that point gives
        // 255, 0, 0 once saved.
        picker.colorPicker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size, size / 2f, 0));
        picker.saveButton.performClick();
        assertEquals(Arrays.asList(255, 0, 0), hair().colorTo);
        // With the hair removed there is nothing to recolour, so the next preset only shows the
        // canNotCX toast.
        tap(3, 0);
        assertNull(hair());
        tap(4, 3);
        assertEquals(app.getString(R.string.canNotCX), ShadowToast.getTextOfLatestToast());
    }

    /** random dresses every default tab, clear asks first, "create" gives the defaults. */
    @Test
    public void randomClearAndDefaults() throws Exception {
        // fromMain with create = "create" starts from the defaults: 6 selected entries.
        open(new Intent(app, MengActivity1.class).putExtra("fromMain", true).putExtra("create", "create"), null);
        assertEquals(6, a.selectedItems.size());
        // 1002 is the random button; it leaves 5 drawn layers.
        click(1002);
        assertEquals(5, layers().size());
        // An empty list reloads the config, whose node lists are complete when it returns.
        a.tabNodeLists.get(0).clear();
        // Clicked without idling, so the size check sees only what the click did synchronously.
        a.findViewById(1002).performClick();
        assertEquals(5, a.tabNodeLists.size());
        // 1004 is clear; it asks first, and like confirms.
        click(1004);
        assertTrue(dialog().isShowing());
        press(R.id.like);
        assertTrue(layers().isEmpty());
        assertTrue(a.selectedItems.isEmpty());
    }

    /** the toggle switches to the alternate lists, stores toggle_style and plays the animation; it slides away on tabs without one. */
    @Test
    public void alternateStyle() throws Exception {
        // A first start: titleStyles comes with the config.
        MengActivity1.titleStyles = null;
        open();
        assertEquals(View.VISIBLE, a.toggleButton.getVisibility());
        // 1005 is the toggle; it stores toggle_style and shows the animation at once.
        click(1005);
        assertTrue(PrefUtil.getBooleanPref(app, "toggle_style", false));
        assertEquals(View.VISIBLE, a.animationView.getVisibility());
        assertEquals("log/c1_hair_b1.png", ((ImageViewFragment) a.pageAdapter.getItem(3)).dataList.get(0).getLog());
        tap(3, 0);
        assertTrue(layers().contains("layer/c1_hair_b1.png"));
        // The button's tag follows the tab: 0 on tab 3 and 1 after switching to tab 1.
        assertEquals(0, a.toggleButton.getTag());
        tile(1, 0);
        assertEquals(1, a.toggleButton.getTag());
        // 1500 ms is enough for the animation to end hidden.
        idle(1500);
        assertEquals(View.GONE, a.animationView.getVisibility());
    }

    /**
     * Down time 0, event time now, no meta state.
     */
    MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** a layer dragged onto the delete area turns it red and is removed there. */
    @Test
    public void dragLayerOntoDeleteArea() throws Exception {
        open();
        // Window focus is delivered by hand; deleteAreaRect is read only after it.
        a.onWindowFocusChanged(true);
        tile(2, 0);
        View face = a.faceImageView;
        // Canvas point (300, 430) of 600 units, scaled to the view: on a 1200 px view that is
        // (600, 860), on the default cloth.
        float x = face.getWidth() * 300 / 600f, y = face.getHeight() * 430 / 600f;
        assertTrue(face.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y)));
        face.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, a.deleteAreaRect.centerX(), a.deleteAreaRect.centerY()));
        assertTrue(a.isOverDeleteArea);
        face.dispatchTouchEvent(event(MotionEvent.ACTION_UP, a.deleteAreaRect.centerX(), a.deleteAreaRect.centerY()));
        assertFalse(layers().contains("layer/c1_cloth_1.png"));
        // Six entries minus the cloth leaves 5, none of them at scene 2.
        assertEquals(5, a.selectedItems.size());
        for (SceneData d : a.selectedItems) assertNotEquals(2, d.sencePos);
    }

    /** "like" saves myFace/photo*.jpg and its layer list, then the lock dialog leads to editor 2. */
    @Test
    public void saveCharacter() throws Exception {
        // Without the storage permission nothing is written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        // 1003 is save; like confirms it.
        click(1003);
        press(R.id.like);
        File[] saved = new File(ImageUtils.getSaveDir(app) + "/myFace").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("photo\\d+\\.jpg"));
        // The layer list is stored under the photo's own path, with one entry per selected item.
        assertEquals(a.selectedItems.size(), ((ArrayList) PersistentProperties.getInstance(app).read(saved[0].getPath())).size());
        assertTrue(dialog() instanceof SingleButtonDialog);
        press(R.id.ok);
        // The start of editor 2 is delayed, so the looper must reach it.
        idle(1000);
        assertEquals(MengActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** a locked item with one coin unlocks (and its titleStyles partner), applies and previews; with none it stays locked. */
    @Test
    public void unlockWithCoin() throws Exception {
        open();
        View locked = tile(3, 1);
        // A tile's child 1 is its lock badge.
        assertEquals(View.VISIBLE, ((ViewGroup) locked).getChildAt(1).getVisibility());
        locked.performClick();
        idle(400);
        // With no coins the coin button leaves the item off the canvas.
        press(R.id.coinButton);
        assertFalse(layers().contains("layer/c1_hair_a2.png"));
        // Zero lets the coin dialog show again straight away.
        CoinDialog.lastShowTime = 0;
        PrefUtil.putFloatPref(app, "Coins", 1);
        tap(3, 1);
        press(R.id.coinButton);
        // The single coin is spent; the default of 9 tells a missing value apart from 0.
        assertEquals(0f, PrefUtil.getFloatPref(app, "Coins", 9), 0);
        assertTrue(layers().contains("layer/c1_hair_a2.png"));
        // Newest first; the hair item's record is the second newest.
        assertEquals("log/c1_hair_a2.png", LitePal.order("unLockTime desc").find(UnLock1DataSupport.class).get(1).getName());
        // The partner's name ends in .jpeg, unlike the ".png" item.
        assertTrue(a.unlockedNames.contains("log/c1_hair_b2.jpeg"));
        assertTrue(dialog() instanceof PhotoPreviewDialog);
        assertEquals(View.GONE, ((ViewGroup) tile(3, 1)).getChildAt(1).getVisibility());
    }

    /** a reward ad unlocks the item on reward and applies it on close. */
    @Test
    public void unlockWithRewardAd() throws Exception {
        open();
        idle(2000);
        tap(3, 1);
        // On the coin dialog the musicButton starts the reward ad; the 3000 ms cover the reward
        // and the close.
        press(R.id.musicButton);
        idle(3000);
        assertTrue(layers().contains("layer/c1_hair_a2.png"));
        assertFalse(a.currentNode.isLock());
    }

    /** Unlocks stored earlier (LitePal, ".png" names) clear the badge and the lock after a restart. */
    @Test
    public void storedUnlockClearsLock() throws Exception {
        // Stored before open so the lock check while loading sees it.
        UnLock1DataSupport unlock = new UnLock1DataSupport();
        unlock.setName("log/c1_hair_a2.png");
        unlock.setUnLockTime(1);
        unlock.save();
        open();
        assertEquals(View.GONE, ((ViewGroup) tile(3, 1)).getChildAt(1).getVisibility());
        tap(3, 1);
        assertTrue(layers().contains("layer/c1_hair_a2.png"));
    }

    /** the gift button opens the lottery after an interstitial only 300 s after preClickTime; meanwhile it waits. */
    @Test
    public void giftWaits300Seconds() throws Exception {
        PrefUtil.putFloatPref(app, "preClickTime", System.currentTimeMillis());
        open();
        assertEquals(2131624039, shadowOf(a.rewardButton.getDrawable()).getCreatedFromResId());
        // 1001 is the gift button; with preClickTime just now, nothing starts.
        click(1001);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Zero puts preClickTime far more than 300 s back.
        PrefUtil.putFloatPref(app, "preClickTime", 0);
        click(1001);
        // The interstitial comes first; the lottery starts after it.
        idle(1000);
        assertEquals(LotteryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** the background tab's add tile opens the picker; the picked picture is copied, recorded and listed; a long press deletes it. */
    @Test
    public void customBackground() throws Exception {
        open();
        tap(0, 0);
        // Tile 0 on the background tab starts the image picker for a result.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File pic = new File(app.getCacheDir(), "pic.jpg");
        FileOutputStream out = new FileOutputStream(pic);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // -1 is RESULT_OK; "result" carries the picked paths.
        shadowOf(a).receiveResult(picker, -1, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(pic.getPath()))));
        String bg = null;
        for (SceneData d : a.selectedItems) if (d.sencePos == 0) bg = d.Filename;
        // The stored background is a copy, so deleting it later leaves pic.jpg alone.
        assertTrue(new File(bg).exists());
        ImageViewFragment tab = (ImageViewFragment) a.pageAdapter.getItem(0);
        assertEquals(bg, tab.dataList.get(tab.dataList.size() - 1).getIcon());
        // The added picture is the last tile; a long press asks, and the positive button deletes
        // the file.
        tile(0, tab.dataList.size() - 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(new File(bg).exists());
        assertEquals(3, tab.dataList.size());
    }

    /** the design survives stop and restore and saves as a new file; a saved design loads by its key, an unknown key gives the defaults. */
    @Test
    public void stopRestoreAndLoadByKey() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        tap(2, 1);
        Bundle state = new Bundle();
        // The design goes into the bundle as the stop saves it.
        controller.pause().stop().saveInstanceState(state);
        // The restore's reload may run before the config has built the adapter.
        Robolectric.buildActivity(MengActivity1.class).create(state).start().restoreInstanceState(state).visible();
        idle(600);
        // The state goes into a new editor, which must show cloth_2 again.
        open(new Intent(app, MengActivity1.class), state);
        idle(1000);
        assertTrue(layers().contains("layer/c1_cloth_2.png"));
        assertNotNull(((ImageViewFragment) a.pageAdapter.getItem(a.viewPager.getCurrentItem())).getView());
        click(1003);
        press(R.id.like);
        // A restored design is saved as a new file, so exactly one file exists.
        assertEquals(1, new File(ImageUtils.getSaveDir(app) + "/myFace").listFiles().length);
        // Key "mine" holds the first two entries; they draw a single layer.
        PersistentProperties.getInstance(app).write("mine", new ArrayList<>(a.selectedItems.subList(0, 2)));
        a.onActivityResult(1, -1, new Intent().putExtra("Key", "mine"));
        idle(100);
        assertEquals(1, layers().size());
        // An unknown key falls back to the 5 default layers.
        a.onActivityResult(1, -1, new Intent().putExtra("Key", "none"));
        idle(100);
        assertEquals(5, layers().size());
    }

    /** each finger-up spawns a particle burst over the screen. */
    @Test
    public void particleBurstOnFingerUp() throws Exception {
        open();
        ViewGroup content = a.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // Each finger-up adds one view to the content frame.
        a.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 100));
        assertEquals(views + 1, content.getChildCount());
    }

    /** Without region data the editor finishes and loads them (reloadData). */
    @Test
    public void noRegionDataFinishesAndReloads() throws Exception {
        RegionRepository.regionMap.clear();
        // Only create runs: the editor finishes at once and refills the region map on its own.
        MengActivity1 m = Robolectric.buildActivity(MengActivity1.class).create().get();
        assertTrue(m.isFinishing());
        assertNotNull(RegionRepository.regionMap.get("layer/c1_body_1.png"));
    }
}

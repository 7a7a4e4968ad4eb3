/*
 * Runs a layered character editor. Tab settings are parsed off the main thread into MenuItem tabs
 * and per-tab DataNode lists. A UiHandler message then builds the ViewPager adapter and applies
 * the first look: defaults, a random pick, or a saved design. Taps in a tab's list go through
 * onItemClick into handleNodeClick and applyNodeIcons, or into the colour methods. These update
 * the FaceChangView drawing and the selectedItems list of SceneData together, so that list can be
 * written under a key and replayed by loadSaved. Locked items cost one stored coin or a reward ad,
 * and their names are recorded with LitePal.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.listener.AdClosedListener;
import app.callback.SceneColorListener;
import app.gesture.ScrollGestureListener;
import app.listener2.AdButtonClickListener;
import app.listener2.DrawTouchListener;
import app.listener2.PhotoButtonListener;
import app.listener2.RewardAdListener;
import app.listener2.SoundDismissListener;
import app.listener2.SoundDismissListenerB;
import app.listener2.SoundDismissListenerC;
import app.listener2.SoundResetDismissListener;
import app.model.MenuItem;
import app.model.PixelRegion;
import app.model.SceneData;
import app.model.scene.SceneDataTypeB;
import app.setup.BitmapLoader;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.ColorPickerDialog;
import app.ui.dialog.PhotoPreviewDialog;
import app.ui.dialog.SingleButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.DensityUtil;
import app.util.ImageUtils;
import app.util.PersistentProperties;
import app.util.PrefUtil;
import app.util.RegionRepository;
import app.util.ScreenHelper;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.app.BaseApplication;
import com.lorvotor.cute.anime.girl.base.BaseActivity;
import com.lorvotor.cute.anime.girl.bean.UnLock1DataSupport;
import com.lorvotor.cute.anime.girl.gson.ConfigTabFromData;
import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.adapter.RecycleAdapter;
import com.lorvotor.cute.anime.girl.ui.adapter.ViewPageAdapter;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;
import com.lorvotor.cute.anime.girl.ui.view.FaceChangView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * The activity is its own listener for pager page changes, the fixed buttons and tab icons,
 * touches on the pager, the colour picker callback and each tab adapter's item clicks. One
 * instance therefore receives every editing event and owns all editor state.
 */
@SuppressLint("NewApi")
public class MengActivity1 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener, SceneColorListener, RecycleAdapter.OnItemClickListener {
    /**
     * Static, so the value outlives any one instance; only loadConfig assigns it. Each entry
     * holding exactly two strings is used as a pair of interchangeable name prefixes by
     * unlockCurrentItem. Having at least one entry is what makes the style toggle button visible.
     */
    public static List<List<String>> titleStyles;
    public static long lastActionTime;
    public ViewPager viewPager;
    public ViewPageAdapter pageAdapter;
    public GestureDetector gestureDetector;
    public HorizontalScrollView tabScrollView;
    public LinearLayout tabContainer;
    public ImageView[] tabIcons;
    /**
     * Scene position last set by addSenceItem or updateCurrentFragment, and -1 before either runs.
     * findSelectedColors matches entries against it to preset the colour picker.
     */
    public int currentSencePos = -1;
    public RelativeLayout rootLayout, canvasLayout;
    public ImageView deleteAreaView;
    public com.lorvotor.cute.anime.girl.ui.view.FaceChangView faceView;

    /**
     * One SceneData per scene position on single-image tabs; multi-image tabs may hold several per
     * position, told apart by time. It is the list persisted by onStop and saveImage and handed to
     * the pager adapter.
     */
    public ArrayList<SceneData> selectedItems = new ArrayList<>();

    /**
     * Default item for each tab, read from the config by loadConfig, which appends to it rather
     * than replacing it. resetBtn replays these entries, and randomBtn's fallback clears the list
     * before loading again.
     */
    public ArrayList<com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean.DefBean> defBeans
            = new ArrayList<com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean.DefBean>();

    public ImageView faceImageView, animationView;
    /**
     * One MenuItem per tab. onCreate uses it to build the tab icons and then empties it, and
     * onResume treats an empty list as configuration not yet loaded.
     */
    public ArrayList<MenuItem> tabBeans = new ArrayList<>();
    /**
     * Index of the highlighted tab icon. onPageSelected restores that tab's normal image before
     * moving the highlight, and onTouch scrolls the strip to 80 dp times this index.
     */
    public int selectedTabIndex = 0;
    public ScreenHelper screenScaler;

    public MediaPlayer bgMusicPlayer;
    public SoundPool soundPool;
    public int clickSoundId;
    public int toggleSoundId;
    public int pageSoundId;
    public int resetSoundId;
    public int applySoundId;
    public float downRawX;
    public float downRawY;
    public float touchDownX;
    public float touchDownY;
    public float touchLastX;
    public float touchLastY;
    public Boolean isChoosen = false;
    public Boolean hasRecentClick = false;//300秒内是否有过点击动作
    /**
     * Copied from the stored preClickTime in onResume and set back to 0 once dispatchTouchEvent
     * sees that 300 seconds have passed.
     */
    public float lastClickMillis = 0;//上次点击时间

    /**
     * Bounds of the delete area in window coordinates, filled in by onWindowFocusChanged.
     */
    public RectF deleteAreaRect = new RectF();
    /**
     * Key passed to the most recent loadSaved call.
     */
    public String savedKey = null;
    /**
     * Set when a tab icon is tapped so the next onPageSelected leaves the tab strip where it is;
     * that call clears it again.
     */
    public Boolean skipNextPageScroll = false;
    public Boolean bgMusicEnabled = false;
    public Boolean clickSoundEnabled = false;
    public Boolean fromMain = false;
    /**
     * Stops onResume from starting a second config thread while one is still running. The worker
     * clears it after posting message 1.
     */
    public boolean configLoading;
    /**
     * Names from the LitePal unlock records, with ".png" turned into ".jpeg", handed to the
     * adapter by message 1.
     */
    public ArrayList<String> unlockedNames = new ArrayList<>();
    public Random randomGen = new Random();
    /**
     * Pager page index recorded by onPageSelected. The unlock, colour and background actions use
     * it as their tab.
     */
    public int currentTabPos = 0;
    public ObjectAnimator animators = null;
    public ImageView selectedTabView;
    /**
     * Node lists built by loadConfig, stored in the order the defaults name them. tabIndexes
     * holds, at the same position, the tab index each list belongs to, and randomBtn reads the two
     * lists as pairs.
     */
    public ArrayList<ArrayList<DataNode>> tabNodeLists = new ArrayList<>();
    public ArrayList<Integer> tabIndexes = new ArrayList<>();
    /**
     * Node last tapped in onItemClick. Unlocking, applying after purchase and the detail dialog
     * all act on it, so it must be set before any of them runs.
     */
    public DataNode currentNode = null;
    /**
     * Each item click pushes a cloned snapshot of selectedItems here. Both lists are emptied by
     * clear, random, reset and load.
     */
    public ArrayList<ArrayList<SceneData>> undoLists = new ArrayList<>();
    public ArrayList<ArrayList<SceneData>> redoLists = new ArrayList<>();
    public ImageView toggleButton;
    public LinearLayout mainPanel;
    public LinearLayout editPanel;
    public LinearLayout resultPanel;
    public ImageView rewardButton;
    public String filePath;
    public Handler uiHandler;
    /**
     * Adapter position of the locked node whose coin dialog is open, reused by applyCurrentNode
     * once the item is bought.
     */
    public int pendingNodeIndex = 0;
    /**
     * Working copy of the "Coins" preference, read again on each purchase attempt.
     */
    public float coins = 0;
    public Boolean isOverDeleteArea = false;
    /**
     * When this is true and a reward listener exists, onResume asks the listener to reload.
     */
    public boolean resumeAdsPending = false;
    public boolean pendingFlag = false;
    public RewardAdListener rewardCallback;

    /**
     * Uses the saved-variant background when position is above 0. The dialog is not shown if the
     * activity is finishing, because showing a dialog on a finishing activity's window can fail.
     */
    public static void showLockDialog(MengActivity1 activity, int position) {
        SingleButtonDialog singleDialog = new SingleButtonDialog(activity);
        singleDialog.backgroundRes = position > 0 ? R.mipmap.lock_dialog_saved : R.mipmap.lock_dialog;
        singleDialog.setCanceledOnTouchOutside(false);
        singleDialog.setOnClickListener(new AdButtonClickListener(activity));
        singleDialog.setOnDismissListener(new SoundDismissListenerB(activity));
        if (!activity.isFinishing()) {
            singleDialog.show();
        }
    }

    /**
     * Records the current node's name as unlocked and clears its lock flag; currentNode must be
     * non-null. For each two-entry titleStyles pair, the counterpart name is recorded too, so an
     * item counts as unlocked in both styles. The fragment for currentTabPos is then refreshed to
     * show the change.
     */
    public static void unlockCurrentItem(MengActivity1 activity) {
        activity.saveUnlock(activity.currentNode.getLog());
        activity.currentNode.setLock(false);
        if (titleStyles != null) {
            for (int i = 0; i < titleStyles.size(); i++) {
                List<String> titleItem = titleStyles.get(i);
                if (titleItem.size() == 2) {
                    // Example: with the pair ["a_", "b_"] and the log "a_hat.png", "b_hat.png" is
                    // saved as well. replace swaps every occurrence of the prefix, not only the
                    // leading one.
                    if (activity.currentNode.getLog().startsWith(titleItem.get(0))) {
                        activity.saveUnlock(activity.currentNode.getLog().replace(titleItem.get(0), titleItem.get(1)));
                    } else if (activity.currentNode.getLog().startsWith(titleItem.get(1))) {
                        activity.saveUnlock(activity.currentNode.getLog().replace(titleItem.get(1), titleItem.get(0)));
                    }
                }
            }
        }
        ((ImageViewFragment) activity.pageAdapter.getItem(activity.currentTabPos)).refreshList();
    }

    /**
     * Passes FALSE as isDoublePress so a bought item is always added, never toggled off. The
     * position comes from pendingNodeIndex, saved when the lock dialog opened.
     */
    public static void applyCurrentNode(MengActivity1 activity) {
        activity.handleNodeClick(Boolean.FALSE, activity.currentNode, activity.pendingNodeIndex, activity.currentTabPos);
        activity.soundPool.play(activity.applySoundId, 1f, 1f, 0, 0, 1);
    }

    /**
     * Clears history, drawing and selection, then rebuilds a saved design in a set order: first
     * all images, then positions through setMoveInfo, then colours. Colours must come last because
     * applyColorsTimed only changes entries whose scene and time already match. Any read, class or
     * null failure falls back to resetBtn's defaults.
     */
    public static void loadSaved(final MengActivity1 activity, final String Key) {

        activity.savedKey = Key;
        activity.redoLists.clear();
        activity.undoLists.clear();
        activity.faceView.clear();
        activity.selectedItems.clear();
        ArrayList<SceneData> savedItems;
        try {
            savedItems = (ArrayList) PersistentProperties.getInstance(activity.getApplicationContext()).read(Key);
            for (int i = 0; i < savedItems.size(); i++) {
                SceneData d = savedItems.get(i);

                if ((d.colorTo != null)) {
                    String log = i + "," + d.sencePos + "," + d.colorTo + "," + (d.sences != null) + "," + d.tabPos + "," + d.Filename;
                }

                // Passes the saved time so the colour pass below can find this same entry again.
                activity.addSenceItem(d.Filename, d.colorFrom, d.sencePos, d.tabPos, d.time);
            }

            // Runs after every layer has been added, so each saved position has a drawing to apply
            // to.
            activity.faceView.setMoveInfo(savedItems);

            for (int j = 0; j < savedItems.size(); j++) {
                SceneData d = savedItems.get(j);

                String log = j + "," + d.sencePos + "," + (d.colorTo != null) + "," + (d.sences != null) + "," + d.tabPos + "," + d.Filename + "," + d.colorTo + "," + d.colorTos + "," + d.time + "," + d.colorFile;

                // Only entries that carry both a colour list and a scene list are recoloured; the
                // others keep their default colours.
                if (d.colorTo != null && d.sences != null) {

                    activity.applyColorsTimed(d.colorTo, d.colorTos, d.colorFile, d.sences, d.sencePos, d.tabPos, d.time);
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
            // Each failure branch replaces the list object itself, and the fresh list is the one
            // that resetBtn fills and the adapter receives below.
            activity.selectedItems = new ArrayList<>();
            activity.resetBtn(null);
        } catch (ClassNotFoundException e) { //集合类未找到异常
            e.printStackTrace();
            activity.selectedItems = new ArrayList<>();

            activity.resetBtn(null);

        } catch (NullPointerException e) { //空指针异常
            e.printStackTrace();
            activity.selectedItems = new ArrayList<>();
            activity.resetBtn(null);
        }

        activity.updateCurrentFragment(activity.viewPager.getCurrentItem());
        if (activity.pageAdapter != null) {
            activity.pageAdapter.setSelecteds(activity.selectedItems);
        }

        //检查类型点击
        boolean isToggle = BaseApplication.instance.isToggleStyle();
        // With no adapter yet, old equals isToggle, so no click is simulated.
        boolean old = activity.pageAdapter != null ? activity.pageAdapter.getIsToggle() : isToggle;
        if (old != isToggle) {
            // Takes the same path as tapping the style toggle (case 1005 in onClick), which
            // inverts the stored preference and calls toggleFragments.
            activity.toggleButton.performClick();
        }
    }

    /**
     * Shows a preview of currentNode's image. Tapping outside does not close it, so the dialog's
     * own controls must dismiss it, which triggers SoundResetDismissListener.
     */
    public final void showDetailDialog() {
        PhotoPreviewDialog ppd = new PhotoPreviewDialog(this);
        ppd.bitmap = BitmapLoader.loadDialogBitmap(this, currentNode.getLog());
        ppd.setCanceledOnTouchOutside(false);
        ppd.setOnDismissListener(new SoundResetDismissListener(MengActivity1.this));
        ppd.show();
    }

    @Override
    public void onColorsChanged(List<Integer> primary, List<Integer> scenes) {
        // The picker's own scenes argument is ignored; the scene list comes from the tapped node,
        // and the colours apply to the current tab with no child colours or file.
        List<Integer> sceneIds = getScenes();
        applyColors(primary, null, null, sceneIds, 0, currentTabPos);
    }

    @Override
    public List<Integer> getScenes() {
        // Null until a node has been tapped.
        List<Integer> sceneIds = null;
        if (currentNode != null) sceneIds = currentNode.getSenceNode();
        return sceneIds;
    }


    /**
     * Empties undo and redo history, the drawing and the selection. Syncing the adapter is skipped
     * when the pager adapter has not been built yet.
     */
    public void clearBtn(View v) {
        this.redoLists.clear();
        this.undoLists.clear();
        this.faceView.clear();
        this.selectedItems.clear();
        if (this.pageAdapter == null) return;
        pageAdapter.setSelecteds(selectedItems);
    }

    /**
     * Overrides the whole dispatch, so it repeats what Activity normally does. Each event first
     * checks the 300-second gift timer. A press calls onUserInteraction, a lift starts a particle
     * effect, and then the window gets the event before onTouchEvent does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 超过300秒后恢复礼物图标
        if (hasRecentClick) {
            float currentTime = System.currentTimeMillis();
            // Elapsed seconds, for example a click stored at T and a touch at T + 301000 ms gives
            // 301, which is over 300 and triggers the reset.
            if (((currentTime - lastClickMillis) / 1000f) > 300) {
                // Resets the gift button's image and stops this check until onResume sees a recent
                // click again.
                rewardButton.setImageResource(2131624038);
                hasRecentClick = false;
                lastClickMillis = 0;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //MotionEvent: int	getAction() 返回事件的方式，指定如ACTION_DOWN、ACTION_MOVE、等。等于getActionMasked()加getActionIndex()：
            //int	getActionIndex()
            //int	getActionMasked()
            //float	getRawX() 返回头指针X坐标相对于设备屏幕	getRawY() 返回头指针相对于设备屏幕的Y坐标
            //float getX()返回头指针 X坐标, 相对与正在处理触屏事件的视图的左边沿
            //float	getY()y坐标
            float fx = ev.getRawX();
            float fy = ev.getRawY();
            float ax = ev.getX();
            float ay = ev.getY();
            // Only on ACTION_DOWN, which matches when Activity's default dispatch calls
            // onUserInteraction.
            onUserInteraction();
        }


        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float fx = ev.getRawX();
            float fy = ev.getRawY();
            float ax = ev.getX();
            float ay = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float fx = ev.getRawX();
            float fy = ev.getRawY();
            float ax = ev.getX();
            float ay = ev.getY();

            // 抬起处播放粒子动画
            b.i.a.f effect;
            effect = new b.i.a.f(this, 1000, R.mipmap.editor1_particle, 300L);
            effect.e(0.05f, 0.2f, 0, 360);
            effect.m.add(new app.particle.spawn.ValuePlacer(30f, 30f));
            effect.m.add(new app.particle.spawn.AngledPlacer(0f, 0f, 90, 90));
            effect.b((int) ev.getRawX(), (int) ev.getRawY(), 200, 200);
        }

        // Views get the event first; onTouchEvent runs only when no view consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Adds the node's icon and each child's icon with one shared timestamp, skipping them all when
     * the node has no icon. The scene position of each comes from getTips; the sencePos argument
     * is not read. Layers that getSence returns are then removed, as shown below.
     */
    public void applyNodeIcons(DataNode data, int sencePos, int tabPos) {
        data.getIcon();

        long time = System.currentTimeMillis();
        if (data.getIcon() != null && data.getIcon().length() > 0) {
            this.addSenceItem(data.getIcon(), data.getColorNode(), data.getTips(), tabPos, time);
            ArrayList<DataNode> list = data.getDataNode();
            if ((list != null) && (list.size() > 0)) {
                for (int i = 0; i < list.size(); i++) {
                    DataNode dt = list.get(i);
                    this.addSenceItem(dt.getIcon(), dt.getColorNode(), dt.getTips(), tabPos, time);
                    dt.toString();
                }
            }
        }
        //处理主face要清空子图层数据
        ArrayList<Integer> list = this.faceView.getSence(data.getTips(), tabPos, time);
        // On single-image tabs, the scene positions getSence returns for this scene, tab and time
        // are removed, so a new main layer drops its sub-layers.
        if (!this.faceView.isMoreImageTab(tabPos)) {
            for (int i = 0; i < list.size(); i++) {
                removeSence(list.get(i), tabPos);
            }
        }
        // On multi-image tabs only the clear icon removes layers, using the getSence overload
        // without a time so every matching layer goes.
        if ((this.faceView.isMoreImageTab(tabPos)) && ("icon/clear.png".equals(data.getLog()))) {
            list = this.faceView.getSence(data.getTips(), tabPos);
            for (int i = 0; i < list.size(); i++) {
                removeSence(list.get(i), tabPos);
            }
        }
    }

    /**
     * Adds or replaces one selection entry. On single-image tabs the first entry with the same
     * scene position is overwritten; on multi-image tabs a new entry is always appended. Example:
     * scene 3 holds hat A, and adding hat B at scene 3 overwrites it on a single-image tab but
     * adds a second entry on a multi-image tab.
     */
    public final void addSenceItem(String file, List<Integer> colorFrom, int sencePos, int tabPos, long time) {
        boolean addNew = false;

        this.currentSencePos = sencePos;
        if (!this.faceView.isMoreImageTab(tabPos)) {
            for (int i = 0; i < this.selectedItems.size(); i++) {
                if (this.selectedItems.get(i).getSencePos() == sencePos) {
                    this.selectedItems.get(i).setFilename(file);
                    this.selectedItems.get(i).setColorFrom(colorFrom);
                    this.selectedItems.get(i).setTime(time);
                    addNew = true;
                    break;
                }
            }
        }
        // addNew is true when an existing entry was updated, so a new entry is only appended when
        // none matched.
        if (!addNew) {
            this.selectedItems.add(new SceneData(sencePos, colorFrom, tabPos, file, time));
        }

        // Scene 0 is recorded but not passed to addSenceDraw. Only the add-button icon
        // "my_wp_add1" does more, opening the image picker.
        if (sencePos == 0) {
            if (file.equals("my_wp_add1")) {
                //跳转选择图片
                PackageManager pm = this.getPackageManager();
                Boolean needCamera = false;
                // A back or front camera turns on both the camera option and cropping in the
                // picker.
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature("android.hardware.camera.front")) {
                    //判断是否支持相机
                    needCamera = true;
                    Log.i("camera", "support");
                } else {
                    Log.i("camera", "non-support");
                }

                b.l.b.a.e.b_2 config = new b.l.b.a.e.b_2.a_2()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(Color.GRAY)
                        .btnTextColor(Color.BLACK)
                        .statusBarColor(this.getResources().getColor(android.R.color.darker_gray))
                        .title(getString(R.string.editor1_picker_title))
                        .titleColor(Color.BLACK)
                        .titleBgColor(this.getResources().getColor(android.R.color.darker_gray))
                        .allImagesText(getString(R.string.editor1_picker_text))
                        .cropSize(FaceChangView.getWantH(), FaceChangView.getWantW(), FaceChangView.getWantH(), FaceChangView.getWantW()) // crop screen
                        .needCrop(needCamera)
                        .needCamera(needCamera)
                        .maxNum(4)
                        .build();
                // Request code 11 is matched in onActivityResult, which reads the chosen paths
                // from the "result" string-list extra.
                app.picker.PickerLauncher.getInstance().open(this, config, 11);
            }
            return;
        }


        this.faceView.addSenceDraw(file, colorFrom, sencePos, tabPos, time);
    }

    /**
     * The id is the key that onClick switches on (1001 to 1005, and 3000 plus the index for tabs).
     * An imgId of 0 or below leaves the view without an image; the toggle passes -1 and uses a
     * background instead.
     */
    public final ImageView createIconButton(int id, int imgId, View.OnClickListener listener) {
        ImageView bt = new ImageView(this);
        bt.setId(id);
        bt.setOnClickListener(listener);
        if (imgId > 0) {
            bt.setImageResource(imgId);
        }
        return bt;
    }

    /**
     * Deletes the drawing for sencePos, then only the first matching selection entry; the break
     * assumes one entry per scene.
     */
    public final void removeSence(int sencePos, int tabPos) {
        this.faceView.deleteSence(sencePos, tabPos);
        for (int j = 0; j < this.selectedItems.size(); j++) {
            if (this.selectedItems.get(j).getSencePos() == sencePos) {
                this.selectedItems.remove(j);
                break;
            }
        }
    }

    /**
     * Returns the colorTo of the first entry at currentSencePos, or null when there is none. The
     * colour picker uses it as its preset.
     */
    public List<Integer> findSelectedColors() {
        List<Integer> selectedColors = null;
        for (int i = 0; i < this.selectedItems.size(); i++) {
            SceneData cd = selectedItems.get(i);
            if (cd.getSencePos() == this.currentSencePos) {
                selectedColors = cd.getColorTo();
                break;
            }
        }
        return selectedColors;
    }

    /**
     * A tab whose tips is 0 is the background tab. Its list starts with an add node using the icon
     * "my_wp_add1", then the cached or freshly loaded nodes, then one node per file in the
     * background folder, marked with nextUrl "addBg". Example: 5 loaded nodes and 2 saved files
     * give 1 + 5 + 2 = 8 nodes, and randomBtn skips index 0.
     */
    public final ArrayList<DataNode> buildTabNodes(MenuItem item) {
        ArrayList<DataNode> nodeList = new ArrayList<>();

        if (item.getTips() == 0) {
            DataNode addNode = createNode(item);
            addNode.setLog("icon/f_add_dir.png");
            addNode.setIcon("my_wp_add1");
            addNode.setType(1);
            nodeList.add(addNode);
        }

        if (BaseApplication.instance.isCached(item)) {
            nodeList.addAll(BaseApplication.instance.readCachedNodes(item));
        } else {
            nodeList.addAll(BaseApplication.instance.loadImageNodes(item));
        }

        if (item.getTips() == 0) {
            ArrayList<DataNode> customImages = new ArrayList<>();
            String path = ImageUtils.getBackgroundDir(this);
            if (!b.a.a.a.a_2.l(path)) {
                new File(path).mkdirs();
            }

            File dir = new File(path);
            // listFiles returns null when the path is not a readable directory; then the tab keeps
            // only the add node and the loaded nodes.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    DataNode node = createNode(item);
                    node.setLog(f.getPath());
                    node.setIcon(f.getPath());
                    node.setNextUrl("addBg");
                    node.setType(1);
                    customImages.add(node);
                }
            }

            nodeList.addAll(customImages);
        }
        return nodeList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the multi-picker (list under "result"); 12 gives a single path.
        if ((requestCode == 11) && (resultCode == RESULT_OK) && (data != null)) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            Iterator<String> iterator = paths.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                addBackground(path);
            }
        } else {
            if ((requestCode == 12) && (resultCode == RESULT_OK) && (data != null)) {
                String path = data.getStringExtra("result");
                addBackground(path);
            }
        }
        // Request code 1 returns a saved-design choice: the key "random" runs randomBtn, and
        // anything else loads the design named by the "Key" extra. Code 2 returns a cropped photo
        // path. Both post their work 20 ms later on faceImageView, so it runs after this callback
        // returns.
        if (requestCode != 1) {
            if ((requestCode == 2) && (resultCode == RESULT_OK)) {
                Toast.makeText(this, "Photo cropped!", Toast.LENGTH_LONG).show();
                Bundle extras = data.getExtras();
                String path = extras.getString("path");
                Toast.makeText(this, "Photo:" + path, Toast.LENGTH_LONG).show();
                this.faceImageView.postDelayed(new Runnable() {
                    public void run() {
                        MengActivity1.this.addBackground(path);
                    }
                }, 20L);
                Log.d("Activity", "Crop Uri in path: data");
            }

        } else {
            if (data != null) {
                Bundle extras = data.getExtras();
                String Key = extras.getString("Key");
                String key = data.getStringExtra("key");
                this.faceImageView.postDelayed(new Runnable() {
                    public void run() {
                        if ("random".equals(key)) {
                            MengActivity1.this.randomBtn(null);
                        } else {
                            MengActivity1.loadSaved(MengActivity1.this, Key);
                        }
                    }
                }, 20L);
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onClick(View view) {
        // The toggle button plays its own sound whatever the preference says; every other view
        // plays the click sound only when click sounds are enabled.
        if (view.getId() == 1005) {
            soundPool.play(toggleSoundId, 1f, 1f, 0, 0, 1);
        } else if (clickSoundEnabled) {
            soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1);

        }
        // Ids from 3000 up are tab icons, and id % 1000 gives the page, for example 3004 gives
        // page 4. Ids from 1000 to 2999 go to the switch, and lower ids are ignored.
        if (view.getId() >= 3000) {
            int tabIndex = view.getId() % 1000;
            skipNextPageScroll = true;
            this.viewPager.setCurrentItem(tabIndex);
        } else {
            if (view.getId() >= 1000) {
                switch (view.getId()) {
                    case 1004:
                        // Only the button with id R.id.like clears the design, 330 ms later,
                        // followed by the reset sound.
                        TwoButtonDialog clearDialog = new TwoButtonDialog(this);
                        clearDialog.imageRes = R.mipmap.clear_dialog_top;
                        clearDialog.setCanceledOnTouchOutside(false);
                        clearDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.like) {
                                    faceImageView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clearBtn(null);
                                            soundPool.play(resetSoundId, 1f, 1f, 0, 0, 1);
                                        }
                                    }, 330);
                                }
                            }
                        });
                        clearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (clickSoundEnabled)
                                    soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1);
                            }
                        });
                        clearDialog.show();
                        break;
                    case 1003:
                        TwoButtonDialog savedDialog = new TwoButtonDialog(this);
                        savedDialog.setCanceledOnTouchOutside(false);
                        // Saving itself is handled by PhotoButtonListener.
                        savedDialog.setOnClickListener(new PhotoButtonListener(this));
                        savedDialog.setOnDismissListener(new SoundDismissListener(this));
                        savedDialog.show();
                        break;
                    // The interstitial is shown only when more than 300 seconds have passed since
                    // the stored preClickTime. A missing value reads as 0, which always counts as
                    // long ago. Closing the ad opens LotteryActivity and loads the next
                    // interstitial. Within the window, tapping does nothing.
                    case 1001:
                        SharedPreferences sp = getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE);
                        float clTime = sp.getFloat("preClickTime", 0);

                        float currentTime = System.currentTimeMillis();
                        if (((currentTime - clTime) / 1000f) > 300) {
                            AdManager.showInterstitialAd(this,
                                    new AdClosedListener() {
                                        @Override
                                        public void onAdClosed() {
                                            BaseActivity.launchActivity(MengActivity1.this, LotteryActivity.class);
                                            MengActivity1.this.setResult(RESULT_OK);
                                            AdManager.loadInterstitial(MengActivity1.this, false);
                                        }
                                    });
                        }

                        break;


                    case 1005:
                        // Flips the stored style preference and updates the button. Then, for each
                        // tab that has a nextBUrl, the node list whose first node shares its tips
                        // is rebuilt. That lookup reads nodes.get(0), so every list in
                        // tabNodeLists must hold at least one node.
                        boolean open = !BaseApplication.instance.isToggleStyle();
                        PrefUtil.putBooleanPref(BaseApplication.instance.getApplicationContext(), "toggle_style", open);
                        toggleButton.setBackgroundResource(open ? R.mipmap.style_toggle_on : R.mipmap.style_toggle_off);
                        pageAdapter.toggleFragments(this);

                        List<MenuItem> subs = tabBeans;
                        ArrayList<ArrayList<DataNode>> nodeLists = this.tabNodeLists;
                        for (int t = 0; t < subs.size(); t++) {
                            MenuItem item = subs.get(t);
                            if (!TextUtils.isEmpty(item.getNextBUrl())) {
                                for (int n = 0; n < nodeLists.size(); n++) {
                                    ArrayList<DataNode> nodes = nodeLists.get(n);
                                    if (item.getTips() == nodes.get(0).getTips()) {
                                        nodeLists.get(n).clear();
                                        nodeLists.get(n).addAll(buildTabNodes(item));
                                        break;
                                    }
                                }
                            }
                        }

                        // Plays toggle_animation over the canvas; the background must be an
                        // AnimationDrawable for this cast to work.
                        AnimationDrawable animDrawable = (AnimationDrawable) this.animationView.getBackground();
                        this.animationView.setVisibility(View.VISIBLE);
                        animDrawable.start();

                        // The transition animation shows for 1200 ms.
                        this.animationView.postDelayed(new Runnable() {
                            public void run() {
                                MengActivity1.this.animationView.setVisibility(View.GONE);

                                animDrawable.stop();
                            }
                        }, 1200L);
                        break;

                    case 1002:
                        randomBtn(view);
                        break;


                    default:
                        break;
                }


            }
        }
    }

    /**
     * Sets up sounds, the canvas with faceView, the style toggle, the bottom panel with pager and
     * tab strip, and the fixed buttons. When the region map is empty it calls finish and reloads
     * data, but the rest of onCreate still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor1_root);

        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        if (RegionRepository.regionMap == null || RegionRepository.regionMap.isEmpty()) {
            finish();
            reloadData();
        }


        this.filePath = ImageUtils.getSaveDir(getApplicationContext());
        this.filePath += "/myFace";
        // Up to 4 sounds can play at once on the music stream.
        this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 2);
        this.clickSoundId = this.soundPool.load(this, R.raw.editor1_click, 1);
        this.pageSoundId = this.soundPool.load(this, R.raw.editor1_page, 1);
        this.toggleSoundId = this.soundPool.load(this, R.raw.editor1_toggle, 1);
        this.resetSoundId = this.soundPool.load(this, R.raw.editor1_reset, 1);
        this.applySoundId = this.soundPool.load(this, R.raw.editor1_apply, 1);

        SharedPreferences sp = getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE);
        this.bgMusicEnabled = Boolean.valueOf(sp.getBoolean("bgIsSong", true));
        this.clickSoundEnabled = Boolean.valueOf(sp.getBoolean("bgIsSongClick", true));


        this.bgMusicPlayer = MediaPlayer.create(this, R.raw.editor1_music);
        this.bgMusicPlayer.setLooping(true);

        setContentView(R.layout.editor1_root);

        LinearLayout outterLayout = (LinearLayout) findViewById(R.id.editor1_content);
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setBackgroundColor(Color.WHITE);

        this.screenScaler = new ScreenHelper(this);
        // Design height of the canvas for an 800-tall, 480-wide layout, scaled to the screen's
        // shape. Example: a 1080 by 1920 screen gives 1080 * 800 / 1920 = 450, leaving 350 for the
        // bottom panel.
        int bottomHeight = (int) (screenScaler.shortSide * 1.0 * 480.0 / 480.0 * 800.0 / screenScaler.longSide);
        this.canvasLayout = new RelativeLayout(this);//画布
        this.screenScaler.addScaledView(this.canvasLayout, new int[]{480, bottomHeight, 0, 0}, this.rootLayout);
        this.canvasLayout.setBackgroundColor(Color.parseColor("#FFF5E4"));
        this.canvasLayout.setBackgroundColor(Color.parseColor("#F2FAFF"));


        this.faceImageView = new ImageView(this);
        this.faceImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.faceImageView.setOnTouchListener(new DrawTouchListener(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.canvasLayout.addView(this.faceImageView, params);
        this.faceView = new FaceChangView(this.getApplicationContext());
        this.faceView.setShowView(this.faceImageView);
        this.animationView = new ImageView(this);
        this.animationView.setBackgroundResource(R.drawable.toggle_animation);
        this.animationView.setVisibility(View.GONE);
        this.animationView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.canvasLayout.addView(this.animationView, params);


        File file = new File(this.filePath);
        int len = 0;
        if (file.list() != null) {
            len = file.list().length;
        }

        // Tag 1 is the state onPageSelected uses after sliding the button down by 80 dp. The first
        // tab with a nextBUrl therefore animates it from that offset back to 0.
        this.toggleButton = createIconButton(1005, -1, this);
        // Values are width, height, left, top in 480-wide design units, turned into pixels by
        // scaleWidth().
        int[] toggleCoordinates = new int[]{56, 56, 10, 420};
        int toggleWidth = this.screenScaler.scaleWidth(toggleCoordinates[0]);
        int toggleHeight = this.screenScaler.scaleWidth(toggleCoordinates[1]);
        int toggleLeft = this.screenScaler.scaleWidth(toggleCoordinates[2]);
        int toggleTop = this.screenScaler.scaleWidth(toggleCoordinates[3]);
        RelativeLayout.LayoutParams toggleParams = new RelativeLayout.LayoutParams(toggleWidth, toggleHeight);
        toggleParams.leftMargin = toggleLeft;
        toggleParams.topMargin = toggleTop;
        this.rootLayout.addView(this.toggleButton, toggleParams);
        boolean isToggle = BaseApplication.instance.isToggleStyle();
        this.toggleButton.setBackgroundResource(isToggle ? R.mipmap.style_toggle_on : R.mipmap.style_toggle_off);
        this.toggleButton.setTag(1);
        this.toggleButton.setVisibility(View.VISIBLE);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Design height left for the bottom panel below the canvas.
        int height = 800 - bottomHeight;

        View bottomLayout = layoutInflater.inflate(R.layout.editor1_bottom_panel, null);

        this.viewPager = (ViewPager) bottomLayout.findViewById(R.id.editor1_pager);
        this.deleteAreaView = (ImageView) bottomLayout.findViewById(R.id.editor1_delete_area);
        this.tabScrollView = (HorizontalScrollView) bottomLayout.findViewById(R.id.editor1_tab_scroll);
        this.tabContainer = (LinearLayout) bottomLayout.findViewById(R.id.editor1_tab_container);
        //底部面板
        screenScaler.addScaledView(bottomLayout, new int[]{480, height, 0, bottomHeight}, rootLayout);

        // Drags on the pager are turned into scrolls of the tab strip, through onTouch.
        this.gestureDetector = new GestureDetector(this, new ScrollGestureListener(tabScrollView));
        viewPager.setOnTouchListener(this);


        // Ids 1001 to 1004 choose the gift, random, save and clear cases in onClick.
        ImageView giftBtn = createIconButton(1001, R.mipmap.editor1_gift, this);
        ImageView randomBtn = createIconButton(1002, R.mipmap.editor1_random, this);
        ImageView saveBtn = createIconButton(1003, R.mipmap.editor1_save, this);
        ImageView clearBtn = createIconButton(1004, R.mipmap.editor1_clear, this);

        screenScaler.addScaledViewLowered(giftBtn, new int[]{56, 56, 10, 5}, rootLayout);
        screenScaler.addScaledViewLowered(randomBtn, new int[]{56, 56, 414, 5}, rootLayout);
        screenScaler.addScaledViewLowered(saveBtn, new int[]{49, 34, 430, 228}, rootLayout);
        screenScaler.addScaledViewLowered(clearBtn, new int[]{56, 56, 414, 420}, rootLayout);

        rewardButton = giftBtn;

        outterLayout.addView(this.rootLayout);

        // Depends on the static titleStyles, which only loadConfig sets; message 1 in UiHandler
        // checks it again.
        if (titleStyles != null && titleStyles.size() >= 1) {
            toggleButton.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setVisibility(View.GONE);
        }

        //加载配置
        tabBeans.addAll(BaseApplication.instance.primaryTabs);

        this.tabIcons = new ImageView[tabBeans.size()];
        // 加载图层
        for (int i = 0; i < tabBeans.size(); i++) {
            View scrollChild = layoutInflater.inflate(R.layout.editor1_tab_item, null);
            scrollChild.setBackgroundColor(ImageUtils.getColor(this, R.color.editor1_tab_background));

            //定义分类icon
            ImageView tabIcon = (ImageView) scrollChild.findViewById(R.id.editor1_tab_icon);

            // The id 3000 + i is what onClick decodes and what onPageSelected looks up with
            // findViewById.
            tabIcon.setId(i + 3000);
            this.tabIcons[i] = tabIcon;
            tabIcon.setOnClickListener(this);
            //得到外套和身体的tab
            if ("icon/s_overcoat".equals(tabBeans.get(i).getIcon())) {
                faceView.setClothesTab(i);
            } else {
                if ("icon/s_body".equals(tabBeans.get(i).getIcon())) {

                    faceView.setBodysTab(i);
                }
            }

            String log = tabBeans.get(i).getLog();
            // Tab 0 starts out selected, so it shows the "_p.png" image; for example
            // "icon/s_hair.png" becomes "icon/s_hair_p.png".
            if (i == 0) {
                log = tabBeans.get(0).getLog().replace(".png", "_p.png");
            }
            ImageUtils.loadImage(log, tabIcon);

            tabContainer.addView(scrollChild);
            if (i == 0) {
                selectedTabView = tabIcon;
            }
        }

        // Emptied on purpose, so that onResume sees an empty list and loads config1.json.
        tabBeans.clear();

        mainPanel = (LinearLayout) findViewById(R.id.editor1_main_panel);
        editPanel = (LinearLayout) findViewById(R.id.editor1_content);
        resultPanel = (LinearLayout) findViewById(R.id.editor1_result_panel);
        mainPanel.setVisibility(View.VISIBLE);
        editPanel.setVisibility(View.VISIBLE);
        resultPanel.setVisibility(View.GONE);
        // UiHandler keeps only a weak reference to the activity, so queued messages do not keep it
        // from being garbage-collected.
        uiHandler = new UiHandler(this);

        rewardCallback = new RewardAdListener(this);

        final FrameLayout adContainer = (FrameLayout) findViewById(R.id.editor1_ad_container);

        // The ad calls are started on a separate thread instead of the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdManager.showBanner(MengActivity1.this, adContainer);
                AdManager.loadInterstitial(MengActivity1.this, false);
                AdManager.loadReward(MengActivity1.this, rewardCallback);
            }
        }).start();
    }

    /**
     * Unregisters from EventBus to pair with onCreate, then releases the media player and sound
     * pool so their native resources are freed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        this.selectedItems.clear();
        this.bgMusicPlayer.release();
        this.soundPool.release();
        this.faceImageView.setImageBitmap(null);
        this.faceView.clear();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SceneDataTypeB event) {
        throw null;
    }

    /**
     * Detects a second tap on the same item by comparing the new selection with the previous one;
     * for example, tapping item 4 twice gives select 4 and preSelect 4. Before any change, a
     * snapshot is pushed for undo. Type 1 rows are images, where a locked one opens the coin
     * dialog. Type 2 rows are colours.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position, long id) {
        RecycleAdapter recycleAdapter = (RecycleAdapter) adapter;
        recycleAdapter.setSelect(position);
        recycleAdapter.notifyDataSetChanged();
        // 根据前后点击是否相同，来判断添加或撤销
        Boolean isDoublePress = recycleAdapter.getSelect() == recycleAdapter.getPreSelect();
        final DataNode data = recycleAdapter.getItem(position);
        this.currentNode = data;
        int type = recycleAdapter.getType();
        recycleAdapter.getTabPos();
        final int pageSelectedIndex = this.currentTabPos;


        if (clickSoundEnabled) {
            soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1);
        }

        data.toString();
        recycleAdapter.getType();
        data.getTips();
        recycleAdapter.getIcon(position);

        String positionData = position + ",Select:" + recycleAdapter.getSelect() + ",PreSelect:" + recycleAdapter.getPreSelect() + ",EnabledDelete:" + recycleAdapter.isEnabledDelete() + ",DoublePress:" + isDoublePress + ",pageSelectedIndex:" + this.currentTabPos;

        // 保存当前状态用于撤销
        ArrayList<SceneData> arrSceneData = new ArrayList<>();
        // Copies the current layer positions into selectedItems first, so the cloned snapshot
        // includes any drags.
        faceView.getMoveInfo(selectedItems);


        for (int i = 0; i < selectedItems.size(); i++) {
            arrSceneData.add(selectedItems.get(i).clone());
        }
        undoLists.add(arrSceneData);

        if (type == 1) {
            // Remembers the position and stops; after purchase, applyCurrentNode replays the click
            // with that position.
            if (data.isLock()) {
                pendingNodeIndex = position;
                CoinDialog coinDialog = new CoinDialog(this, AdManager.isAdAvailable());
                coinDialog.bitmap = BitmapLoader.loadDialogBitmap(this, currentNode.getLog());
                coinDialog.setOnClickListener(new CoinClickListener());
                coinDialog.setCanceledOnTouchOutside(false);
                coinDialog.show();
                return;
            }
            handleNodeClick(isDoublePress, data, position, pageSelectedIndex);

        } else if (type == 2) {

            int tabPos = this.currentTabPos;
            // Position 0 in a colour tab opens the colour picker, preset with the current scene's
            // colours; the picker calls back through onColorsChanged.
            if (position == 0) {

                ColorPickerDialog colorDialog = new ColorPickerDialog(this);
                colorDialog.callback = this;
                colorDialog.colors = findSelectedColors();
                colorDialog.scenes = getScenes();
                colorDialog.setOnDismissListener(new SoundDismissListenerC(this));
                colorDialog.show();

            } else if (data.getLog().endsWith("/clear.png")) {
                // Passing null colours, child colours and file resets the node's scenes to their
                // original colours.
                applyColors(null, null, null, data.getSenceNode(), 0, tabPos);

            } else if (isDoublePress) {
                // A second tap also resets the colours and clears the highlighted row.
                applyColors(null, null, null, data.getSenceNode(), 0, tabPos);
                Fragment currentFragment = pageAdapter.getItem(tabPos);
                RecycleAdapter tabAdapter = ((ImageViewFragment) currentFragment).getAdapter();
                tabAdapter.setSelect(-1);
                tabAdapter.notifyDataSetChanged();

            } else if (this.faceView.isMoreImageTab(tabPos - 1)) {

                long time = this.faceView.getColorsImageTime(data.getSenceNode(), tabPos);
                applyColorsTimed(data.getColorNode(), data.getColorNodes(), data.getLog(), data.getSenceNode(), 0, tabPos, time);
            } else {
                //点颜色数据,设置颜色
                applyColors(data.getColorNode(), data.getColorNodes(), data.getLog(), data.getSenceNode(), 0, tabPos);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the page, and when the change came from a swipe rather than a tab tap, scrolls the
     * tab strip. It then moves the highlight icon and, 500 ms later, slides the style toggle to
     * match the new tab.
     */
    @Override
    public void onPageSelected(int index) {
        String log = (index + " s,s " + skipNextPageScroll);
        currentTabPos = index;//记录当前tab页索引，可供删除逻辑使用
        if (skipNextPageScroll) {
            skipNextPageScroll = false;
        } else {
            // Tab width is the measured icon width, or the container width divided by the tab
            // count once tabs are loaded. Example: 1200 px and 6 tabs gives 200, so page 3 scrolls
            // to 600 px.
            View tab = findViewById(index + 3000);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemWidth = tab.getMeasuredWidth();
            if (tabContainer != null && tabBeans != null && tabBeans.size() > 0) {
                itemWidth = tabContainer.getWidth() / tabBeans.size();
            }

            int scrollLeft = index % 100 * itemWidth;
            tabScrollView.smoothScrollBy(scrollLeft - tabScrollView.getScrollX(), 0);
        }

        ImageView currentTabView = (ImageView) findViewById(3000 + index);
        View parent = (View) currentTabView.getParent();

        // Puts the normal image back on the previously highlighted tab before the highlight moves
        // to this page.
        Bitmap sbitmap = BitmapLoader.loadBitmap(this, tabBeans.get(selectedTabIndex).getLog());
        selectedTabView.setImageBitmap(sbitmap);
        selectedTabView.setBackground(null);
        selectedTabView = currentTabView;
        selectedTabIndex = index;

        Bitmap bitmap = BitmapLoader.loadBitmap(this, tabBeans.get(index).getLog().replace(".png", "_p.png"));
        selectedTabView.setImageBitmap(bitmap);

        updateCurrentFragment(index);

        /*item切换动画*/
        toggleButton.postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        // Tabs without a nextBUrl slide the button down by 80 dp and tabs with one
                        // bring it back. The tag (1 for down, 0 for up) stops the same slide from
                        // running twice in a row.
                        int slideState = (int) toggleButton.getTag();
                        float dp = DensityUtil.dp2px(getApplicationContext(), 80);
                        if (TextUtils.isEmpty(tabBeans.get(index).getNextBUrl())) {

                            if (slideState == 0) {
                                toggleButton.setTag(1);
                                animators = ObjectAnimator.ofFloat(toggleButton, "translationY", 0, dp, dp);
                                animators.setDuration(800);
                                animators.start();
                            }
                        } else {
                            if (slideState == 1) {
                                toggleButton.setTag(0);
                                animators = ObjectAnimator.ofFloat(toggleButton, "translationY", dp, 0, 0);
                                animators.setDuration(800);
                                animators.start();
                            }
                        }
                    }
                }, 500
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing rather than stopping lets onResume start the same player again.
        this.bgMusicPlayer.pause();
    }


    /**
     * Undoes onSaveInstanceState. The region map is refilled only when it is empty, pairing
     * keys[i] with idInfo[i], so both lists must be the same length. After 500 ms it selects tab 0
     * and loads the "temp" design written by onStop. After 700 ms it selects whatever page the
     * pager shows.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        List<MenuItem> list = new ArrayList<>();
        List<PixelRegion> idInfo = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        try {
            idInfo = (List<PixelRegion>) PersistentProperties.getInstance().read("imgInfo");
            keys = (List<String>) PersistentProperties.getInstance().read("imgInfoKey");
            list = (List<MenuItem>) PersistentProperties.getInstance().read("layer");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (RegionRepository.regionMap.size() == 0) {
            SimpleArrayMap map = RegionRepository.regionMap;
            for (int i = 0; i < idInfo.size(); i++) {
                map.put(keys.get(i), idInfo.get(i));
            }
        }
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                // performClick goes through onClick's tab branch, which sets skipNextPageScroll
                // and moves the pager to page 0.
                tabIcons[0].performClick();
                updateCurrentFragment(0);
                loadSaved(MengActivity1.this, "temp");
            }
        }, 500);
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabIcons[viewPager.getCurrentItem()].performClick();
                updateCurrentFragment(viewPager.getCurrentItem());
            }
        }, 700);

        // Checked after the refill above, so the saved tab list is used only when the region map
        // is still empty.
        if (RegionRepository.regionMap.size() == 0)
            tabBeans.addAll(list);
        getSupportFragmentManager().getFragments().clear();
    }

    @Override
    public void onResume() {
        // Sound preferences are read again on each resume, because they may change while the
        // activity is in the background.
        this.bgMusicEnabled = Boolean.valueOf(getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getBoolean("bgIsSong", true));
        this.clickSoundEnabled = Boolean.valueOf(getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getBoolean("bgIsSongClick", true));

        SimpleArrayMap map = RegionRepository.regionMap;
        if (map == null || map.isEmpty()) {
            reloadData();
        }
        // An empty tabBeans means configuration is still to be loaded, unless a load is running.
        // It is read off the main thread, then message 1 builds the adapter on the UI thread.
        if (!configLoading && (this.tabBeans == null || this.tabBeans.size() <= 0)) {
            configLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tabBeans = loadConfig("config1.json");
                    unlockedNames.clear();
                    // Newest unlocks come first; stored ".png" names are turned into ".jpeg" to
                    // match how the adapter names them.
                    List<UnLock1DataSupport> unlocks = LitePal.order("unLockTime desc").find(UnLock1DataSupport.class);
                    for (int i = 0; i < unlocks.size(); i++) {
                        String name = unlocks.get(i).getName().replace(".png", ".jpeg");
                        unlockedNames.add(name);
                    }
                    // Hands off to the main thread, because building the adapter touches views.
                    uiHandler.sendEmptyMessage(1);
                    configLoading = false;
                }
            }).start();
        }
        if (this.bgMusicEnabled) {
            this.bgMusicPlayer.start();
        } else {
            // Pauses only a player that exists and is playing, since pause on a player that was
            // never started is not valid.
            if (this.bgMusicPlayer != null && this.bgMusicPlayer.isPlaying()) {
                this.bgMusicPlayer.pause();
            }
        }

        SharedPreferences clickSp = getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE);
        float clTime = clickSp.getFloat("preClickTime", 0);
        float currentTime = System.currentTimeMillis();
        // Example: preClickTime 100 seconds ago is within 300, so the button shows its other image
        // and hasRecentClick is armed, letting dispatchTouchEvent switch it back once the 300
        // seconds pass.
        if (((currentTime - clTime) / 1000f) > 300) {
            rewardButton.setImageResource(2131624038);
        } else {
            rewardButton.setImageResource(2131624039);
            hasRecentClick = true;
            lastClickMillis = clTime;
        }

        super.onResume();

        // Runs after super.onResume, once the activity has resumed.
        if (resumeAdsPending && rewardCallback != null) {
            rewardCallback.reload();
        }
    }

    /**
     * Flattens the static region map into a value list and a key list, filled in the same loop so
     * index i matches, and writes them with the tab list through PersistentProperties. A write
     * failure is only logged.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        List<PixelRegion> idInfo = new ArrayList<>();
        List<String> keys = new ArrayList<>();

        for (String key : RegionRepository.regionMap.keySet()) {
            idInfo.add(RegionRepository.regionMap.get(key));
            keys.add(key);
        }
        try {
            PersistentProperties.getInstance().write("imgInfo", idInfo);
            PersistentProperties.getInstance().write("imgInfoKey", keys);
            PersistentProperties.getInstance().write("layer", tabBeans);
        } catch (IOException e) {
            e.printStackTrace();
        }
//        这里主要保存图层信息
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses music only when it is enabled and playing. It then writes the selection under "temp",
     * the key that onRestoreInstanceState reloads.
     */
    @Override
    public void onStop() {
        if (this.bgMusicEnabled && this.bgMusicPlayer.isPlaying()) {
            this.bgMusicPlayer.pause();
        }
        try {
            PersistentProperties.getInstance(getApplicationContext()).write("temp", this.selectedItems);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Attached to the pager. Press and lift snap the tab strip back to the selected tab, assuming
     * each tab is 80 dp wide; for example, tab 2 at density 3 scrolls to 480 px. Any other action
     * goes to the gesture detector, whose return value decides whether the pager still receives
     * the move.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Restore proper scroll position after scroll gesture ended.
                int scrollTocheckedPosition = DensityUtil.dp2px(getApplication(), 80) * selectedTabIndex;
                tabScrollView.smoothScrollTo(scrollTocheckedPosition, 0);
                return super.onTouchEvent(motionEvent);

            default:
                return gestureDetector.onTouchEvent(motionEvent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, so the rect is read again and the area
        // hidden again each time.
        super.onWindowFocusChanged(hasFocus);
        // The delete area's screen bounds are stored in deleteAreaRect, then it is hidden until a
        // drag starts.
        int width = deleteAreaView.getMeasuredWidth();
        int height = deleteAreaView.getMeasuredHeight();
        int[] locations = new int[2];
        deleteAreaView.getLocationInWindow(locations);
        deleteAreaRect.set(locations[0], locations[1], locations[0] + width, locations[1] + height);
        deleteAreaView.setVisibility(View.GONE);
    }

    /**
     * Copies the tab's navigation, edit, delete and tips values. A negative tips value makes a
     * colour node (type 2) and anything else an image node (type 1); for example, tips -3 gives
     * type 2.
     */
    public final DataNode createNode(MenuItem item) {
        DataNode data = new DataNode();
        data.setNextUrl(item.getNextUrl());
        data.setEdit(item.getEdit());
        data.setTips(item.getTips());
        data.setDelete(item.getDelete());
        data.setType(item.getTips() < 0 ? 2 : 1);
        return data;
    }

    /**
     * Parses the tab config, sets FaceChangView's static scene settings and titleStyles, fills
     * defBeans, and returns one MenuItem per tab. Node lists are built on a thread that this waits
     * for, only for tabs named in defaults, so tabNodeLists order follows defBeans, not tab order.
     */
    public final ArrayList<MenuItem> loadConfig(String path) {
        ArrayList<MenuItem> menuList = new ArrayList<>();
        ArrayList<String> listTab = new ArrayList<>();
        try {
            // Reads the asset at "xml/" + path; for example, "config1.json" becomes
            // "xml/config1.json".
            String jsonData = RegionRepository.readAssetText(this, "xml/" + path);
            ConfigTabFromData config = ConfigTabFromData.objectFromData(jsonData);

            com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean itemsBean = config.getItems();
            /* 几个常规个性配置 start */
            FaceChangView.setInitSencePos(itemsBean.getSencePosYanBai(), itemsBean.getSencePosYanZhu(), itemsBean.getSencePosAndColoursImage(), itemsBean.getListFairbChange(), itemsBean.getListFairbChangeHsb());
            FaceChangView.setInitSencePos(itemsBean.getListTabSenceMoreThanOne(), itemsBean.getListTabSenceSenceMoreThanOne());

            titleStyles = itemsBean.getListTitleStyle();

            //初始化 数据 以及 tab的集合
            List<com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean.DefBean> defs = itemsBean.getDef();
            // Appends rather than replaces, so calling this again without clearing defBeans
            // repeats every default.
            defBeans.addAll(defs);
            // Collects each tab name once, in first-seen order; for example, tabs "2", "0", "2",
            // "5" give ["2", "0", "5"].
            for (int m = 0; m < defBeans.size(); m++) {
                if (!listTab.contains(defBeans.get(m).getTab())) {
                    listTab.add(defBeans.get(m).getTab());
                }
            }

            //几个常规个性配置 end
            List<com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean.ItemBeanX> items = itemsBean.getItem();
            defs.size();

            int i = 0;
            for (; i < items.size(); i++) {
                com.lorvotor.cute.anime.girl.gson.ConfigTabFromData.ItemsBean.ItemBeanX item = items.get(i);
                MenuItem menuItem = new MenuItem();
                menuItem.setTitle(item.getTitle());
                menuItem.setIcon(item.getIcon());
                menuItem.setLog(item.getLog());
                menuItem.setNextUrl(item.getNexturl());
                menuItem.setNextBUrl(item.getNextBurl());

                menuItem.setEdit(Boolean.parseBoolean(item.getEdit()));
                menuItem.setDelete(Boolean.parseBoolean(item.getDelete()));
                // A non-numeric tips value throws NumberFormatException. The generic catch then
                // returns only the tabs parsed before it.
                menuItem.setTips(Integer.parseInt(item.getTips()));
                // The layer number is the tab's index in the config.
                menuItem.setLayer(i);
                menuList.add(menuItem);


            }

            Thread nodeLoader = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < listTab.size(); i++) {
                        for (int j = 0; j < menuList.size(); j++) {
                            // Tab names must be plain decimal indexes: "3" matches tab 3, but "03"
                            // matches no tab.
                            if (listTab.get(i).equals("" + j)) {
                                tabNodeLists.add(buildTabNodes(menuList.get(j)));
                                tabIndexes.add(j);
                            }
                        }
                    }
                }
            });
            nodeLoader.start();
            // join blocks the caller until every list is built. Lists are appended to tabNodeLists
            // and tabIndexes, which are not cleared here, and an interruption lands in the generic
            // catch.
            nodeLoader.join();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return menuList;
    }

    /**
     * Colour pages use the fragment just before them, so currentSencePos comes from the image tab
     * they colour. Example: if page 5 is a colour page, the scene position is read from fragment
     * 4. Only an ImageViewFragment updates it.
     */
    public final void updateCurrentFragment(final int index) {
        if (pageAdapter == null) {
            return;
        }
        int adapterIndex = index;
        /*点击图层时让 图层内 index 对当前场景*/
        boolean shade = pageAdapter.getIsColor(adapterIndex);
        if (shade) {
            adapterIndex--;
        }
        Fragment fragment = pageAdapter.getItem(adapterIndex);
        if (fragment instanceof ImageViewFragment) {
            ImageViewFragment imageViewFragment = (ImageViewFragment) fragment;
            currentSencePos = imageViewFragment.getSencePos();//当前场景位置
        }
    }

    /**
     * Clears everything, then picks one random node from each tab list, adding it and its children
     * with one shared time. Any exception while picking discards the node lists and defaults,
     * reloads the config and falls back to resetBtn.
     */
    public void randomBtn(View view) {
        redoLists.clear();
        undoLists.clear();
        faceView.clear();
        selectedItems.clear();//选中数据集
        for (int index = 0; index < tabNodeLists.size(); index++) {
            ArrayList<DataNode> buttons = tabNodeLists.get(index);
            int tabPos = tabIndexes.get(index);

            //获得一个随机数组索引
            int randomGenIndex = 0;
            try {
                // nextInt(n) gives a value from 0 to n - 1; for example, a list of 5 gives 0 to 4.
                // A list of size 0 throws, which leads to the reload path.
                randomGenIndex = randomGen.nextInt(buttons.size());
                //避免随机到添加背景按钮
                if (randomGenIndex == 0 && buttons.get(0).getTips() == 0) {
                    randomGenIndex = 1;
                }
            } catch (Exception e) {
                tabNodeLists.clear();
                tabIndexes.clear();
                defBeans.clear();
                loadConfig("config1.json");
                resetBtn(null);
                return;
            }

            long time = System.currentTimeMillis();
            DataNode dataNode = buttons.get(randomGenIndex);
            addSenceItem(dataNode.getIcon(), dataNode.getColorNode(), dataNode.getTips(), tabPos, time);

            ArrayList<DataNode> subNodes = dataNode.getDataNode();
            if ((subNodes != null) && (subNodes.size() > 0)) {
                for (int subIndex = 0; subIndex < subNodes.size(); subIndex++) {
                    DataNode subNode = subNodes.get(subIndex);
                    addSenceItem(subNode.getIcon(), subNode.getColorNode(), subNode.getTips(), tabPos, time);
                    subNode.toString();
                }
            }
        }
        if (this.pageAdapter == null) return;
        pageAdapter.setSelecteds(selectedItems);
    }

    /**
     * Clears everything and replays each default. The alternate icon and colour are used when the
     * toggle style is on and the default has an alternate icon. Children follow their parent's
     * choice, because the check reads dt.getIconb, not the child's own. faceView.Draw then redraws
     * the result.
     */
    public void resetBtn(View view) {
        redoLists.clear();
        undoLists.clear();
        this.selectedItems.clear();
        this.faceView.clear();

        boolean alternateOff = !BaseApplication.instance.isToggleStyle();
        // 读取重设图标值
        for (int i = 0; i < defBeans.size(); i++) {
            ConfigTabFromData.ItemsBean.DefBean dt = defBeans.get(i);
            // The tab is stored as a string in the config; a non-numeric value throws here.
            Integer tabPos = Integer.parseInt(dt.getTab());
            long time = System.currentTimeMillis();
            if (alternateOff || TextUtils.isEmpty(dt.getIconb())) {
                this.addSenceItem(dt.getIcon(), dt.getColor(), dt.getTips(), tabPos, time);
            } else {
                this.addSenceItem(dt.getIconb(), dt.getColorb(), dt.getTips(), tabPos, time);
            }
            ArrayList<ConfigTabFromData.ItemsBean.DefBean.ItemBean> list = (ArrayList<ConfigTabFromData.ItemsBean.DefBean.ItemBean>) dt.getItem();
            if ((list != null) && (list.size() > 0)) {
                for (int index = 0; index < list.size(); index++) {
                    ConfigTabFromData.ItemsBean.DefBean.ItemBean d = list.get(index);
                    if (alternateOff || TextUtils.isEmpty(dt.getIconb())) {
                        this.addSenceItem(d.getIcon(), d.getColor(), d.getTips(), tabPos, time);
                    } else {
                        this.addSenceItem(d.getIconb(), d.getColorb(), d.getTips(), tabPos, time);
                    }

                }
            }
        }

        this.faceView.Draw();
        if (this.pageAdapter == null) return;
        pageAdapter.setSelecteds(selectedItems);
    }

    /**
     * Handles the coin dialog. One button id shows the reward ad. The other spends one coin when
     * the balance is at least 1, for example 2.5 becomes 1.5. It then unlocks and applies the item
     * and shows the preview 200 ms later. With less than one coin, nothing happens.
     */
    public class CoinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (clickSoundEnabled) {
                soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1);
            }
            int id = view.getId();
            if (id != 2131296344) {
                if (id == 2131296535) {
                    coins = PrefUtil.getFloatPref(getApplicationContext(), "Coins", 0);
                    if (coins >= 1) {
                        coins -= 1;

                        PrefUtil.putFloatPref(getApplicationContext(), "Coins", coins);

                        MengActivity1.unlockCurrentItem(MengActivity1.this);
                        MengActivity1.applyCurrentNode(MengActivity1.this);
                        Handler uiHandler = new Handler(getMainLooper());
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showDetailDialog();
                            }
                        }, 200);
                    }
                }
            } else {
                AdManager.showReward(MengActivity1.this, rewardCallback);
            }
        }
    }

    /**
     * Nodes marked getDeleteAdd act as toggles: a second tap on a single-image tab removes the
     * node and its children and clears the highlighted row. Every other case, including taps on
     * multi-image tabs, adds the node through applyNodeIcons.
     */
    public final void handleNodeClick(Boolean isDoublePress, DataNode data, int position, int tabPos) {
        data.toString();
        // 1. 在全集里添加/删除该对象
        if (data.getDeleteAdd()) {
            if (isDoublePress && !this.faceView.isMoreImageTab(tabPos)) {

                removeSence(data.getTips(), tabPos);
                ArrayList<DataNode> lists = data.getDataNode();
                if ((lists != null) && (lists.size() > 0)) {
                    for (int j = 0; j < lists.size(); j++) {
                        DataNode child = lists.get(j);
                        removeSence(child.getTips(), tabPos);
                        child.getTips();
                        child.toString();
                    }
                }

                Fragment currentFragment = pageAdapter.getItem(tabPos);
                RecycleAdapter adapter = ((ImageViewFragment) currentFragment).getAdapter();
                adapter.setSelect(-1);
                adapter.notifyDataSetChanged();
            } else {
                data.toString();
                System.out.println("data.getType()==1");
                applyNodeIcons(data, position, tabPos);
            }
        } else {
            applyNodeIcons(data, position, tabPos);
        }
    }

    public final void addBackground(String path) {
        // Each copy gets a unique name, "bg" plus the current millis, so adding the same photo
        // twice makes two files.
        String backgroundPath = ImageUtils.getBackgroundDir(this) + "/bg" + System.currentTimeMillis() + ".jpg";
        BitmapLoader.copyFile(new File(backgroundPath), new File(path));
        long time = System.currentTimeMillis();
        // 添加背景图
        addSenceItem(backgroundPath, null, 0, currentTabPos, time);
        //添加模板
        pageAdapter.addBgData(backgroundPath);
    }

    /**
     * Copies layer positions into the selection, then uses the same path as the
     * PersistentProperties key for the layer list and as the image file written by saveBitmap. A
     * separate thread adds the image to MediaStore and requests a media scan. Failures are only
     * logged.
     */
    public void saveImage(final String path) {
        try {
            faceView.getMoveInfo(selectedItems);//保存时候 更新下集合图层信息
            PersistentProperties.getInstance(getApplicationContext()).write(path, this.selectedItems);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageUtils.saveBitmap(faceView.getBitmap(), path);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Context ctx = MengActivity1.this;

                try {
                    MediaStore.Images.Media.insertImage(ctx.getContentResolver(), path, "photo" + System.currentTimeMillis() + ".jpg", null);
                    ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();

    }


    /**
     * Stores the name with the current time in LitePal and tells the adapter; pageAdapter must
     * already exist.
     */
    public final void saveUnlock(String path) {
        UnLock1DataSupport unLock1DataSupport = new UnLock1DataSupport();
        unLock1DataSupport.setName(path);
        unLock1DataSupport.setUnLockTime(System.currentTimeMillis());
        unLock1DataSupport.save();
        pageAdapter.addUnLock(path);

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPx) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Sets the colours, child colours, scene list and file on every entry whose scene position is
     * in sencePoss.
     */
    public final void applyColorsToSences(List<Integer> primaryColors, List<List<Integer>> childColors, String file, List<Integer> sencePoss) {
        for (int i = 0; i < this.selectedItems.size(); i++) {
            if (sencePoss.contains(this.selectedItems.get(i).getSencePos())) {
                this.selectedItems.get(i).setColorTo(primaryColors);
                this.selectedItems.get(i).setColorTos(childColors);
                this.selectedItems.get(i).setSences(sencePoss);
                this.selectedItems.get(i).setColorFile(file);
            }
        }
    }


    /**
     * Like applyColorsToSences, but the time must match as well. Example: two hats at times 100
     * and 200; passing 200 changes only the second one.
     */
    public final void applyColorsAtTime(List<Integer> primaryColors, List<List<Integer>> childColors, String file, List<Integer> sencePoss, long time) {
        for (int i = 0; i < this.selectedItems.size(); i++) {
            if ((sencePoss.contains(this.selectedItems.get(i).getSencePos()))
                    && (time == this.selectedItems.get(i).time)) {
                this.selectedItems.get(i).setColorTo(primaryColors);
                this.selectedItems.get(i).setColorTos(childColors);
                this.selectedItems.get(i).setSences(sencePoss);
                this.selectedItems.get(i).setColorFile(file);
            }
        }
    }

    /**
     * Recolours only when faceView holds the scenes. The drawing and selectedItems are updated
     * together, so a save matches what is shown; otherwise a toast says colouring is not possible.
     */
    public void applyColors(List<Integer> primaryColors
            , List<List<Integer>> childColors, String file, List<Integer> sencePoss, int sencePos, int tabPos) {
        String log = "posSence:" + sencePos + ",TabPos:" + tabPos + ",containsTab:" + this.faceView.containsSences(sencePoss);


        if (this.faceView.containsSences(sencePoss)) {
            this.faceView.setColors(primaryColors, childColors, file, sencePoss, sencePos, tabPos);
            applyColorsToSences(primaryColors, childColors, file, sencePoss);
        } else {
            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.editor1_cannot_colour), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Timed form of applyColors: only the layer whose time matches is changed, in the drawing and
     * in selectedItems.
     */
    public void applyColorsTimed(List<Integer> primaryColors, List<List<Integer>> childColors, String assetName,
                                 List<Integer> sencePoss, int sencePos, int tabPos, long time) {
        String log = "posSence:" + sencePos + ",TabPos:" + tabPos + ",containsTab:" + this.faceView.containsSences(sencePoss);
        if (this.faceView.containsSences(sencePoss)) {
            this.faceView.setColorsAt(primaryColors, childColors, assetName, sencePoss, sencePos, tabPos, time);
            applyColorsAtTime(primaryColors, childColors, assetName, sencePoss, time);
            return;
        }

        Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.editor1_cannot_colour), Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs the two setup steps on the main thread, through the weak reference. Message 1 builds
     * the pager adapter and queues message 2. Message 2 chooses the first design shown.
     */
    public static class UiHandler extends Handler {
        public WeakReference<MengActivity1> mActivityWeakReference;

        public UiHandler(MengActivity1 activity) {
            this.mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MengActivity1 context = mActivityWeakReference.get();
            switch (msg.what) {
                case 1:
                    context.pageAdapter = new ViewPageAdapter(
                            context.getSupportFragmentManager(),
                            context, context, context.tabBeans);
                    context.pageAdapter.setListUnLock(context.unlockedNames);
                    // titleStyles is first known now that loadConfig has run.
                    context.toggleButton.setVisibility(titleStyles != null && titleStyles.size() >= 1 ? View.VISIBLE : View.GONE);
                    context.viewPager.addOnPageChangeListener(context);
                    context.viewPager.setAdapter(context.pageAdapter);
                    // ViewPager does not report selecting the page it already shows, so moving to
                    // page 1 and back to 0 makes onPageSelected run for page 0.
                    if (context.toggleButton.getVisibility() == View.VISIBLE) {
                        context.viewPager.setCurrentItem(1);
                        context.viewPager.setCurrentItem(0);
                    }

                    context.uiHandler.sendEmptyMessage(2);

                    break;

                case 2:
                    Intent intent = context.getIntent();
                    context.fromMain = intent.getBooleanExtra("fromMain", false);

                    Bitmap sbitmap = BitmapLoader.loadBitmap(context, context.tabBeans.get(0).getLog().replace(".png", "_p.png"));

                    context.selectedTabView.setImageBitmap(sbitmap);

                    // Without "fromMain", the "key" extra decides between random and defaults.
                    // With it, "create" gives defaults, the "random" extra gives a random pick,
                    // and otherwise the design named by "Key" is loaded.
                    if (!context.fromMain) {
                        String key = intent.getStringExtra("key");
                        if ("random".equals(key)) {
                            context.randomBtn(null);
                        } else {
                            context.resetBtn(null);
                        }
                    } else {
                        Bundle bundle = intent.getExtras();
                        String Key = bundle.getString("Key");
                        String create = intent.getStringExtra("create");
                        if ("create".equals(create)) {
                            context.resetBtn(null);
                        } else if ("random".equals(intent.getStringExtra("random"))) {
                            context.randomBtn(null);

                        } else {
                            loadSaved(context, Key);
                        }
                    }

                    break;
            }

        }
    }
}

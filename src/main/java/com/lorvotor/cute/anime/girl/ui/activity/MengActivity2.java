/*
 * Runs a layered picture editor: a top canvas where FaceChangViewAll draws stacked picture layers
 * into a shared ImageView, and a bottom ViewPager of tab pages whose list items add, remove or
 * recolor those layers. The static selectedStates list holds one SceneData record per placed
 * layer, and it is what gets saved, reloaded and handed to the page adapter. onResume parses the
 * tab and default-layer config on a worker thread. MessageHandler then builds the adapter (message
 * 1) and picks the opening scene from the intent (message 2). Coins, reward and interstitial ads,
 * and stored unlock records gate the locked items.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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
import app.listener2.ArcMenuClickListener;
import app.listener2.ArcSoundDismissListener;
import app.listener2.EffectDismissListener;
import app.listener2.FaceTouchListener;
import app.listener2.FlagDismissListener;
import app.listener2.NewPhotoClickListener;
import app.listener2.PhotoButtonListener2;
import app.listener2.ResetButtonListener;
import app.listener2.RewardAdListener2;
import app.listener2.SoundDismissListener2;
import app.listener2.SoundResumeDismissListener;
import app.listener2.ToolbarClickListener;
import app.model.MenuItem;
import app.model.PixelRegion;
import app.model.SceneData;
import app.model.scene.SceneDataTypeB;
import app.permission.PermissionUtils;
import app.setup.BitmapLoader;
import app.ui.dialog.CoinDialog;
import app.ui.dialog.ColorPickerDialog;
import app.ui.dialog.PhotoPreviewDialog;
import app.ui.dialog.ThreeButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.AppEnvironment;
import app.util.DensityUtil;
import app.util.ImageUtils;
import app.util.PersistentProperties;
import app.util.PrefUtil;
import app.util.RegionRepository;
import app.util.ScreenHelper;

import b.i.a.f;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.app.BaseApplication;
import com.lorvotor.cute.anime.girl.base.BaseActivity;
import com.lorvotor.cute.anime.girl.bean.UnLock2DataSupport;
import com.lorvotor.cute.anime.girl.gson.ConfigImageFromData;
import com.lorvotor.cute.anime.girl.gson.ConfigTabFromData;
import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.adapter.RecycleAdapter;
import com.lorvotor.cute.anime.girl.ui.adapter.ViewPageAdapter;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;
import com.lorvotor.cute.anime.girl.ui.view.FaceChangViewAll;
import com.lorvotor.cute.anime.girl.ui.view.capricorn.ArcMenu;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Besides its own buttons, the activity is the pager's page listener, the click and touch listener
 * for tab icons, canvas buttons and the pager, the SceneColorListener that ColorPickerDialog calls
 * back, and a RecycleAdapter item-click listener, so one instance handles input from every part of
 * the screen.
 */
@SuppressLint("NewApi")
public class MengActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, SceneColorListener, RecycleAdapter.OnItemClickListener {
    /**
     * Fills the canvas and shows what faceView draws; saveImage captures it on wide screens, and
     * delayed result work is posted on it.
     */
    public static ImageView previewImage;
    /**
     * Holds and draws every layer; it is static so loadScene and the other static helpers can call
     * it without an instance.
     */
    public static FaceChangViewAll faceView;
    /**
     * One SceneData per placed layer, appended by addSceneItem and pruned by removeSceneAt. Being
     * static, it outlives a single activity instance; loadScene, randomBtn and resetBtn clear it
     * before rebuilding, onDestroy clears it, and onStop writes it under the key temp.
     */
    public static ArrayList<SceneData> selectedStates = new ArrayList<>();
    public ViewPageAdapter pageAdapter;
    public HorizontalScrollView tabScroll;
    public ImageView deleteAreaView;
    public LinearLayout tabContainer;
    public ImageView selectedTabIcon;
    public GestureDetector tabGestureDetector;
    /**
     * Set in onCreate to the app storage directory with /myFace appended; shareBtn builds its
     * image path from it.
     */
    public String storageDir;
    public MediaPlayer bgMusic;
    public SoundPool soundPool;
    /**
     * Sound ids returned by the load calls in onCreate; clicks play clickSoundId only when
     * soundEnabled is true.
     */
    public int clickSoundId;
    public int deleteSoundId;
    public int resetSoundId;
    /**
     * Played by playUnlockSound after a locked item has been bought with a coin.
     */
    public int sound4Id;
    public RelativeLayout rootLayout;
    public ScreenHelper screenHelper;
    public ArcMenu arcMenu;
    public RelativeLayout canvasLayout;
    public ViewPager viewPager;
    /**
     * True after loadScene, false after randomBtn or resetBtn; saveBtn shows the three-button
     * dialog when true and the two-button dialog when false.
     */
    public Boolean sceneLoaded = false;
    /**
     * The key most recently passed to loadScene.
     */
    public String photoPath = null;
    /**
     * Layer index that the color picker and currentSceneColors work on; -1 until addSceneItem or
     * updatePageFragment sets it.
     */
    public int currentSencePos = -1;
    public Boolean needRedraw = true;
    /**
     * Default layers from the config's def list; resetBtn places each of them and their children.
     */
    public ArrayList<ConfigTabFromData.ItemsBean.DefBean> defTabs = new ArrayList<>();
    /**
     * Menu items that name each tab. onCreate fills it from secondaryTabs only to build the icons
     * and then clears it; the worker thread in onResume replaces it with the parsed config list,
     * which the page adapter and onPageSelected then use.
     */
    public ArrayList<MenuItem> tabItems = new ArrayList<>();
    public Handler handler;
    /**
     * Index i holds the icon whose view id is 3000 + i; onRestoreInstanceState clicks them by
     * index.
     */
    public ImageView[] tabIcons;
    public Boolean isDragging = false;
    public Boolean isOverDeleteArea = false;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public LinearLayout bottomPanel;
    /**
     * Page whose icon currently shows the selected art; onPageSelected resets that icon before
     * moving on, and onTouch scrolls the strip to it.
     */
    public int currentPage = 0;
    /**
     * Set by a tab icon click so the next onPageSelected skips its own strip scroll once and then
     * clears the flag.
     */
    public Boolean skipScrollSync = false;
    public Boolean musicEnabled = false;
    public Boolean soundEnabled = false;
    /**
     * Window-coordinate bounds of deleteAreaView, captured in onWindowFocusChanged.
     */
    public RectF deleteAreaRect = new RectF();
    /**
     * Set when the coin button's last use, stored in the preClickTime preference in milliseconds,
     * is under 300 seconds old; dispatchTouchEvent restores the normal coin art once that time has
     * passed.
     */
    public Boolean hasPreClick = false;
    public float preClickMillis = 0F;
    public ImageView coinIcon;
    public Boolean fromMain = false;
    /**
     * Guards the config load in onResume so a second resume cannot start another parse while one
     * is running; the worker clears it after posting message 1.
     */
    public boolean configLoading;
    /**
     * Names from the unlock records, newest first, with .png replaced by .jpeg; handed to the page
     * adapter.
     */
    public ArrayList<String> unlockedNames = new ArrayList<>();
    public Random random = new Random();
    /**
     * Page last reported by onPageSelected; item taps, color changes and unlocks use it as the tab
     * position.
     */
    public int pageIndex = 0;
    /**
     * Kept in step with groupTabs: nodeGroups.get(i) is the item list built for tab
     * groupTabs.get(i), and randomBtn draws one item from each.
     */
    public ArrayList<ArrayList<DataNode>> nodeGroups = new ArrayList<>();
    public ArrayList<Integer> groupTabs = new ArrayList<>();
    /**
     * Last item tapped in a page list; unlocks, the purchase preview and getScenes read it.
     */
    public DataNode currentNode = null;
    /**
     * Each item tap pushes a cloned snapshot of selectedStates here; loadScene, randomBtn and
     * resetBtn clear both stacks.
     */
    public ArrayList<ArrayList<SceneData>> undoStack = new ArrayList<>();
    public ArrayList<ArrayList<SceneData>> redoStack = new ArrayList<>();
    /**
     * Position of the locked item shown in the coin dialog, used when the unlock goes on to apply
     * it.
     */
    public int selectedIndex = 0;
    /**
     * Local copy of the Coins preference, read and decremented by the coin unlock.
     */
    public float coinCount = 0F;
    public Boolean unused = false;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean busy;

    /**
     * Builds the whole screen in code inside llContent: canvas, arc menu, bottom bar, three
     * buttons and the tab strip. The tab pages are not created here; they wait for the config load
     * that onResume starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The region map must already be filled. When it is empty the activity finishes, but
        // finish only schedules the close, so the rest of onCreate still runs.
        SimpleArrayMap regionMap = RegionRepository.regionMap;
        if (regionMap == null || regionMap.isEmpty()) {
            finish();
            exitApp();
        }
        setContentView(R.layout.panel_2);
        EventBus.getDefault().register(this);
        this.storageDir = ImageUtils.getStorageDir(this.getApplicationContext());
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(this.storageDir);
        pathBuilder.append("/myFace");
        this.storageDir = pathBuilder.toString();
        // Allows up to four streams at once on the music stream; the four ids kept below are the
        // only handles for playing these clips later.
        this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 2);
        this.clickSoundId = this.soundPool.load(this, R.raw.panel2_click, 1);
        this.deleteSoundId = this.soundPool.load(this, R.raw.panel2_click_one, 1);
        this.resetSoundId = this.soundPool.load(this, R.raw.panel2_born, 1);
        this.sound4Id = this.soundPool.load(this, R.raw.photo_next, 1);
        // Both switches default to on when their keys were never written; they choose the arc menu
        // icons below, gate the music in onResume, and gate the click sound.
        this.musicEnabled = getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getBoolean("bgIsSong", true);
        this.soundEnabled = getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getBoolean("bgIsSongClick", true);
        // Looping background track, started in onResume when music is on, paused in onPause and
        // onStop, and released in onDestroy.
        this.bgMusic = MediaPlayer.create(this, R.raw.panel23_music_bg);
        this.bgMusic.setLooping(true);
        this.setContentView(R.layout.panel_2);
        LinearLayout contentRoot = findViewById(R.id.llContent);
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setBackgroundColor(Color.WHITE);
        this.screenHelper = new ScreenHelper(this);
        double shortSide = screenHelper.shortSide;
        double longSide = screenHelper.longSide;
        // Canvas height in a 480 by 800 design space that keeps the screen's aspect ratio:
        // shortSide * 800 / longSide. A 1080 by 1920 screen gives 1080 * 800 / 1920 = 450, leaving
        // 800 - 450 = 350 units for the bottom bar.
        int canvasHeight = (int) (shortSide * 1.0 * 480.0 / 480.0 * 800.0 / longSide);
        this.canvasLayout = new RelativeLayout(this);
        // The four values read as width, height, left and top in design units, matching the bottom
        // bar placed below at top = canvasHeight.
        screenHelper.addScaledView(this.canvasLayout, new int[]{480, canvasHeight, 0, 0}, this.rootLayout);
        this.canvasLayout.setBackgroundColor(Color.parseColor("#F2FAFF"));
        // The preview fills the canvas and is stretched to it; faceView is told to draw into it,
        // and touches on it go to FaceTouchListener.
        this.previewImage = new ImageView(this);
        this.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.previewImage.setOnTouchListener(new FaceTouchListener(this));
        RelativeLayout.LayoutParams faceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.canvasLayout.addView(this.previewImage, faceParams);
        this.faceView = new FaceChangViewAll(this.getApplicationContext(), screenHelper.shortSide);
        this.faceView.setShowView(this.previewImage);
        File storageDirFile = new File(this.storageDir);
        if (storageDirFile.list() != null) {
            int savedCount = storageDirFile.list().length;
        }
        // 30 dp in pixels, later grown by 20 px to give the arc menu's inset from the canvas edge.
        int iconWidth = DensityUtil.dpToPx(this, 30.0F);
        this.arcMenu = new ArcMenu(this);
        this.arcMenu.setMove(screenHelper.scaleWidth(480), screenHelper.scaleHeight(canvasHeight));
        // Six arc items in drawable order; the sound and music items show on or off art from the
        // saved switches. Each item's view id is its index, 0 to 5, and each has its own
        // ToolbarClickListener.
        int[] arcItemDrawables = new int[]{R.drawable.panel2_icon_exit_,
                R.drawable.panel2_icon_spin_, R.drawable.panel2_icon_publish_,
                R.drawable.panel2_icon_randon_, soundEnabled?R.drawable.panel2_icon_yinxiao_kai:R.drawable.panel2_icon_yinxiao_guan,
                musicEnabled?R.drawable.panel2_icon_yinyue_kai:R.drawable.panel2_icon_yinyue_guan};
        ArcMenu arcMenuInstance = this.arcMenu;
        for(int i = 0; i < 6; ++i) {
            ImageView arcItem = new ImageView(this);
            arcItem.setImageResource(arcItemDrawables[i]);
            arcItem.setId(0 + i);
            arcMenuInstance.addItem(arcItem, new ToolbarClickListener(this));
        }

        this.arcMenu.setDegrees(270, 360, 38);
        this.arcMenu.setGravityDegree(53);
        arcMenuInstance = this.arcMenu;
        // Zero-length animators set the menu's x and y at once. x is half the scaled canvas width
        // less the inset, and y is minus half the scaled canvas height plus the inset. With a
        // scaled width of 1080 and an inset of 110 px, x = 540 - 110 = 430.
        int halfCanvasWidth = screenHelper.scaleWidth(480)/2;
        iconWidth += 20;
        float startX = (float)(halfCanvasWidth - iconWidth);
        float startY = (float)(-screenHelper.scaleHeight(canvasHeight)/2 + iconWidth);
        ObjectAnimator animX = ObjectAnimator.ofFloat(arcMenuInstance, "x", new float[]{startX, startX});
        animX.setDuration(0L);
        animX.start();
        ObjectAnimator animY = ObjectAnimator.ofFloat(arcMenuInstance, "y", new float[]{startY, startY});
        animY.setDuration(0L);
        animY.start();
        this.arcMenu.setOnClick(new ArcMenuClickListener(this));

        // The bottom bar holds the pager, the delete area image and the scrolling tab strip.
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View bottomBar = inflater.inflate(R.layout.layout_main2_0, null);
        this.viewPager = bottomBar.findViewById(R.id.vp);
        this.deleteAreaView = bottomBar.findViewById(R.id.llController);
        this.tabScroll = bottomBar.findViewById(R.id.home_hvsview);
        this.tabContainer = bottomBar.findViewById(R.id.llContainer);
        // Takes the rest of the 800-unit height under the canvas.
        int bottomBarHeight = 800 - canvasHeight;
        screenHelper.addScaledView(bottomBar, new int[]{480, bottomBarHeight, 0, canvasHeight}, this.rootLayout);

        // Tab bar scroll için sürükleme animasyonu et
        this.tabGestureDetector = new GestureDetector(this, new ScrollGestureListener(this.tabScroll));
        // Pager touches are routed through onTouch, which keeps the tab strip in step with the
        // page.
        this.viewPager.setOnTouchListener(this);

        // Added after the bottom bar, so the arc menu is drawn over it in the root layout.
        screenHelper.addScaledView(this.arcMenu, new int[]{480, canvasHeight, 0, 0}, this.rootLayout);
        // Ids 1001 to 1003 fall in onClick's 1000 range and pick the coin, reset and color actions
        // there.
        ImageView btnCoins = this.createImageButton(1001, R.drawable.panel2_icon_coins, this);
        ImageView btnReset = this.createImageButton(1002, R.drawable.panel2_icon_reset, this);
        ImageView btnColors = this.createImageButton(1003, R.drawable.panel2_icon_colors, this);
        int btnSize = 56;

        screenHelper.addScaledView(btnCoins, new int[]{btnSize, btnSize, 10, 5}, this.rootLayout);
        // Reset sits at the right edge (414 + 56 = 470 of 480) and colors at the left, both with
        // top 420.
        screenHelper.addScaledViewLowered(btnReset, new int[]{btnSize, btnSize, 414, 420}, this.rootLayout);
        screenHelper.addScaledViewLowered(btnColors, new int[]{btnSize, btnSize, 10, 420}, this.rootLayout);


        // onResume and dispatchTouchEvent swap this button's art to show the coin cooldown.
        this.coinIcon = btnCoins;
        contentRoot.addView(this.rootLayout);

        // Icons are built from the application's tab list. The first uses its _p.png variant and
        // becomes selectedTabIcon, and each icon gets id 3000 + i so onClick and onPageSelected
        // can map it back to a page.
        this.tabItems.addAll(BaseApplication.instance.secondaryTabs);
        tabIcons = new ImageView[tabItems.size()];
        for (int i = 0; i < tabItems.size(); i++) {
            View tabItemView = inflater.inflate(R.layout.item_home_layout_0, null);
            tabItemView.setBackgroundColor(ImageUtils.getColor(this, R.color.menu_item_normal));
            ImageView tabIcon = tabItemView.findViewById(R.id.iv);
            tabIcon.setId(i + 3000);
            tabIcons[i] = tabIcon;
            tabIcon.setOnClickListener(this);
            String iconUrl = tabItems.get(i).getLog();
            if (i == 0) {
                iconUrl = tabItems.get(0).getLog().replace(".png","_p.png");
            }
            ImageUtils.loadImage(iconUrl, tabIcon);
            this.tabContainer.addView(tabItemView);
            if (i == 0) {
                selectedTabIcon = tabIcon;
            }
        }
        tabItems.clear();
        // rightPanel is the same llContent view that rootLayout was added to above.
        leftPanel     = findViewById(R.id.llLeft);
        rightPanel    = findViewById(R.id.llContent);
        bottomPanel   = findViewById(R.id.bottom_conten_ll);
        leftPanel .setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);


        // The handler is created on the main thread, so messages sent by the config worker are
        // handled there. The reward listener is created before the ad thread because loadReward
        // and the coin dialog's reward button both use it.
        handler=new MessageHandler(this);
        rewardAd=new RewardAdListener2(this);
        FrameLayout ad = findViewById(R.id.ad_container);
        // Ad setup runs on its own thread so onCreate returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdManager.showBanner(MengActivity2.this, ad);
                AdManager.loadInterstitial(MengActivity2.this,false);
                AdManager.loadReward(MengActivity2.this,rewardAd);
            }
        }).start();
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. Message
     * 1 comes from the config worker in onResume, and handling it sends message 2, so adapter
     * setup comes before the opening scene.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<MengActivity2> activityRef;

        public MessageHandler(MengActivity2 activity) {
            super();
            // 初始化弱引用
            activityRef = new WeakReference<MengActivity2>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MengActivity2 activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // Message 1: the adapter is built from the freshly loaded tabItems and unlock
                    // names, and the page listener is added before the adapter is set.
                    activity.pageAdapter = new ViewPageAdapter(activity.getSupportFragmentManager(), activity,activity,activity.tabItems);
                    activity.pageAdapter.setListUnLock(activity.unlockedNames);
                    activity.viewPager.addOnPageChangeListener(activity);
                    activity.viewPager.setAdapter(activity.pageAdapter);
                    activity.handler.sendEmptyMessage(2);
                    break;
                case 2:
                    // Message 2 chooses the opening scene. With fromMain set, the scene saved
                    // under the Key extra is loaded; otherwise a key extra equal to random gives
                    // randomBtn and anything else gives resetBtn. The two extra names differ only
                    // in case.
                    Intent passedIntent = activity.getIntent();
                    passedIntent.getBooleanExtra("fromPhoto", false);
                    activity.fromMain = passedIntent.getBooleanExtra("fromMain", false);
                    if (!activity.fromMain) {
                        if ("random".equals(passedIntent.getStringExtra("key"))) {
                            activity.randomBtn(null);
                        } else {
                            activity.resetBtn(null);
                        }
                    } else {
                        Bundle extras = passedIntent.getExtras();
                        String sceneKey = extras.getString("Key");
                        loadScene(activity, sceneKey);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Restarts the music, starts the config load when needed and sets the coin art for the current
     * cooldown.
     */
    @Override
    public void onResume() {
        if (musicEnabled) bgMusic.start();
        // Tabs and nodes are parsed only when tabItems is empty and no load is running. onCreate
        // clears tabItems after building the icons, so the first resume always loads them, and
        // later resumes skip this unless the list was emptied again.
        if (!configLoading && (tabItems == null || tabItems.size() <= 0)) {
            configLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<MenuItem> loadedTabs = new ArrayList<>();
                    ArrayList<String> defaultTabs = new ArrayList<>();
                    try {
                        // Everything in this runnable runs off the main thread. The config sets
                        // FaceChangViewAll's static scene positions and the default layer list,
                        // and gives one MenuItem per tab item, whose layer is its index.
                        String configText = RegionRepository.readAssetText(MengActivity2.this, "xml/config2.json");
                        ConfigTabFromData.ItemsBean jsonRoot = ConfigTabFromData.objectFromData(configText).getItems();

                        FaceChangViewAll.setInitSencePos(jsonRoot.getSencePosYanBai(),jsonRoot.getSencePosYanZhu(),jsonRoot.getSencePosAndColoursImage(),jsonRoot.getListFairbChange(),jsonRoot.getListFairbChangeHsb(),jsonRoot.getListTabSenceOnLast());
                        List<ConfigTabFromData.ItemsBean.DefBean> defList = jsonRoot.getDef();
                        defTabs.addAll(defList);
                        // defaultTabs keeps each distinct tab string from the defaults once, in
                        // first-seen order.
                        for (int i = 0; i < defTabs.size(); i++) {
                            if (!defaultTabs.contains(defTabs.get(i).getTab())) {
                                defaultTabs.add(defTabs.get(i).getTab());
                            }
                        }
                        List<ConfigTabFromData.ItemsBean.ItemBeanX> childrenList = jsonRoot.getItem();
                        defList.size();
                        for (int i = 0; i < childrenList.size(); i++) {
                            ConfigTabFromData.ItemsBean.ItemBeanX menuItemData = childrenList.get(i);
                            menuItemData.getTitle();
                            menuItemData.getIcon();
                            MenuItem menuItem = new MenuItem();
                            menuItem.setTitle(menuItemData.getTitle());
                            menuItem.setIcon(menuItemData.getIcon());
                            menuItem.setLog(menuItemData.getLog());
                            menuItem.setNextUrl(menuItemData.getNexturl());

                            menuItem.setEdit(Boolean.parseBoolean(menuItemData.getEdit()));
                            menuItem.setDelete(Boolean.parseBoolean(menuItemData.getDelete()));
                            // A tips value that is not a number throws and ends parsing; the catch
                            // below keeps whatever tabs were read before it.
                            menuItem.setTips(Integer.parseInt(menuItemData.getTips()));

                            menuItem.setLayer(i);
                            loadedTabs.add(menuItem);
                        }
                        // Builds one item group per default tab. A tab string matches item k when
                        // it equals the text of k, so defaults naming tabs 0 and 3 give nodeGroups
                        // for items 0 and 3 and groupTabs [0, 3].
                        for (int j = 0; j < defaultTabs.size(); j++) {
                            for (int k = 0; k < loadedTabs.size(); k++) {
                                if (defaultTabs.get(j).equals("" + k)) {
                                    nodeGroups.add(buildNodes(loadedTabs.get(k)));
                                    groupTabs.add(Integer.valueOf(k));
                                }
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The list is replaced even after a parse failure, with the tabs read up to
                    // that point.
                    tabItems = loadedTabs;
                    unlockedNames.clear();
                    // Unlock records are read newest first, and their names are stored in the
                    // .jpeg form.
                    List<UnLock2DataSupport> unlocks = LitePal.order("unLockTime desc").find(UnLock2DataSupport.class);
                    for (int i = 0; i < unlocks.size(); i++) {
                        String icon = unlocks.get(i).getName().replace(".png", ".jpeg");
                        unlockedNames.add(icon);
                    }
                    // Message 1 moves adapter setup to the main thread.
                    handler.sendEmptyMessage(1);
                    configLoading = false;
                }
            }).start();
        }
        // Coin cooldown: (now - last) / 1000 turns milliseconds into seconds. A click 120000 ms
        // ago gives 120, not above 300, so the loading art shows and the time is kept for
        // dispatchTouchEvent to check; past 300 seconds the normal art shows.
        float lastClick = PrefUtil.getFloatPref(this.getApplicationContext(), "preClickTime", 0.0F);
        if ((System.currentTimeMillis() - lastClick) / 1000.0F > 300.0F) {
            coinIcon.setImageResource(R.drawable.panel2_icon_coins);
        } else {
            coinIcon.setImageResource(R.drawable.panel2_icon_coins_load);
            hasPreClick = true;
            preClickMillis = lastClick;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bgMusic.pause();
    }

    /**
     * Builds the item list for one tab. A category with tips 0 starts with an add item (icon
     * my_wp_add1), then gets its listed items, then one item per file in the background directory.
     * Listed items come from the application cache when isCached says so, otherwise from the JSON
     * asset at the category's nextUrl.
     */
    public final ArrayList<DataNode> buildNodes(MenuItem category) {
        ArrayList<DataNode> nodes = new ArrayList<>();
        if (category.getTips() == 0) {
            DataNode addNode = createNode(category);
            addNode.setLog("icon/f_add_dir.png");
            addNode.setIcon("my_wp_add1");
            addNode.setType(1);
            nodes.add(addNode);
        }

        boolean cached = BaseApplication.instance.isCached(category);

        if (cached) {
            nodes.addAll(BaseApplication.instance.readCachedNodes(category));
        } else {
            try {
                category.getNextUrl();
                String jsonStr = RegionRepository.readAssetText(this, category.getNextUrl());
                if (jsonStr.contains("body")) jsonStr.length();
                ConfigImageFromData parsed = ConfigImageFromData.objectFromData(jsonStr);
                List<ConfigImageFromData.ItemsBean>  items = parsed.getItems();
                items.size();
                // Each JSON item becomes a node with its own log, icon, tips and color list. It is
                // locked only when islock, turned to text, reads true, which covers both a boolean
                // and a string value.
                for (int i = 0; i < items.size(); i++) {
                    ConfigImageFromData.ItemsBean colorItem = items.get(i);
                    DataNode node = createNode(category);
                    ArrayList<Integer> cols = new ArrayList<>();
                    cols.addAll(colorItem.getColor());
                    node.setLog(colorItem.getLog());
                    node.setIcon(colorItem.getIcon());
                    node.setTips(colorItem.getTips());
                    String isLock = ""+colorItem.getIslock();
                    node.setLock("true".equals(isLock));
                    node.setColorNode(cols);
                    node.setType(1);

                    List<ConfigImageFromData.ItemsBean.ItemBean> itemList = colorItem.getItem();
                    // Child nodes inherit the category fields through createNode. They become extra
                    // layers that applyNode and randomBtn add at the same time as their parent.
                    if (itemList != null && itemList.size() > 0) {
                        ArrayList<DataNode> subNodes = new ArrayList<>();
                        for (int k = 0; k < itemList.size(); k++) {
                            ConfigImageFromData.ItemsBean.ItemBean subItem = itemList.get(k);
                            ArrayList<Integer> subCols = new ArrayList<>();
                            subCols.addAll(subItem.getColor());
                            DataNode child = createNode(category);
                            child.setIcon(subItem.getIcon());
                            child.setTips(subItem.getTips());
                            child.setColorNode(subCols);
                            child.setEdit(subItem.isEdit());
                            child.setType(1);
                            subNodes.add(child);
                        }
                        node.setDataNode(subNodes);
                    }
                    nodes.add(node);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Background category: the directory is created when missing, and each file in it becomes
        // a node whose log and icon are its path and whose nextUrl is addBg. listFiles can return
        // null, which adds nothing.
        if (category.getTips() == 0) {
            ArrayList<DataNode> bgNodes = new ArrayList<>();
            String bgDir = ImageUtils.getBackgroundDir(this);
            boolean dirExists = new File(bgDir).exists();
            if (!dirExists) {
                new File(bgDir).mkdirs();
            }
            File bgDirFile = new File(bgDir);
            File[] bgImages = bgDirFile.listFiles();
            if (bgImages != null && bgImages.length > 0) {
                for (int j = 0; j < bgImages.length; j++) {
                    DataNode bgNode = createNode(category);
                    bgNode.setLog(bgImages[j].getPath());
                    bgNode.setIcon(bgImages[j].getPath());
                    bgNode.setNextUrl("addBg");
                    bgNode.setType(1);
                    bgNodes.add(bgNode);
                }
            }
            nodes.addAll(bgNodes);
        }
        return nodes;
    }

    /**
     * Copies the category's url, edit, delete and tips values; type is 2 for a negative tips value
     * and 1 otherwise.
     */
    public final DataNode createNode(MenuItem item) {
        DataNode node = new DataNode();
        node.setNextUrl(item.getNextUrl());
        node.setEdit(item.getEdit());
        node.setTips(item.getTips());
        node.setDelete(item.getDelete());
        node.setType(item.getTips() < 0 ? 2 : 1);
        return node;
    }

    /**
     * Used for the three canvas buttons, which all share this activity as click listener.
     */
    public final ImageView createImageButton(int viewId, int imageDrawable, View.OnClickListener clickListener) {
        ImageView button = new ImageView(this);
        button.setId(viewId);
        button.setOnClickListener(clickListener);
        button.setImageResource(imageDrawable);
        return button;
    }

    /**
     * Removes the layer from the drawing, then removes only the first selectedStates entry with
     * the same layer index; any later duplicate stays.
     */
    public final void removeSceneAt(int senceIdx, int tabPos) {
        faceView.deleteSence(senceIdx, tabPos);
        for (int j = 0; j < selectedStates.size(); j++) {
            if (selectedStates.get(j).getSencePos() == senceIdx) {
                selectedStates.remove(j);
                break;
            }
        }
    }

    /**
     * Returns the colorTo list of the first entry on currentSencePos, or null when no entry
     * matches; the color picker starts from it.
     */
    public List<Integer> currentSceneColors() {
        List<Integer> colors = null;
        for (int i = 0; i < selectedStates.size(); i++) {
            SceneData entry = selectedStates.get(i);
            if (entry.getSencePos() == currentSencePos) {
                colors = entry.getColorTo();
                break;
            }
        }
        return colors;
    }

    /**
     * Request codes: 11 is the image picker opened from addSceneItem, and each returned path
     * becomes a background; 12 carries one path; 13 refreshes the adapter. Separately, 2 is a crop
     * result whose path is added after 20 ms, and 1 loads the scene named by the Key extra after
     * 20 ms.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            Iterator<String> pathIterator = data.getStringArrayListExtra("result").iterator();
            while (pathIterator.hasNext()) {
                addBackgroundImage(pathIterator.next());
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            addBackgroundImage(data.getStringExtra("result"));
        } else if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            pageAdapter.flushPs();
        }
        if (requestCode != 1) {
            if (requestCode == 2 && resultCode == RESULT_OK) {
                Toast.makeText(this, "Photo cropped!", Toast.LENGTH_LONG).show();
                String croppedPath = data.getExtras().getString("path");
                Toast.makeText(this, "Photo:" + croppedPath, Toast.LENGTH_LONG).show();
                // Posting on the preview defers the work to the main thread's queue, so it runs
                // after this callback has returned.
                previewImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MengActivity2.this.addBackgroundImage(croppedPath);
                    }
                }, 20L);
                Log.d("Activity", "Crop Uri in path: data");
            }
        } else if (data != null) {
            String sceneKey = data.getStringExtra("Key");
            Log.e("onActivityResult", "key:" + sceneKey);
            previewImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadScene(MengActivity2.this, sceneKey);
                }
            }, 20L);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPx) {
    }

    /**
     * Records the page, scrolls the strip unless a tab click just did, swaps the old tab's icon
     * back to normal and the new one to its _p art, then refreshes currentSencePos.
     */
    @Override
    public void onPageSelected(int pos) {
        String info = (pos + " s,s " + skipScrollSync);
        pageIndex = pos;
        if (skipScrollSync) {
            skipScrollSync = false;
        } else {
            // Tab width is the strip width split over the tab count, with the measured icon width
            // as fallback when there are no tabs. With a 1200 px strip and 6 tabs each is 200 px;
            // selecting page 3 while scrolled to 100 scrolls by 3 * 200 - 100 = 500 to reach 600.
            // pos % 100 leaves any page under 100 unchanged.
            View tabChild = this.findViewById(pos + 3000);
            tabChild.measure(0, 0);
            int width = tabChild.getMeasuredWidth();
            if (this.tabContainer != null && this.tabItems != null && this.tabItems.size() > 0) {
                width = this.tabContainer.getWidth() / this.tabItems.size();
            }
            this.tabScroll.smoothScrollBy(pos % 100 * width - this.tabScroll.getScrollX(), 0);
        }
        ImageView newIcon = this.findViewById(pos + 3000);
        View tabItem = (View)newIcon.getParent();
        // currentPage still holds the previous page here, so its icon gets normal art before
        // currentPage moves to pos.
        Bitmap normalBitmap = BitmapLoader.loadAssetBitmap(this, tabItems.get(currentPage).getLog());
        selectedTabIcon.setImageBitmap(normalBitmap);
        selectedTabIcon.setBackground(null); //如果有背景图 就去掉背景
        selectedTabIcon = newIcon;
        currentPage = pos;
        Bitmap selectedBitmap = BitmapLoader.loadAssetBitmap(this, tabItems.get(pos).getLog().replace(".png","_p.png"));
        selectedTabIcon.setImageBitmap(selectedBitmap);
        updatePageFragment(pos);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Handles the tab icons and the three canvas buttons, and each click first plays the click
     * sound when sound is on. The arc menu items, ids 0 to 5, use their own listener instead.
     */
    @Override
    @SuppressLint("ResourceType")
    public void onClick(View view) {
        if (soundEnabled) {
            soundPool.play(this.clickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
        }
        // Ids from 3000 up are tab icons, and id % 1000 gives the page, so id 3004 selects page 4.
        // The page change then reaches onPageSelected with skipScrollSync set.
        if (view.getId() >= 3000) {
            int tabPos = view.getId() % 1000;
            this.skipScrollSync = true;
            this.viewPager.setCurrentItem(tabPos);
        } else if (view.getId() >= 1000) {
            switch (view.getId()) {
                case 1001:
                    // The coin button acts only after the 300-second cooldown; within it a tap
                    // does nothing but play the click sound.
                    float lastClick = PrefUtil.getFloatPref(this.getApplicationContext(), "preClickTime", 0.0F);
                    if ((System.currentTimeMillis() - lastClick) / 1000.0F > 300.0F) {
                        AdManager.showInterstitialAd(MengActivity2.this, new AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                BaseActivity.openActivity(MengActivity2.this, LotteryActivity.class);
                                // -1 is RESULT_OK.
                                MengActivity2.this.setResult(-1);
                                AdManager.loadInterstitial(MengActivity2.this,false);
                            }
                        });
                    }
                    break;
                case 1002:
                    // Reset asks for confirmation first; ResetButtonListener gets the dialog's
                    // button clicks and SoundDismissListener2 its dismissal.
                    TwoButtonDialog resetDialog = new TwoButtonDialog(this);
                    resetDialog.imageRes = (R.drawable.panel2_dialog_reset_button);
                    resetDialog.setCanceledOnTouchOutside(false);
                    resetDialog.setOnClickListener(new ResetButtonListener(this));
                    resetDialog.setOnDismissListener(new SoundDismissListener2(this));
                    resetDialog.show();
                    break;
                case 1003:
                    // Colors: after the interstitial closes, MengActivity1 opens, this activity
                    // returns result 13 and finishes, and a new interstitial is loaded.
                    AdManager.showInterstitialAd(MengActivity2.this, new AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            BaseActivity.openActivity(MengActivity2.this, MengActivity1.class);
                            MengActivity2.this.setResult(13);
                            MengActivity2.this.finish();
                            AdManager.loadInterstitial(MengActivity2.this,false);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Rebuilds the canvas from the list saved under sceneKey. Both stacks, the drawing and
     * selectedStates are cleared first.
     */
    public static void loadScene(final MengActivity2 activity, String sceneKey) {
        int idx;
        activity.redoStack.clear();
        activity.undoStack.clear();
        faceView.clear();
        selectedStates.clear();
        try {
            activity.sceneLoaded = true;
            activity.photoPath = sceneKey;
            selectedStates.clear();
            selectedStates.size();
            PersistentProperties props = PersistentProperties.getInstance(activity.getApplicationContext());
            ArrayList<SceneData> sceneList = (ArrayList<SceneData>) props.read(sceneKey);
            sceneList.size();

            // First pass: each saved layer is placed again through addSceneItem, which appends a
            // fresh entry to selectedStates. A layer 0 entry replaces the background, and one
            // named my_wp_add1 opens the image picker.
            for (idx = 0; idx < sceneList.size(); idx++) {
                SceneData entry = sceneList.get(idx);
                int sencePos = entry.sencePos;
                List<Integer> colorFrom = entry.colorFrom;
                String filename = entry.Filename;
                long time = entry.time;
                List<Integer> colorTo = entry.colorTo;
                activity.addSceneItem(filename,colorFrom,sencePos,entry.tabPos,time);
            }
            // Positions are restored only once all layers exist, then the second pass reapplies
            // colors. Passing the saved time recolors only entries placed at that same time, so
            // layers with one index from different taps keep their own colors.
            faceView.setMoveInfo(sceneList);
            for (idx = 0; idx < sceneList.size(); idx++) {
                SceneData entry = sceneList.get(idx);
                int sencePos = entry.sencePos;
                List<Integer> colorTo = entry.colorTo;
                List<Integer> sences = entry.sences;
                int tabPos = entry.tabPos;
                long time = entry.time;

                // Entries that were never recolored have no colorTo or sences and are skipped.
                if (colorTo != null && sences != null) {
                    activity.applyColorsWithTime(colorTo, entry.colorTos,entry.colorFile,sences, sencePos,tabPos,time);
                }
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            selectedStates = new ArrayList<>();
            activity.resetBtn(null);
        } catch (ClassNotFoundException classEx) {
            classEx.printStackTrace();
            selectedStates = new ArrayList<>();
            activity.resetBtn(null);
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
            selectedStates = new ArrayList<>();
            activity.resetBtn(null);
        }

        // Reads the current page's layer index and hands the rebuilt list to the adapter; after a
        // failure that list is the new one made in the catch.
        activity.updatePageFragment(activity.viewPager.getCurrentItem());
        if (activity.pageAdapter != null) {
            activity.pageAdapter.setSelecteds(selectedStates);
        }
    }

    /**
     * Stores the unlock with the item's log name and the current time, clears the item's lock flag
     * and refreshes the visible page's list. Needs currentNode and pageAdapter to be set.
     */
    public static void unlockCurrentNode(MengActivity2 activity) {
        UnLock2DataSupport unlockRecord = new UnLock2DataSupport();
        unlockRecord.setName(activity.currentNode.getLog());
        unlockRecord.setUnLockTime(System.currentTimeMillis());
        unlockRecord.save();
        activity.currentNode.setLock(false);
        ((ImageViewFragment) activity.pageAdapter.getItem(activity.pageIndex)).refresh();
    }

    /**
     * Applies the current item at the remembered position on the current page, then plays
     * sound4Id; this play does not check soundEnabled.
     */
    public static void playUnlockSound(MengActivity2 activity) {
        activity.handleNodeClick(false, activity.currentNode, activity.selectedIndex, activity.pageIndex);
        activity.soundPool.play(activity.sound4Id, 1.0F, 1.0F, 0, 0, 1.0F);
    }

    /**
     * Shows the bought item's preview bitmap; FlagDismissListener receives the dismissal.
     */
    public final void showPurchaseDialog() {
        PhotoPreviewDialog previewDialog = new PhotoPreviewDialog(this);
        previewDialog.bitmap = (BitmapLoader.loadPreviewBitmap(this, currentNode.getLog()));
        previewDialog.setCanceledOnTouchOutside(false);
        previewDialog.setOnDismissListener(new FlagDismissListener(this));
        previewDialog.show();
    }

    /**
     * Item tap on a page list. A tap on the item that was already selected counts as a double
     * press.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int pos, long id) {
        RecycleAdapter recycleAdapter = (RecycleAdapter) adapter;
        recycleAdapter.setSelect(pos);
        recycleAdapter.notifyDataSetChanged();
        Boolean doublePress = false;
        if (recycleAdapter.getSelect() == recycleAdapter.getPreSelect()) doublePress = true;
        DataNode node = (DataNode) recycleAdapter.getItem(pos);
        currentNode = node;
        int nodeType = recycleAdapter.getType();
        int relativeTab = recycleAdapter.getTabPos();
        if (soundEnabled) {
            soundPool.play(clickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
        }
        node.toString();
        recycleAdapter.getType();
        node.getTips();
        recycleAdapter.getIcon(pos);
        String text = pos
                + ",Select:" + recycleAdapter.getSelect()
                + ",PreSelect:" + recycleAdapter.getPreSelect()
                + ",EnabledDelete:" + recycleAdapter.isEnabledDelete()
                + ",DoublePress:" + doublePress
                + ",pageSelectedIndex:" + pageIndex;
        ArrayList<SceneData> snapshot = new ArrayList<>();
        //保存所有的移动信息
        faceView.getMoveInfo(selectedStates);
        // faceView first writes current positions into the entries, then each one is cloned, so
        // later edits do not change the snapshot pushed onto undoStack.
        for (int i = 0; i < selectedStates.size(); i++) {
            snapshot.add(selectedStates.get(i).clone());
        }
        undoStack.add(snapshot);
        // On a type 1 page, position 0 with isPs leaves for MengActivity1 after an interstitial; a
        // locked item opens the coin dialog with its preview and remembers its position; anything
        // else is applied with the double-press flag off.
        if (nodeType == 1 && node.isPs && pos == 0) {
            AdManager.showInterstitialAd(MengActivity2.this, new AdClosedListener() {
                @Override
                public void onAdClosed() {
                    BaseActivity.openActivity(MengActivity2.this, MengActivity1.class);
                    MengActivity2.this.setResult(13);
                    MengActivity2.this.finish();
                    AdManager.loadInterstitial(MengActivity2.this,false);
                }
            });
        } else if (nodeType == 1 && node.isLock()) {
            selectedIndex = pos;
            CoinDialog coinDialog = new CoinDialog(this, AdManager.isAdAvailable());
            coinDialog.bitmap = (BitmapLoader.loadPreviewBitmap(this,currentNode.getLog()));
            coinDialog.setOnClickListener(new CoinUnlockListener());
            coinDialog.setCanceledOnTouchOutside(false);
            coinDialog.show();
        } else {
            if (nodeType == 1) {
                handleNodeClick(false, node, pos, pageIndex);
            } else if (nodeType == 2) {
                int fragmentTab = pageIndex;
                // On a type 2 page, position 0 opens the color picker seeded with the current
                // layer's colors and the tapped item's scene list. Another item clears colors when
                // its log ends in /clear.png or on a double press, which also deselects it;
                // otherwise its colors go to its scenes.
                if (pos == 0) {
                    ColorPickerDialog colorPicker = new ColorPickerDialog(this);
                    colorPicker.callback = (MengActivity2.this);
                    colorPicker.colors = (currentSceneColors());
                    colorPicker.scenes = (getScenes());
                    colorPicker.setOnDismissListener(new EffectDismissListener(this));
                    colorPicker.show();
                } else {
                    if (node.getLog().endsWith("/clear.png")) {
                        applyColors(null, null, null, node.getSenceNode(), 0, fragmentTab);
                    } else if (doublePress) {
                        applyColors(null, null, null, node.getSenceNode(), 0, fragmentTab);
                        ImageViewFragment fragment = (ImageViewFragment) pageAdapter.getItem(fragmentTab);
                        RecycleAdapter fragmentAdapter = fragment.getAdapter();
                        fragmentAdapter.setSelect(-1);
                        fragmentAdapter.notifyDataSetChanged();
                    } else {
                        applyColors(node.getColorNode(), node.getColorNodes(), node.getLog(), node.getSenceNode(), 0, fragmentTab);
                    }
                }
            }
        }
    }

    /**
     * Places one layer and records it. Layer 0 is the background: every existing layer 0 entry is
     * dropped first, so exactly one remains. The entry is appended even for the add item, and a
     * picked image later replaces it through addBackgroundImage.
     */
    public final void addSceneItem(String filename, List<Integer> colorFrom, int senceIndex, int tabPos, long time) {
        currentSencePos = senceIndex;
        if (currentSencePos == 0) {
            ArrayList<SceneData> toRemove = new ArrayList<>();
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i).sencePos == 0) {
                    toRemove.add(selectedStates.get(i));
                }
            }
            selectedStates.removeAll(toRemove);
        }
        selectedStates.add(new SceneData(currentSencePos, colorFrom, tabPos, filename,time));
        if (currentSencePos == 0) {
            // The add item opens the image picker with request code 11 instead of drawing. Crop
            // and camera are offered only when the device reports any camera or a front camera,
            // and the crop size comes from FaceChangViewAll's target height and width.
            if (filename.equals("my_wp_add1")) {
                b.l.b.a.e.b_2 config;
                Boolean showCrop = false;
                PackageManager pk = this.getPackageManager();
                if (!pk.hasSystemFeature("android.hardware.camera.any") && !pk.hasSystemFeature("android.hardware.camera.front")) {
                    Log.i("camera", "non-support");
                } else {
                    showCrop = true;
                    Log.i("camera", "support");
                }
                config = new b.l.b.a.e.b_2.a_2()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(0xff888888)
                        .btnTextColor(0xff000000)
                        .statusBarColor(this.getResources().getColor(android.R.color.darker_gray))
                        .title(getString(R.string.picker2_title))
                        .titleColor(0xff000000)
                        .titleBgColor(this.getResources().getColor(android.R.color.darker_gray))
                        .allImagesText(getString(R.string.picker2_text))
                        .cropSize(FaceChangViewAll.getWantH(),FaceChangViewAll.getWantW(),FaceChangViewAll.getWantH(),FaceChangViewAll.getWantW())
                        .needCrop(showCrop)
                        .needCamera(showCrop)
                        .maxNum(4)
                        .build();
                app.picker.PickerLauncher.getInstance().open(this, config, 11);
            } else {
                // Any other layer 0 filename is drawn as the background; other indices are drawn
                // as a layer on their tab with the given time.
                this.faceView.setBackground(filename);
            }
        } else {
            this.faceView.addSenceDraw(filename, colorFrom, senceIndex,tabPos,time);
        }
    }

    /**
     * One timestamp covers the item and all its children, so updateSelectedColorsAt can later find
     * them together. An item with no icon adds nothing.
     */
    public final void applyNode(DataNode node, int sencePos, int tabPos) {
        long time = System.currentTimeMillis();
        if (node.getIcon() != null && node.getIcon().length() > 0) {
            addSceneItem(node.getIcon(), node.getColorNode(), node.getTips(), tabPos, time);
            ArrayList<DataNode> subNodes = node.getDataNode();
            if (subNodes != null && subNodes.size() > 0) {
                for (int i = 0; i < subNodes.size(); i++) {
                    DataNode child = subNodes.get(i);
                    addSceneItem(child.getIcon(), child.getColorNode(), child.getTips(), tabPos, time);
                    child.toString();
                }
            }
        }
        // The exact log icon/clear.png removes every layer index that faceView reports for this
        // item's tips on this tab.
        if (("icon/clear.png").equals(node.getLog())) {
            ArrayList<Integer> cleared = faceView.getSence(node.getTips(), tabPos, time);
            for (int j = 0; j < cleared.size(); j++) {
                int senceIdx = cleared.get(j).intValue();
                removeSceneAt(senceIdx, tabPos);
            }
        }
    }

    /**
     * Items with getDeleteAdd remove their own and their children's layers on a double press and
     * clear the page's selection; every other case applies the item. Both calls in this class pass
     * false for the flag.
     */
    public final void handleNodeClick(Boolean isDoublePress, DataNode node, int index, int tabPos) {
        needRedraw = true;
        node.toString();
        if (node.getDeleteAdd()) {
            if (isDoublePress) {
                removeSceneAt(node.getTips(),tabPos);
                ArrayList<DataNode> subNodes = node.getDataNode();
                if (subNodes != null && subNodes.size() > 0) {
                    subNodes.size();
                    for (int i = 0; i < subNodes.size(); i++) {
                        DataNode child = subNodes.get(i);
                        removeSceneAt(child.getTips(), tabPos);
                        child.getTips();
                        child.toString();
                    }
                }
                ImageViewFragment fragment = (ImageViewFragment) pageAdapter.getItem(tabPos);
                RecycleAdapter fragmentAdapter = fragment.getAdapter();
                fragmentAdapter.setSelect(-1);
                fragmentAdapter.notifyDataSetChanged();
            } else {
                node.toString();
                System.out.println("data.getType()==1");
                applyNode(node, index, tabPos);
            }
        } else {
            applyNode(node, index, tabPos);
        }
    }

    /**
     * Copies the chosen image into the background directory as bg<millis>.jpg, places it as layer
     * 0 on the current page and adds the path to the adapter. buildNodes lists the same directory,
     * so the copy also shows as a background item on later builds.
     */
    public final void addBackgroundImage(String sourcePath) {
        String bgPath = ImageUtils.getBackgroundDir(this) + "/bg" + System.currentTimeMillis() + ".jpg";
        BitmapLoader.copyFile(new File(bgPath), new File(sourcePath));
        long time = System.currentTimeMillis();
        addSceneItem(bgPath, null, 0, pageIndex, time);
        pageAdapter.addBgData(bgPath);
    }

    /**
     * The region map is saved as two lists kept in step, values and keys, plus the tab items, so
     * onRestoreInstanceState can pair them back by index.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        ArrayList<PixelRegion> regionInfos = new ArrayList<>();
        ArrayList<String> regionKeys = new ArrayList<>();
        Iterator<String> regionKeyIterator = RegionRepository.regionMap.keySet().iterator();

        while (regionKeyIterator.hasNext()) {
            String region = regionKeyIterator.next();
            regionInfos.add(RegionRepository.regionMap.get(region));
            regionKeys.add(region);
        }
        try {
            PersistentProperties.getInstance().write("imgInfo", regionInfos);
            PersistentProperties.getInstance().write("imgInfoKey", regionKeys);
            PersistentProperties.getInstance().write("layer", tabItems);
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<MenuItem> savedTabItems = new ArrayList<>();
        ArrayList<PixelRegion> savedRegionInfos = new ArrayList<>();
        ArrayList<String> savedRegionKeys = new ArrayList<>();
        try {
            savedRegionInfos = (ArrayList<PixelRegion>) PersistentProperties.getInstance().read("imgInfo");
            savedRegionKeys = (ArrayList<String>) PersistentProperties.getInstance().read("imgInfoKey");
            savedTabItems = (ArrayList<MenuItem>) PersistentProperties.getInstance().read("layer");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Refills the region map only when it is empty, pairing key i with region i.
        if (RegionRepository.regionMap.size() == 0) {
            SimpleArrayMap<String, PixelRegion> regionMap = RegionRepository.regionMap;
            for(int i = 0; i < savedRegionInfos.size(); ++i) {
                regionMap.put(savedRegionKeys.get(i), savedRegionInfos.get(i));
            }
        }
        // After 500 ms the first tab is clicked and the scene that onStop saved under temp is
        // loaded; after 700 ms the pager's current tab is clicked again so its page and layer
        // index come back.
        this.rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                MengActivity2.this.tabIcons[0].performClick();
                MengActivity2.this.updatePageFragment(0);
                loadScene(MengActivity2.this, "temp");
            }
        }, 500L);
        this.rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                MengActivity2.this.tabIcons[MengActivity2.this.viewPager.getCurrentItem()].performClick();
                MengActivity2.this.updatePageFragment(MengActivity2.this.viewPager.getCurrentItem());
            }
        }, 700L);
        // The map was refilled above, so this adds the saved tabs only when the saved lists were
        // empty as well.
        if (RegionRepository.regionMap.size() == 0) {
            this.tabItems.addAll(savedTabItems);
        }

        this.getSupportFragmentManager().getFragments().clear();
    }

    /**
     * Writes the live layer list under temp, the key that onRestoreInstanceState loads.
     */
    @Override
    public void onStop() {
        // Music only needs pausing when it is on and playing.
        if (this.musicEnabled && this.bgMusic.isPlaying()) {
            this.bgMusic.pause();
        }

        try {
            PersistentProperties.getInstance(this.getApplicationContext()).write("temp", selectedStates);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Down and up both snap the strip to currentPage at 80 dp per tab; other actions, such
        // as moves, go to the gesture detector.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // At 3 px per dp, 80 dp is 240 px, so page 2 scrolls the strip to 480.
                int scrollX = DensityUtil.dpToPx(this.getApplication(), 80.0F) * this.currentPage;
                this.tabScroll.smoothScrollTo(scrollX, 0);
                return super.onTouchEvent(event);
            default:
                return this.tabGestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Runs on each focus change: records the delete area's window bounds from its measured size
     * and position, then hides it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int measuredWidth = deleteAreaView.getMeasuredWidth();
        int measuredHeight = deleteAreaView.getMeasuredHeight();
        int[] location = new int[2];
        deleteAreaView.getLocationInWindow(location);
        deleteAreaRect.set(location[0], location[1], location[0] + measuredWidth, location[1] + measuredHeight);
        deleteAreaView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float rawX;
        float rawY;
        float x;
        float y;
        // Each touch checks the coin cooldown. Once more than 300 seconds have passed since
        // preClickMillis, the normal coin art returns and the flag resets, so the check stays off
        // until a later resume sets it again.
        if (hasPreClick && (System.currentTimeMillis() - preClickMillis) / 1000.0F > (float)300) {
            coinIcon.setImageResource(R.drawable.panel2_icon_coins);
            hasPreClick = false;
            preClickMillis = 0;
        }

        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = ev.getRawX();
            rawY = ev.getRawY();
            x = ev.getX();
            y = ev.getY();
            // onUserInteraction is called on each down event.
            this.onUserInteraction();
        }

        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            rawX = ev.getRawX();
            rawY = ev.getRawY();
            x = ev.getX();
            y = ev.getY();

        }

        if(ev.getAction() == MotionEvent.ACTION_UP) {
            rawX = ev.getRawX();
            rawY = ev.getRawY();
            x = ev.getX();
            y = ev.getY();
            f effect = new f(this, 1000, R.drawable.panel2_white_dian, 300L);
            effect.e(0.05F, 0.2F, 0, 360);
            effect.m.add(new app.particle.spawn.ValuePlacer(30.0F, 30.0F));
            effect.m.add(new app.particle.spawn.AngledPlacer(0.0F, 0.0F, 90, 90));
            effect.b((int) ev.getRawX(), (int) ev.getRawY(), 200, 200);
        }
        // Hands the event to the window first and falls back to onTouchEvent when nothing in the
        // view tree consumed it.
        return this.getWindow().superDispatchTouchEvent(ev) ? true : this.onTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // selectedStates is static, so it is cleared here to keep its entries from carrying over
        // to another instance; the players and the preview bitmap are released as well.
        MengActivity2.this.selectedStates.clear();
        this.bgMusic.release();
        this.soundPool.release();
        this.previewImage.setImageBitmap(null);
        this.faceView.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SceneDataTypeB sceneData) {
        throw null;
    }

    /**
     * The tapped item's scene list, or null before any item has been tapped.
     */
    @Override
    public List<Integer> getScenes() {
        List<Integer> scenes = null;
        if (currentNode != null) {
            scenes = currentNode.getSenceNode();
        }

        return scenes;
    }

    /**
     * Picker callback: applies the colors on the current page to the tapped item's scenes from
     * getScenes rather than to the scenes passed in.
     */
    @Override
    public void onColorsChanged(List<Integer> colors, List<Integer> scenes) {
        applyColors(colors, null, null, getScenes(), 0, pageIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears everything, then draws one item per group with one shared timestamp. When the draw
     * hits index 0 and that item has tips 0, the add item buildNodes puts first in a background
     * group, it moves to 1, so the add item is never placed. Each group needs at least one item,
     * and two when its first is the add item.
     */
    public void randomBtn(View view) {
        needRedraw = true;
        redoStack.clear();
        undoStack.clear();
        sceneLoaded = false;
        faceView.clear();
        selectedStates.clear();
        long time = System.currentTimeMillis();

        for(int i = 0; i < nodeGroups.size(); ++i) {
            ArrayList<DataNode> nodes = nodeGroups.get(i);
            int tab = groupTabs.get(i).intValue();
            int index = this.random.nextInt(nodes.size());
            if (index == 0 && nodes.get(0).getTips() == 0) {
                index = 1;
            }

            DataNode node = nodes.get(index);
            addSceneItem(node.getIcon(), node.getColorNode(), node.getTips(), tab, time);
            ArrayList<DataNode> subNodes = node.getDataNode();
            if (subNodes != null && subNodes.size() > 0) {
                for (int j = 0; j < subNodes.size(); ++j) {
                    DataNode child = subNodes.get(j);
                    addSceneItem(child.getIcon(), child.getColorNode(), child.getTips(), tab,time);
                    child.toString();
                }
            }
        }
        if (this.pageAdapter != null) {
            this.pageAdapter.setSelecteds(selectedStates);
        }

    }

    /**
     * Rebuilds the default scene. Each def entry's tab string is parsed as the tab position, so a
     * non-number throws; the entry and its children are placed with one shared timestamp, then the
     * view is redrawn and the adapter updated.
     */
    public void resetBtn(View view) {
        redoStack.clear();
        undoStack.clear();
        sceneLoaded = false;
        selectedStates.clear();
        faceView.clear();
        long time = System.currentTimeMillis();
        ConfigTabFromData.ItemsBean.DefBean def;
        ArrayList<ConfigTabFromData.ItemsBean.DefBean.ItemBean> children;
        for(int i = 0; i < defTabs.size(); ++i) {
            def = defTabs.get(i);
            Integer tabPos = Integer.parseInt(def.getTab());
            addSceneItem( def.getIcon(), def.getColor(), def.getTips(), tabPos,time);
            children = ( ArrayList<ConfigTabFromData.ItemsBean.DefBean.ItemBean>) def.getItem();
            if (children != null && children.size() > 0) {
                for(int j = 0; j < children.size(); ++j) {
                    ConfigTabFromData.ItemsBean.DefBean.ItemBean child = children.get(j);
                    addSceneItem(child.getIcon(), child.getColor(), child.getTips(), tabPos, time);
                }
            }
        }
        faceView.Draw();

        if (pageAdapter != null) {
            pageAdapter.setSelecteds(selectedStates);
        }

    }

    /**
     * Asks for storage write permission with request code 1. When granted, a loaded scene gets the
     * three-button dialog and a new one the two-button dialog; a denial does nothing.
     */
    public void saveBtn(View view) {
        PermissionUtils.requestPermissions(this, 1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (MengActivity2.this.sceneLoaded) {
                            ThreeButtonDialog saveDialog = new ThreeButtonDialog(MengActivity2.this);
                            saveDialog.setCanceledOnTouchOutside(false);
                            saveDialog.setOnClickListener(new PhotoButtonListener2(MengActivity2.this));
                            saveDialog.setOnDismissListener(new ArcSoundDismissListener(MengActivity2.this));
                            saveDialog.show();
                        } else {
                            TwoButtonDialog newSaveDialog = new TwoButtonDialog(MengActivity2.this);
                            newSaveDialog.setCanceledOnTouchOutside(false);
                            newSaveDialog.setOnClickListener(new NewPhotoClickListener(MengActivity2.this));
                            newSaveDialog.setOnDismissListener(new SoundResumeDismissListener(MengActivity2.this));
                            newSaveDialog.show();
                        }

                    }

                    @Override
                    public void onDenied() {
                    }
                });
    }

    /**
     * Positions are refreshed into selectedStates before the list is saved, and the file path
     * doubles as its storage key.
     */
    public void saveImage(final String filepath) {
        try {
            faceView.getMoveInfo(selectedStates);
            PersistentProperties.getInstance(MengActivity2.this.getApplicationContext()).write(filepath, selectedStates);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The branch depends on whether the screen is wider than FaceChangViewAll's target width;
        // the cache is destroyed and disabled after saving, whatever the save result.
        if (AppEnvironment.appContext.getResources().getDisplayMetrics().widthPixels > FaceChangViewAll.getWantW()) {
            // Save what the preview view currently shows via its drawing cache
            View captureView = previewImage;
            Boolean savedOk = Boolean.FALSE;
            captureView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = captureView.getDrawingCache();
            if (drawingCache != null && ImageUtils.saveBitmap(drawingCache, filepath)) {
                savedOk = Boolean.TRUE;
            }
            captureView.destroyDrawingCache();
            captureView.setDrawingCacheEnabled(false);
            Log.e("showSaveedAlert", "saveViewPNG：" + savedOk + "," + filepath);
        } else {
            Boolean savedOk = ImageUtils.saveBitmap(faceView.getBitmap(), filepath);
            Log.e("showSaveedAlert", "saveImagePNG：" + savedOk + "," + filepath);

        }
        // Adds the file to the media store as photo<millis>.jpg and asks the scanner to index it,
        // off the main thread; failures are only printed.
        new Thread(new Runnable(){

            @Override
            public void run()
            {
                Context context = MengActivity2.this;
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), filepath, "photo" + System.currentTimeMillis() + ".jpg", null);
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + filepath)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Saves faceView's bitmap to storageDir joined directly with image.jpg, then shares that file.
     */
    public void shareBtn(View view) {
        String photoPath = this.storageDir + "image.jpg";
        ImageUtils.saveBitmap(this.faceView.getBitmap(), photoPath);
        ImageUtils.shareImage(photoPath, this);
    }

    /**
     * Gives every entry whose layer index is in colorSences the new colors and scene list.
     */
    public final void updateSelectedColors(List<Integer> colorTo, List<List<Integer>> colorTos, List<Integer> colorSences) {
        for (int i = 0; i < selectedStates.size(); ++i) {
            if (colorSences.contains(selectedStates.get(i).getSencePos())) {
                selectedStates.get(i).setColorTo(colorTo);
                selectedStates.get(i).setColorTos(colorTos);
                selectedStates.get(i).setSences(colorSences);
            }
        }

    }

    /**
     * Same as updateSelectedColors, but only for entries placed at the given time. An item and its
     * children added by one applyNode share time t, so a saved recolor with t updates them and
     * leaves another tap's layer with the same index alone.
     */
    public final void updateSelectedColorsAt(List<Integer> colorTo, List<List<Integer>> colorTos, List<Integer> colorSences,long time) {
        for (int i = 0; i < selectedStates.size(); ++i) {
            if (colorSences.contains(selectedStates.get(i).getSencePos()) && time== selectedStates.get(i).time) {
                selectedStates.get(i).setColorTo(colorTo);
                selectedStates.get(i).setColorTos(colorTos);
                selectedStates.get(i).setSences(colorSences);
            }
        }
    }

    /**
     * Colors apply only when faceView holds the target scenes; otherwise a short toast shows and
     * nothing changes. onItemClick passes null colors for its clear cases.
     */
    public void applyColors(List<Integer> color, List<List<Integer>> colorBatch, String colorsfile, List<Integer> colorSences, int posSence, int tabPos) {
        String info = ("posSence:" + posSence + ",TabPos:" + tabPos + ",containsTab:" + faceView.containsSences(colorSences));
        if (faceView.containsSences(colorSences)) {
            needRedraw = true;
            faceView.setColors(color,colorBatch,colorsfile,colorSences,posSence,tabPos);

            updateSelectedColors(color,colorBatch,colorSences);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.canNotCX),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check as applyColors, with the time passed to faceView and to the entry update so only
     * that placement changes; loadScene uses this form.
     */
    public void applyColorsWithTime(List<Integer> color, List<List<Integer>> colorBatch, String colorsfile, List<Integer> colorSences, int posSence, int tabPos ,long time) {
        String info = ("posSence:" + posSence + ",TabPos:" + tabPos + ",containsTab:" + faceView.containsSences(colorSences));
        if (faceView.containsSences(colorSences)) {
            needRedraw = true;
            faceView.setColors(color,colorBatch,colorsfile,colorSences,posSence,tabPos,time);

            updateSelectedColorsAt(color,colorBatch,colorSences,time);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.canNotCX),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing until message 1 has built the adapter. When the adapter reports pos as a color
     * page, the fragment one page back supplies the layer index, so a color page 4 reads page 3's
     * fragment.
     */
    public final void updatePageFragment(int pos) {
        if (pageAdapter == null) {
            return;
        }
        Boolean isPicker = pageAdapter.getIsColor(pos);
        int page = isPicker ? pos - 1 : pos;
        Fragment fragment = pageAdapter.getItem(page);
        if (fragment instanceof ImageViewFragment) {
            ImageViewFragment imageViewFragment = (ImageViewFragment) fragment;
            currentSencePos = imageViewFragment.getSencePos();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * Click listener for the coin dialog's two buttons, created in onItemClick for a locked item.
     */
    public class CoinUnlockListener implements View.OnClickListener {
        private CoinUnlockListener() {
        }

        @Override
        public void onClick(View v) {
            if (soundEnabled) soundPool.play(clickSoundId,1.0F,1.0F,0,0,1.0F);
            switch (v.getId()) {
                // The reward ad path finishes through rewardAd. The coin path needs at least
                // 1 coin: it takes one away, saves the balance, unlocks and applies the node, then
                // shows the preview.
                case R.id.musicButton://广告
                    AdManager.showReward(MengActivity2.this,MengActivity2.this.rewardAd);
                    break;
                case R.id.coinButton://购买
                    // The balance is stored as a float preference. A balance of 3 becomes 2 and is
                    // written back before the unlock; with 0.5 the tap changes nothing.
                    coinCount = PrefUtil.getFloatPref(getApplicationContext(), "Coins", 0.0F);
                    if (coinCount >= 1.0F) {
                        coinCount--;
                        PrefUtil.putFloatPref(getApplicationContext(), "Coins", coinCount);
                        unlockCurrentNode(MengActivity2.this);
                        playUnlockSound(MengActivity2.this);
                        showPurchaseDialog();
                    }
                    break;
            }
        }
    }


}

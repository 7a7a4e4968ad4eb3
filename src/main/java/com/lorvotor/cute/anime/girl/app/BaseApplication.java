/*
 * Application entry point that sets up multidex, ads, crash reporting, the database, the image
 * loader and screen scaling on start. It then uses a background thread to parse two tab configs
 * from assets and preload each tab's data nodes into the shared nodeCache map. That map holds two
 * kinds of key. Color-node lists are keyed by their plain asset path. Image-node lists are keyed
 * by the selected URL plus the app version name. Several methods go through the static instance,
 * so they need onCreate to have run first.
 */
package com.lorvotor.cute.anime.girl.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ads.AdManager;
import app.crash.CrashHandler;
import app.crash.ScreenAdapter;
import app.loader.UriImageLoader;
import app.model.MenuItem;
import app.picker.PickerLauncher;
import app.picker.display.ImageDisplayer;
import app.setup.AppInitializer;
import app.listener.ConfigListener;
import app.util.PersistentProperties;
import app.util.PrefUtil;
import app.util.RegionRepository;

import b.b.a.s.g.d;

import com.bumptech.glide.util.Util;

import com.lorvotor.cute.anime.girl.gson.ConfigColorFromData;
import com.lorvotor.cute.anime.girl.gson.ConfigImageFromData;
import com.lorvotor.cute.anime.girl.gson.ConfigTabFromData;
import com.lorvotor.cute.anime.girl.gson.DataNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class BaseApplication extends MultiDexApplication{
    /**
     * Assigned in onCreate and null before it; isCached, loadImageNodes and the version-name
     * lookups all go through this reference.
     */
    public static BaseApplication instance;

    /**
     * Filled lazily by ensureCacheManager; readCachedNodes is the only method here that reads from
     * it.
     */
    public PersistentProperties cacheManager;
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Loads the secondary dex files before onCreate runs, so startup code can reach classes
        // outside the main dex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because AdManager.init and every later step are given or read this reference.
        instance = this;

        AdManager.init(instance);

        // 每个子进程Webview使用需要autoDataDirSuffix
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable ignored) {

            }
        }

        //初始化的配置：
        AppInitializer.initCrashReport(instance);
        initCrashHandler();
        LitePal.initialize(instance);
        initImageLoader(instance);
        //全局字体放大缩小的处理
        float screenWidth = 1080.0F;
        new ScreenAdapter(instance, screenWidth)
                .apply();

        // Preloads off the main thread. Each tab with negative tips goes to getTabNodes, which
        // keys the cache by its plain nextUrl. Any other tab goes to loadImageNodes, which keys it
        // by URL plus version. For example, tips -1 takes the first path. Return values are
        // discarded; only the cache filling matters.
        new Thread() {
            @Override
            public void run() {
                // Replaces the initial empty lists once parsing ends; code reading these fields
                // earlier sees empty tabs.
                primaryTabs = loadTabs("config1.json");
                secondaryTabs = loadTabs("config2.json");
                for (int i = 0; i < primaryTabs.size(); i++) {
                    if (primaryTabs.get(i).getTips() < 0) {
                        getTabNodes(primaryTabs.get(i));
                    } else {
                        loadImageNodes(primaryTabs.get(i));
                    }
                }
                for (int i = 0; i < secondaryTabs.size(); i++) {
                    if (secondaryTabs.get(i).getTips() < 0) {
                        getTabNodes(secondaryTabs.get(i));
                    } else {
                        loadImageNodes(secondaryTabs.get(i));
                    }
                }
            }
        }.start();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on so that AppInitializer can drop its memory cache.
        AppInitializer.clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppInitializer.trimMemory(level);
    }

    /**
     * Tabs parsed from config1.json and config2.json, in file order.
     */
    public ArrayList<MenuItem> primaryTabs = new ArrayList<>();
    public ArrayList<MenuItem> secondaryTabs = new ArrayList<>();

    /**
     * Lists are stored and returned by reference, so a caller that mutates a returned cached list
     * changes the cache.
     */
    public HashMap<String, ArrayList<DataNode>> nodeCache =
            new HashMap<>();

    /**
     * Returns null when the package lookup fails. String concatenation then turns the cache key
     * into the URL followed by "null".
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Checks the node cache, keyed by the selected URL plus the version name, so an app update
     * misses the old entries.
     */
    public Boolean isCached(MenuItem menuItem) {
        // Consults only the in-memory map, so an entry held by cacheManager alone still reports
        // false; the ensureCacheManager call does not affect the answer.
        String nextUrl = selectUrl(menuItem);


        ensureCacheManager();
        if (nodeCache.containsKey(nextUrl + getVersionName(instance))) {
            return true;
        }
        return false;
    }

    public ArrayList<DataNode> getTabNodes(MenuItem menuItem) {
        // Uses nextUrl directly and ignores the toggle_style preference, unlike selectUrl.
        String nextUrl = menuItem.getNextUrl();

        return loadNodes(nextUrl);
    }

    /**
     * On a miss, each color item becomes a type-2 node with its own icon, log and colors. The
     * container's scenes, URLs, edit flag and tips are copied onto every node.
     */
    public ArrayList<DataNode> loadNodes(String nextUrl) {
        ArrayList<DataNode> nodes = new ArrayList<DataNode>();

        if (nodeCache.containsKey(nextUrl)) {
            // A hit copies into a fresh list, so adding to or removing from the result leaves the
            // cached list intact.
            nodes.addAll(nodeCache.get(nextUrl));
        }else {

            try {
                String fileContent = RegionRepository.readAssetText(instance,nextUrl);
                ConfigColorFromData  tabFromData = ConfigColorFromData.objectFromData(fileContent);
                ConfigColorFromData.ItemsBean items = tabFromData.getItems();
                List<ConfigColorFromData.ItemsBean.ItemBean> leves = items.getItem();
                int size = leves.size();
                for (int j = 0; j < size; j++) {
                    ConfigColorFromData.ItemsBean.ItemBean bean = leves.get(j);
                    DataNode node = new DataNode();
                    node.setIcon(bean.getIcon());
                    node.setLog(bean.getLog());


                    // Builds an [r, g, b] triple, for example [255, 0, 0], from the item's single
                    // color object.
                    ArrayList<Integer> color = new ArrayList<>();
                    color.add(bean.getColor().getR());
                    color.add(bean.getColor().getG());
                    color.add(bean.getColor().getB());
                    node.setColorNode(color);

                    node.setColorNodes(bean.getColors());
                    node.setSenceNode(items.getSences());


                    node.setPreUrl(items.getPreurl());
                    node.setNextUrl(items.getNexturl());
                    // parseBoolean gives false for anything other than "true" in any case.
                    // parseInt throws on non-numeric tips; the catch below then ends the loop and
                    // keeps the nodes built so far.
                    node.setEdit(Boolean.parseBoolean(items.getEdit()));
                    node.setTips(Integer.parseInt(items.getTips()));
                    node.setType(2);
                    nodes.add(node);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, so a partial or empty list is cached and later
            // calls for this path never retry.
            nodeCache.put(nextUrl, nodes);

        }
        return nodes;
    }


    /**
     * Get the nodes from the cache, or load them from the file and cache them.
     *
     * @param menuItem parent menu item
     * @return all sub data;
     */
    public ArrayList<DataNode> loadImageNodes(MenuItem menuItem) {

        // The URL depends on the toggle_style preference, so switching that preference makes the
        // method read or fill a different cache entry.
        String nextUrl = selectUrl(menuItem);
        ArrayList<DataNode> nodes = new ArrayList<DataNode>();
        if (instance.isCached(menuItem)) {
            nodes.addAll(instance.readCachedNodes(menuItem));
        } else {
            try {
                // Built apart from the returned list, so the cache keeps its own list object and
                // the caller gets a copy.
                ArrayList<DataNode> loaded = new ArrayList<>();

                String fileContent = RegionRepository.readAssetText(instance,nextUrl);
                ConfigImageFromData dataFromData = ConfigImageFromData.objectFromData(fileContent);
                List<ConfigImageFromData.ItemsBean> items = dataFromData.getItems();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ConfigImageFromData.ItemsBean itemBean = items.get(i);
                    // Outer and inner nodes start from createNode, inheriting the menu's URL,
                    // edit, tips and delete flags. The fields set afterwards override them.
                    DataNode node = createNode(menuItem);
                    ArrayList<Integer> color = new ArrayList<>();
                    color.addAll(itemBean.getColor());
                    node.setLog(itemBean.getLog());
                    node.setIcon(itemBean.getIcon());
                    node.setTips(itemBean.getTips());
                    // Tolerates a Boolean, a String or null: null becomes "null" and so false.
                    node.setLock("true".equals("" + itemBean.getIslock()));
                    node.setType(1);
                    node.setColorNode(color);
                    // One document-level delete flag is applied to every outer and inner node.
                    node.setDelete(dataFromData.isDelete());

                    List<ConfigImageFromData.ItemsBean.ItemBean> leves = itemBean.getItem();
                    // Only items with a non-empty inner list get children; the others keep no data
                    // nodes.
                    if (leves != null && leves.size() > 0) {
                        ArrayList<DataNode> inners = new ArrayList<DataNode>();
                        for (int j = 0; j < leves.size(); j++) {
                            ConfigImageFromData.ItemsBean.ItemBean bean = leves.get(j);
                            ArrayList<Integer> innerColor = new ArrayList<>();
                            innerColor.addAll(bean.getColor());
                            DataNode inner = createNode(menuItem);
                            inner.setIcon(bean.getIcon());
                            inner.setTips(bean.getTips());
                            inner.setColorNode(innerColor);
                            inner.setEdit(bean.isEdit());
                            inner.setType(1);
                            inner.setDelete(dataFromData.isDelete());
                            inners.add(inner);
                        }
                        node.setDataNode(inners);
                    }
                    loaded.add(node);
                }
                nodes.addAll(loaded);

                // Reached only when the whole file parses. On an exception nothing is cached, so
                // the next call tries again, unlike loadNodes. Storage is in memory only.
                instance.cacheNodes(menuItem, loaded);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nodes;
    }

    /**
     * Type is 2 when tips is negative and 1 otherwise; for example, tips 0 gives 1. loadImageNodes
     * then sets type 1 explicitly.
     */
    public final DataNode createNode(MenuItem menuItem) {
        DataNode node = new DataNode();
        node.setNextUrl(menuItem.getNextUrl());
        node.setEdit(menuItem.getEdit());
        node.setTips(menuItem.getTips());
        node.setDeleteAdd(menuItem.getDelete());
        node.setType(menuItem.getTips() < 0 ? 2 : 1);
        return node;
    }

    /**
     * Returns nextBUrl only when toggle_style is true and nextBUrl is non-empty; in every other
     * case it returns nextUrl.
     */
    public final String selectUrl(MenuItem menuItem) {
        Boolean toggleStyle = isToggleStyle();
        String nextUrl = menuItem.getNextUrl();
        if (toggleStyle && !TextUtils.isEmpty(menuItem.getNextBUrl())) {
            nextUrl = menuItem.getNextBUrl();
        }
        return nextUrl;
    }

    public Boolean isToggleStyle() {
        return PrefUtil.getBooleanPref(getApplicationContext(), "toggle_style", false);
    }

    /**
     * Looks in memory first, then in cacheManager under the same URL-plus-version key, copying a
     * loaded value into memory. Any failure yields a new empty list.
     */
    public ArrayList<DataNode> readCachedNodes(MenuItem menuItem) {
        String nextUrl = selectUrl(menuItem);

        if (nodeCache.containsKey(nextUrl + getVersionName(instance))) {
            return nodeCache.get(nextUrl + getVersionName(instance));
        }
        ensureCacheManager();
        try {
            ArrayList<DataNode> nodes = (ArrayList<DataNode>) cacheManager.read(nextUrl + getVersionName(instance));
            nodeCache.put(nextUrl + getVersionName(instance), nodes);
            return nodes;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }


    /**
     * Tab files live under the asset folder "xml/". A parse error partway through returns the tabs
     * built before it.
     */
    public final ArrayList<MenuItem> loadTabs(String tabFile) {

        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        try {
            String fileContent = RegionRepository.readAssetText(this,"xml/" + tabFile);
            ConfigTabFromData  tabFromData = ConfigTabFromData.objectFromData(fileContent);
            ConfigTabFromData.ItemsBean items = tabFromData.getItems();
            List<ConfigTabFromData.ItemsBean.ItemBeanX> list = items.getItem();

            int size = list.size();
            for (int i = 0; i < size; i++) {
                ConfigTabFromData.ItemsBean.ItemBeanX itemBeanX = list.get(i);
                MenuItem menuItem = new MenuItem();
                // Title and icon both take the item's icon field.
                menuItem.setTitle(itemBeanX.getIcon());
                menuItem.setIcon(itemBeanX.getIcon());
                menuItem.setLog(itemBeanX.getLog());
                menuItem.setNextUrl(itemBeanX.getNexturl());
                menuItem.setNextBUrl(itemBeanX.getNextBurl());
                menuItem.setEdit(Boolean.parseBoolean(itemBeanX.getEdit()));
                menuItem.setDelete(Boolean.parseBoolean(itemBeanX.getDelete()));
                menuItem.setTips(Integer.parseInt(itemBeanX.getTips()));

                // Layer is the item's position: the first tab is 0 and the second is 1.
                menuItem.setLayer(i);
                menuItems.add(menuItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuItems;
    }

    public ConfigListener imageLoader;
    /**
     * Pool size handed to AppInitializer.initialize together with the loader.
     */
    public int poolSize = 16;

    public final void initImageLoader(Context context) {
        // Kept in a field as well as passed to AppInitializer, so other code can reach the same
        // loader instance.
        UriImageLoader imageLoader = new UriImageLoader();
        this.imageLoader = imageLoader;

        AppInitializer.initialize(context,  // image Loader
                poolSize,
                imageLoader
        );
        // The picker displays images through this callback. It must run on the main thread with a
        // non-null view, or it throws.
        PickerLauncher.getInstance().setImageLoader(new ImageDisplayer() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                    b.b.a.b_2 loader = b.b.a.e.f(context).b(String.class);
                   loader.h_3 =  path;
                   loader.j= true;

                // must run on the main thread
                Util.assertMainThread();
                if  (imageView == null) {
                    throw new IllegalArgumentException("You must pass in a non null View");
                } else {
                    //just to support centercrop when its set in xml
                    if (!loader.u && imageView.getScaleType() != null) {
                        switch (imageView.getScaleType()) {
                            case CENTER_CROP:
                                loader.g();
                                break;
                            case FIT_CENTER:
                            case FIT_START:
                            case FIT_END:
                                loader.h();
                                break;
                            default:
                                break;
                        }
                    }

                    // pick the view target that matches the transcode class
                    Class transcodeClass = loader.d;
                    b.b.a.s.g.e target;
                    if (b.b.a.o.k.e.b_2.class.isAssignableFrom(transcodeClass)) {
                        target = new d(imageView);
                    } else if (Bitmap.class.equals(transcodeClass)) {
                        target = new b.b.a.s.g.b_2(imageView);
                    } else {
                        // Any class not matched above must be assignable to Drawable; otherwise an
                        // IllegalArgumentException names the class.
                        if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
                        }

                        target = new b.b.a.s.g.c_2(imageView);
                    }

                    // Runs last, after the path, flag and scale choice have been set on the
                    // loader.
                    loader.b(target);

                }

            }

        });


    }



    public final void initCrashHandler() {
        // Registers the crash handler with this application as its context.
        CrashHandler.getInstance().init(this);
    }


    /**
     * Fetches the PersistentProperties singleton on first use and reuses it after that.
     */
    public final void ensureCacheManager() {
        if (cacheManager == null) {
            cacheManager = PersistentProperties.getInstance();

        }

    }
    /**
     * Writes only the in-memory map under URL plus version name and always returns true.
     * cacheManager is obtained here but never written.
     */
    public Boolean cacheNodes(MenuItem menuItem, ArrayList<DataNode> nodes) {
        ensureCacheManager();
        String nextUrl = selectUrl(menuItem);
        nodeCache.put(nextUrl + getVersionName(instance), nodes);
        return true;
    }

}

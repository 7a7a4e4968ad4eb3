/*
 * Builds every tab's fragment up front in the constructor, in tab order. Each fragment gets this
 * adapter, its MenuItem and its index, then calls load, which asks nodes() for the tab's list. The
 * adapter also holds state shared by all grids: the item click listener, the unlocked names, and
 * the style flag isToggle, taken from the application. The activities call setSelecteds,
 * toggleFragments, flushPs, addBgData and the unlock methods to update every grid at once.
 */
package com.lorvotor.cute.anime.girl.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.MenuItem;
import app.model.SceneData;
import app.util.ImageUtils;

import com.lorvotor.cute.anime.girl.app.BaseApplication;
import com.lorvotor.cute.anime.girl.gson.DataNode;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity1;
import com.lorvotor.cute.anime.girl.ui.activity.MengActivity2;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewBgFragment;
import com.lorvotor.cute.anime.girl.ui.fragment.ImageViewFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * One fragment per tab of an editor (tips 0: the background tab).
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    public Context context;
    public RecycleAdapter.OnItemClickListener listener;
    public ArrayList<MenuItem> tabs;
    public ArrayList<ImageViewFragment> fragments = new ArrayList<>();
    public ArrayList<String> listUnLock = new ArrayList<>();
    /**
     * Read once at construction. toggleFragments flips this copy.
     */
    public boolean isToggle = BaseApplication.instance.isToggleStyle();

    public ViewPageAdapter(FragmentManager fm, Context context, RecycleAdapter.OnItemClickListener listener, ArrayList<MenuItem> tabs) {
        super(fm);
        this.context = context;
        this.listener = listener;
        this.tabs = tabs;
        // Tabs the system restored belong to an earlier adapter; these are built anew.
        for (Fragment old : fm.getFragments()) {
            // commitNow finishes the removal before the new fragments are made. The
            // AllowingStateLoss form also runs after the activity's state has been saved.
            if (old instanceof ImageViewFragment) fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        for (int i = 0; i < tabs.size(); i++) {
            // Only tabs with tips 0 get the subclass that offers to delete backgrounds on a long
            // press.
            ImageViewFragment fragment = tabs.get(i).getTips() == 0 ? new ImageViewBgFragment() : new ImageViewFragment();
            fragment.pageAdapter = this;
            fragment.item = tabs.get(i);
            fragment.tabPos = i;
            // load runs before the fragment has a view, so nodes() can use only the context and
            // the tab.
            fragment.load();
            fragments.add(fragment);
        }
    }

    /**
     * A tab's nodes: a colour list (negative tips), the saved characters (icon "icon/s_ps": a
     * first isPs tile, then the pictures in myFace/), or the editor's own item list.
     */
    public ArrayList<DataNode> nodes(MenuItem item) {
        // Colour tabs come from the application in both editors.
        if (item.getTips() < 0) return BaseApplication.instance.getTabNodes(item);
        if (!"icon/s_ps".equals(item.getIcon())) {
            // The context must be one of the two editors. Any other context would throw
            // ClassCastException in the cast.
            return context instanceof MengActivity1 ? ((MengActivity1) context).buildTabNodes(item) : ((MengActivity2) context).buildNodes(item);
        }
        ArrayList<DataNode> list = new ArrayList<>();
        DataNode ps = BaseApplication.instance.createNode(item);
        ps.setLog("icon/f_add_dir.png");
        ps.isPs = true;
        list.add(ps);
        // listFiles returns null when the folder is missing or unreadable, and then the list holds
        // only the isPs tile. The order of the files is not defined.
        File[] files = new File(ImageUtils.getSaveDir(context) + "/myFace").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            DataNode node = BaseApplication.instance.createNode(item);
            // Log and icon are the same path, so the tile shows the picture itself.
            node.setLog(files[i].getPath());
            node.setIcon(files[i].getPath());
            list.add(node);
        }
        return list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public boolean getIsColor(int position) {
        return tabs.get(position).getTips() < 0;
    }

    public boolean getIsToggle() {
        return isToggle;
    }

    /**
     * Marks in each grid the item the design wears.
     */
    public void setSelecteds(ArrayList<SceneData> selected) {
        for (ImageViewFragment fragment : fragments) {
            fragment.adapter.select = -1;
            for (int i = 0; i < fragment.dataList.size(); i++) {
                for (SceneData data : selected) {
                    // If several nodes match, the last index wins. No match leaves select at -1
                    // and no tile highlighted.
                    if (data.Filename != null && data.Filename.equals(fragment.dataList.get(i).getIcon())) {
                        fragment.adapter.select = i;
                    }
                }
            }
            // Each grid redraws, even when its selection did not change.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * After the style pref flipped: the tabs with an alternate list reload it, and each grid marks
     * again what the design wears.
     */
    public void toggleFragments(Context activity) {
        isToggle = !isToggle;
        for (ImageViewFragment fragment : fragments) {
            // Only tabs with a non-empty alternate URL reload. TextUtils.isEmpty is true for both
            // null and "".
            if (!TextUtils.isEmpty(fragment.item.getNextBUrl())) fragment.load();
        }
        // The context must be MengActivity1, because selectedItems is read through this cast.
        setSelecteds(((MengActivity1) activity).selectedItems);
    }

    public void flushPs() {
        for (ImageViewFragment fragment : fragments) {
            // Rebuilds the saved-characters tabs so that pictures written to myFace since the last
            // load appear.
            if ("icon/s_ps".equals(fragment.item.getIcon())) fragment.load();
        }
    }

    /**
     * Adds a picked background to the background tab.
     */
    public void addBgData(String path) {
        for (ImageViewFragment fragment : fragments) {
            // Each tab with tips 0 gets its own new node at the end of its list.
            if (fragment.item.getTips() == 0) {
                DataNode node = BaseApplication.instance.createNode(fragment.item);
                node.setLog(path);
                node.setIcon(path);
                // The "addBg" mark is what ImageViewBgFragment checks before it offers to delete
                // the background.
                node.setNextUrl("addBg");
                fragment.dataList.add(node);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    public void setListUnLock(ArrayList<String> list) {
        // The caller's list is kept by reference, so addUnLock later adds to that same list.
        listUnLock = list;
    }

    public void addUnLock(String name) {
        // Stored with ".jpeg" so that RecycleAdapter's lookup matches. For example, "x.png" is
        // stored as "x.jpeg".
        listUnLock.add(name.replace(".png", ".jpeg"));
    }
}

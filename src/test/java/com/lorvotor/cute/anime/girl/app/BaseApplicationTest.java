/*
 * Checks what BaseApplication loads at start: both editors' tabs from config1.json and
 * config2.json, each tab's node list, and the cache holding them. started waits for the background
 * load to finish. The tests then inspect the tabs, the parsed colour and image nodes, and how
 * toggle_style switches a tab between lists with separate cache entries.
 */
package com.lorvotor.cute.anime.girl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.model.MenuItem;
import app.util.PrefUtil;

import com.lorvotor.cute.anime.girl.gson.DataNode;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    BaseApplication app;

    /** onCreate loads on its own thread: wait for its last list (editor 2's last tab). */
    @Before
    public void started() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The cache key is the list path with the app's version name appended.
        String last = "list/c2_item.json" + BaseApplication.getVersionName(app);
        // Waits at most 400 × 25 ms, about 10 s, before the assert fails the run.
        for (int i = 0; i < 400 && !app.nodeCache.containsKey(last); i++) Thread.sleep(25);
        assertTrue(app.nodeCache.containsKey(last));
    }

    /** both editors' tabs and every tab's list are loaded and cached at start. */
    @Test
    public void startLoadsTabsAndTheirLists() {
        assertEquals(7, app.primaryTabs.size());
        assertEquals(5, app.secondaryTabs.size());
        MenuItem hair = app.primaryTabs.get(3);
        assertEquals("tab/c1_hair.png", hair.getLog());
        assertTrue(app.isCached(hair));
        // Two nodes in the hair list; the separate hair colour list holds five.
        assertEquals(2, app.readCachedNodes(hair).size());
        assertEquals(5, app.nodeCache.get("list/c1_hair_color.json").size());
    }

    /** Tabs with negative tips list colours (RGB, target scenes); others list image items (layer, scene, sub-layers, lock). */
    @Test
    public void configFilesParseIntoColourAndImageNodes() {
        ArrayList<MenuItem> tabs = app.loadTabs("config1.json");
        assertEquals("icon/s_overcoat", tabs.get(2).getIcon());
        // Tab 4's tips is -1, so its nodes are colours: entry 2 has RGB 200, 40, 40 and targets
        // scene 3.
        assertEquals(-1, tabs.get(4).getTips());
        DataNode red = app.getTabNodes(tabs.get(4)).get(2);
        assertEquals(Arrays.asList(3), red.getSenceNode());
        assertEquals(Arrays.asList(200, 40, 40), red.getColorNode());
        assertEquals(-1, red.getTips());
        // Tab 5's first node has tips 4 and getDeleteAdd true, and holds a sub-layer with its own
        // icon and tips 5.
        DataNode eye = app.loadImageNodes(tabs.get(5)).get(0);
        assertEquals(4, eye.getTips());
        assertTrue(eye.getDeleteAdd());
        assertEquals("layer/c1_pupil_1.png", eye.getDataNode().get(0).getIcon());
        assertEquals(5, eye.getDataNode().get(0).getTips());
        ArrayList<DataNode> hair = app.loadImageNodes(tabs.get(3));
        // In the hair list the first item is unlocked and the second locked.
        assertFalse(hair.get(0).isLock());
        assertTrue(hair.get(1).isLock());
        assertFalse(app.loadImageNodes(tabs.get(1)).get(0).getDeleteAdd());
        ArrayList<MenuItem> tabs2 = app.loadTabs("config2.json");
        assertEquals("icon/s_ps", tabs2.get(1).getIcon());
        assertTrue(app.loadImageNodes(tabs2.get(4)).get(2).isLock());
    }

    /** toggle_style picks the B list where a tab has one; each style is cached under its own URL. */
    @Test
    public void toggleStyleChoosesTheAlternateList() {
        MenuItem hair = app.primaryTabs.get(3), body = app.primaryTabs.get(1);
        ArrayList<DataNode> styleA = app.readCachedNodes(hair);
        // selectUrl reflects the preference as soon as it is written, with no restart.
        PrefUtil.putBooleanPref(app, "toggle_style", true);
        assertEquals("list/c1_hair_b.json", app.selectUrl(hair));
        // The body tab has no B list, so it keeps its usual URL.
        assertEquals("list/c1_body.json", app.selectUrl(body));
        // The B list was not loaded at start, so it is cached only once loadImageNodes reads it.
        assertFalse(app.isCached(hair));
        assertEquals("log/c1_hair_b1.png", app.loadImageNodes(hair).get(0).getLog());
        assertTrue(app.isCached(hair));
        PrefUtil.putBooleanPref(app, "toggle_style", false);
        // assertSame shows the A list stayed in the cache under its own URL while the B list was
        // loaded beside it.
        assertSame(styleA, app.readCachedNodes(hair));
    }
}

package com.lorvotor.cute.anime.girl.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnLockStoreTest {

    static void unlock1(String name, long time) {
        UnLock1DataSupport row = new UnLock1DataSupport();
        row.setName(name);
        row.setUnLockTime(time);
        row.save();
    }

    /** J13/J20: unlocks are stored per editor and read back newest first, as the editors query them. */
    @Test
    public void unlocksReadBackNewestFirstPerEditor() {
        assertTrue(LitePal.order("unLockTime desc").find(UnLock1DataSupport.class).isEmpty());
        unlock1("log/a.png", 1000);
        unlock1("log/it's.png", 3000);
        unlock1("log/b.png", 2000);
        UnLock2DataSupport other = new UnLock2DataSupport();
        other.setName("log/x.png");
        other.setUnLockTime(5000);
        other.save();

        List<UnLock1DataSupport> rows = LitePal.order("unLockTime desc").find(UnLock1DataSupport.class);
        assertEquals(3, rows.size());
        assertEquals("log/it's.png", rows.get(0).getName());
        assertEquals("log/b.png", rows.get(1).getName());
        assertEquals("log/a.png", rows.get(2).getName());
        List<UnLock2DataSupport> rows2 = LitePal.order("unLockTime desc").find(UnLock2DataSupport.class);
        assertEquals(1, rows2.size());
        assertEquals("log/x.png", rows2.get(0).getName());
    }
}

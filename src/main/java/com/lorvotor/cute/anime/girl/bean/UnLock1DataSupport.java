package com.lorvotor.cute.anime.girl.bean;

import org.litepal.crud.LitePalSupport;

/** An item of editor 1 unlocked by a coin or a reward ad: its log name and when. */
public class UnLock1DataSupport extends LitePalSupport {
    private String name;
    /**
     * LitePal maps the private fields to table columns, so renaming one changes the column.
     */
    private long unLockTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The time is stored as given; nothing here fills it in.
     */
    public void setUnLockTime(long unLockTime) {
        this.unLockTime = unLockTime;
    }
}

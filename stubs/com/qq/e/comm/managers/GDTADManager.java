// Stand-in for the GDT (Tencent Youlianghui) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app id is ignored; nothing is initialized.
     */
    public void initWith(Context context, String appId) {
    }
}

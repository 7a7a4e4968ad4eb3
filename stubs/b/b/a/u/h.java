// Stand-in for Glide 3's Util (minified name b.b.a.u.h).
package b.b.a.u;

import com.bumptech.glide.util.Util;

public class h {
    /** assertMainThread */
    public static void a() {
        Util.assertMainThread();
    }
}

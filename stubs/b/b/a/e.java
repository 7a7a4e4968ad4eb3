// Stand-in for Glide 3's Glide class (minified name b.b.a.e): wraps the real com.bumptech.glide.Glide.
package b.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

public class e {
    public final Glide g;

    public e(Glide g) {
        this.g = g;
    }

    static j app;

    /** Glide.with(Context): the application's request manager, built as Glide's retriever builds it (the
     *  retriever itself needs the old support library, which is not here). */
    public static j f(Context c) {
        Context a = c.getApplicationContext();
        if (app == null || app.a != a) app = new j(new RequestManager(a, new Lifecycle() {
            public void addListener(LifecycleListener l) {
                l.onStart();
            }
        }, new RequestManagerTreeNode() {
            public Set<RequestManager> getDescendants() {
                return Collections.emptySet();
            }
        }));
        return app;
    }
}

// Stand-in for Glide 3's Glide class (minified name b.b.a.e): wraps the real com.bumptech.glide.Glide.
package b.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import b.b.a.o.j.c_2;
import b.b.a.o.j.k;

public class e {
    public final Glide g;

    public e(Glide g) {
        this.g = g;
    }

    /** Glide.get */
    public static e d(Context c) {
        return new e(Glide.get(c));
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

    /** Glide.register; the minified GlideUrl class stands for the real one. */
    public void e(Class m, Class r, ModelLoaderFactory f) {
        g.register(m == c_2.class ? GlideUrl.class : m, r, f);
    }

    /** Glide.buildModelLoader */
    public static k b(Class m, Class r, Context c) {
        final ModelLoader l = Glide.buildModelLoader(m, r, c);
        return new k() {
            public DataFetcher getResourceFetcher(Object model, int w, int h) {
                return l.getResourceFetcher(model, w, h);
            }
        };
    }
}

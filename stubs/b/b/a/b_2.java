// Stand-in for Glide 3's GenericRequestBuilder / DrawableTypeRequest (minified name b.b.a.b_2): wraps a
// real com.bumptech.glide.DrawableRequestBuilder; the public fields are handed on to it when b(target) starts the load.
package b.b.a;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

import java.lang.reflect.Constructor;

public class b_2<T> {
    /** model, model set, transformation set, disk cache strategy */
    public Object h_3;
    public boolean j, u;
    public DiskCacheStrategy s;
    /** transcode class: a drawable request yields GlideDrawables */
    public final Class d = b.b.a.o.k.e.b_2.class;
    final DrawableRequestBuilder r;

    b_2(DrawableRequestBuilder r, Object model) {
        this.r = r;
        h_3 = model;
        j = model != null;
    }

    /** DrawableTypeRequest(modelClass, streamLoader, fileDescriptorLoader, context, glide, requestTracker, lifecycle, optionsApplier) */
    public b_2(Class<T> m, ModelLoader sl, ModelLoader fl, Context c, e g, Object t, Object l, j.a_2 o) {
        this(make(m, sl, fl, c, g.g, t, l, o.o), null);
    }

    static DrawableRequestBuilder make(Object... a) {
        try {
            Constructor<?> c = DrawableTypeRequest.class.getDeclaredConstructors()[0];
            c.setAccessible(true);
            return (DrawableRequestBuilder) c.newInstance(a);
        } catch (Exception x) {
            throw new RuntimeException(x);
        }
    }

    /** applyCenterCrop */
    public void g() {
        r.centerCrop();
        u = true;
    }

    /** applyFitCenter */
    public void h() {
        r.fitCenter();
        u = true;
    }

    /** into(target) */
    public void b(b.b.a.s.g.e t) {
        if (j) r.load(h_3);
        if (s != null) r.diskCacheStrategy(s);
        r.into(t);
    }
}

// Stand-in for Glide 3's RequestManager (minified name b.b.a.j): wraps the real
// com.bumptech.glide.RequestManager; its fields are the real manager's parts.
package b.b.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.lang.reflect.Field;

public class j {
    final RequestManager r;
    /** context, glide, requestTracker, lifecycle, optionsApplier */
    public final Context a;
    public final e d;
    public final Object c, b_4;
    public final a_2 e_3;

    j(RequestManager r) {
        this.r = r;
        a = (Context) get("context");
        d = new e((Glide) get("glide"));
        c = get("requestTracker");
        b_4 = get("lifecycle");
        e_3 = new a_2(get("optionsApplier"));
    }

    Object get(String name) {
        try {
            Field f = RequestManager.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(r);
        } catch (Exception x) {
            throw new RuntimeException(x);
        }
    }

    /** load(String) */
    public b_2 a(String s) {
        return new b_2(r.load(s), s);
    }

    /** from(Class): a request whose model is still to be set */
    public b_2 b(Class c) {
        return new b_2(r.from(c), null);
    }

    /** Stand-in for RequestManager.OptionsApplier: holds the real one. */
    public static class a_2 {
        final Object o;

        a_2(Object o) {
            this.o = o;
        }
    }
}

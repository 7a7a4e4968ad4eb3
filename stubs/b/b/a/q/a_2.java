// Stand-in for Glide 3's GlideModule (minified name b.b.a.q.a_2): a real com.bumptech.glide.module.GlideModule
// (Glide finds modules through the manifest) handing its two calls on under the minified names.
package b.b.a.q;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import b.b.a.e;
import b.b.a.f;

public interface a_2 extends GlideModule {
    /** applyOptions */
    void a(Context context, f builder);

    /** registerComponents */
    void b(Context context, e glide);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        f options = new f();
        a(context, options);
        if (options.h != null) builder.setDiskCache(options.h);
    }

    @Override
    default void registerComponents(Context context, Glide glide) {
        b(context, new e(glide));
    }
}

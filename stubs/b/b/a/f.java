// Stand-in for Glide 3's GlideBuilder (minified name b.b.a.f): holds what a module sets (h: the disk cache)
// for the real com.bumptech.glide.GlideBuilder (see b.b.a.q.a_2).
package b.b.a;

import com.bumptech.glide.load.engine.cache.DiskCache;

public class f {
    public DiskCache.Factory h;
}

// Stand-in for Glide 3's DiskLruCacheFactory (minified name b.b.a.o.i.n.d): the real one.
package b.b.a.o.i.n;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public class d extends DiskLruCacheFactory {
    public d(String folder, int size) {
        super(folder, size);
    }
}

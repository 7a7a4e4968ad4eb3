// Stand-in for Glide 3's ModelLoader (minified name b.b.a.o.j.k): a real com.bumptech.glide ModelLoader.
package b.b.a.o.j;

import com.bumptech.glide.load.model.ModelLoader;

public interface k extends ModelLoader {
}

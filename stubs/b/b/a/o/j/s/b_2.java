// Stand-in for Glide 3's StreamUriLoader (minified name b.b.a.o.j.s.b_2): the real one.
package b.b.a.o.j.s;

import android.content.Context;

import com.bumptech.glide.load.model.stream.StreamUriLoader;

import b.b.a.o.j.k;

public class b_2 extends StreamUriLoader {
    public b_2(Context context, k urlLoader) {
        super(context, urlLoader);
    }
}

// Stand-in for Glide 3's GifDrawable (minified name b.b.a.o.k.g.b_2): wraps the real one.
package b.b.a.o.k.g;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class b_2 extends b.b.a.o.k.e.b_2 {
    public b_2(Drawable gif) {
        super(gif);
    }

    public void start() {
        ((Animatable) getDrawable()).start();
    }
}

// Stand-in for Glide 3's DrawableImageViewTarget (minified name b.b.a.s.g.c_2).
package b.b.a.s.g;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class c_2 extends e {
    public c_2(ImageView view) {
        super(view);
    }

    @Override
    public void h(Object resource) {
        b_4.setImageDrawable((Drawable) resource);
    }
}

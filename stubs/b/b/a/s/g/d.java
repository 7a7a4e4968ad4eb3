// Stand-in for Glide 3's GlideDrawableImageViewTarget (minified name b.b.a.s.g.d).
package b.b.a.s.g;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class d extends e {
    public d(ImageView view) {
        super(view);
    }

    @Override
    public void h(Object resource) {
        // Glide's target also starts an animated drawable; this one only sets it.
        b_4.setImageDrawable((Drawable) resource);
    }
}

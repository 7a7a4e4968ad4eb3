// Stand-in for Glide 3's BitmapImageViewTarget (minified name b.b.a.s.g.b_2).
package b.b.a.s.g;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b_2 extends e {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    public void h(Object resource) {
        b_4.setImageBitmap((Bitmap) resource);
    }
}

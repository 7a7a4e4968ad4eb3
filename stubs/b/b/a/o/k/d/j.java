// Stand-in for Glide 3's GlideBitmapDrawable (minified name b.b.a.o.k.d.j): wraps the real one; f.b is its bitmap.
package b.b.a.o.k.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class j extends b.b.a.o.k.e.b_2 {
    public final a_2 f;

    public j(GlideBitmapDrawable d) {
        super(d);
        f = new a_2(d.getBitmap());
    }

    /** Stand-in for GlideBitmapDrawable's BitmapState. */
    public static class a_2 {
        public final Bitmap b;

        a_2(Bitmap b) {
            this.b = b;
        }
    }
}

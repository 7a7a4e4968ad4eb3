// Stand-in for Glide 3's GlideDrawable (minified name b.b.a.o.k.e.b_2): a Drawable wrapping the real one
// that Glide delivered.
package b.b.a.o.k.e;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class b_2 extends DrawableWrapper {
    public b_2(Drawable d) {
        super(d);
    }

    /** The stand-in for a real result: a gif (b.b.a.o.k.g.b_2) or a bitmap drawable (b.b.a.o.k.d.j). */
    public static b_2 a(GlideDrawable d) {
        return d instanceof GifDrawable ? new b.b.a.o.k.g.b_2(d) : new b.b.a.o.k.d.j((GlideBitmapDrawable) d);
    }
}

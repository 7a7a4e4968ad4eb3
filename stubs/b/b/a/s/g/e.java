// Stand-in for Glide 3's ImageViewTarget (minified name b.b.a.s.g.e): a real Glide ViewTarget whose events
// are handed on under the minified names (c started, d failed, e cleared, f ready, h set the resource).
package b.b.a.s.g;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class e extends ViewTarget<ImageView, GlideDrawable> {
    public final ImageView b_4;

    public e(ImageView view) {
        super(view);
        b_4 = view;
    }

    public void c(Drawable placeholder) {
        b_4.setImageDrawable(placeholder);
    }

    public void d(Exception x, Drawable error) {
        b_4.setImageDrawable(error);
    }

    public void e(Drawable placeholder) {
        b_4.setImageDrawable(placeholder);
    }

    public void f(Object resource, GlideAnimation animation) {
        h(resource);
    }

    public abstract void h(Object resource);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        c(placeholder);
    }

    @Override
    public void onLoadFailed(Exception x, Drawable error) {
        d(x, error);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        e(placeholder);
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // Drops the animation; Glide's ImageViewTarget runs it before setting the resource.
        f(b.b.a.o.k.e.b_2.a(resource), null);
    }
}

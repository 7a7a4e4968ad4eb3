/*
 * Reacts to the stages of an image load and puts each result into an ImageView. The callbacks c
 * and e put a given drawable on the inherited b_4, and e first sets b_4's scale type from
 * config.scaleType. The callback d does nothing. h casts the resource, sets b_4 to a fixed scale
 * type, and then puts the image into view. The constructor keeps config and view, hands
 * placeholderView to the superclass, and never stores loader.
 */
package app.loader;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import app.setup.BitmapLoader;
import app.setup.config.ImageConfig;

import com.bumptech.glide.request.animation.GlideAnimation;

import b.b.a.o.k.d.j;
import b.b.a.s.g.e;

public class ImageViewTarget extends e {
       public final ImageConfig config;
       public final ImageView view;
       public ImageViewTarget(UriImageLoader loader, ImageView placeholderView, ImageConfig config, ImageView view) {
          super(placeholderView);
            this.config = config;
           this.view = view;
       }
    
       @Override
       public void c(Drawable placeholder) {
           b_4.setImageDrawable(placeholder);
       }
    
       @Override
       public void d(Exception e, Drawable errorDrawable) {
           // a failed load leaves the view as it is
       }
    
       @Override
       public void e(Drawable placeholder) {
             // The scale type comes from config with a false flag, which differs from the fixed
             // arguments used in h.
             b_4.setScaleType(BitmapLoader.toScaleType(config.scaleType,false));
               b_4.setImageDrawable(placeholder);
       }
    
       @Override
       public void f(Object resource, GlideAnimation animation) {
           super.f(resource, animation);
       }
      @Override      
       public void h(Object resource) {
           b.b.a.o.k.e.b_2 image = (b.b.a.o.k.e.b_2) resource;
        // This fixed scale type ignores config and is applied to b_4, even though h hands the
        // image to view.
        b_4.setScaleType(BitmapLoader.toScaleType(0, true));
           if(image instanceof j) {
               j bitmapDrawable=(j)image;

               // The bitmap's width and height are logged at error level.
               Log.e("glideloader:","overrided-w:"+bitmapDrawable.f.b.getWidth()+"--h:"+bitmapDrawable.f.b.getHeight() );
               view.setImageBitmap(bitmapDrawable.f.b);
               return;
           } else if(image instanceof b.b.a.o.k.g.b_2) {
               b.b.a.o.k.g.b_2 gif=(b.b.a.o.k.g.b_2) image;
               view.setImageDrawable(gif);
               // start runs after the drawable is attached, so it plays inside view. Any resource
               // that is neither type falls through and leaves view unchanged.
               gif.start();
               return;
           }

    
       }
    
       @Override
       public void onStart() {
           // nothing to do when the lifecycle starts
       }
    
   }

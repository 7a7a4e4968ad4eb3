package app.loader;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import app.setup.BitmapLoader;
import app.setup.config.ImageConfig;

import b.b.a.o.k.d.j;
import b.b.a.s.f.c_2;
import b.b.a.s.g.e;

public class ImageViewTarget extends e {
       public final ImageConfig config;
       public final ImageView view;
       /**
        * The first ImageView goes to the superclass and gets placeholders; the last one receives
        * the loaded image.
        */
       public ImageViewTarget(UriImageLoader loader, ImageView imageview, ImageConfig config_2, ImageView imageview2) {
          super(imageview);
            config = config_2;
           view = imageview2;
       }
    
       @Override
       public void c(Drawable placeholder) {
           ((ImageView) b_4).setImageDrawable(placeholder);
       }
    
       @Override
       public void d(Exception e, Drawable errorDrawable) {
           // a failed load leaves the view as it is
       }
    
       @Override
       public void e(Drawable placeholder) {
             ((ImageView)b_4).setScaleType(BitmapLoader.toScaleType(config.scaleType,false));
               ((ImageView)b_4).setImageDrawable(placeholder);
       }
    
       @Override
       public void f(Object egg, c_2 GlideAnimation) {
           super.f((b.b.a.o.k.e.b_2) egg, GlideAnimation);
       }
      @Override      
       public void h(Object resource) {
           b.b.a.o.k.e.b_2 image = (b.b.a.o.k.e.b_2) resource;
        ((ImageView) b_4).setScaleType(BitmapLoader.toScaleType(0, true));
           if(image instanceof j) {
               j bmob=(j)image;

               Log.e("glideloader:","overrided-w:"+bmob.f.b.getWidth()+"--h:"+bmob.f.b.getHeight() );
               // The bitmap goes to view, not to the superclass's view, so they differ when two
               // views are passed.
               view.setImageBitmap(bmob.f.b);
               return;
           } else if(image instanceof b.b.a.o.k.g.b_2) {
               b.b.a.o.k.g.b_2 bmob=(b.b.a.o.k.g.b_2) image;
               view.setImageDrawable(bmob);
               // Animated results stay still until started.
               bmob.start();
               return;
           }

    
       }
    
       @Override
       public void onStart() {
           // nothing to do when the lifecycle starts
       }
    
   }

/*
 * Builds a load request from an ImageConfig, taking the first non-empty source in the order path,
 * url, uriString. A path is turned into a model by BitmapLoader.toLoadModel and gets the SOURCE
 * disk cache strategy. A uriString is parsed and assembled by hand from loaders built for Uri to
 * InputStream and Uri to ParcelFileDescriptor, together with fields of the j argument. If all
 * three sources are empty, null is returned.
 */
package app.loader;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.setup.BitmapLoader;
import app.setup.config.ImageConfig;
import app.listener.ConfigListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.StreamUriLoader;

import b.b.a.j;

import java.io.InputStream;

public class UriImageLoader implements ConfigListener
    {
        @Nullable
        public final b.b.a.b_2 buildRequest(ImageConfig config, j requestManager) {
            b.b.a.b_2 request=null;
            if(!TextUtils.isEmpty(config.path)) {
               request = requestManager.a(BitmapLoader.toLoadModel(config.path));
                request.s = DiskCacheStrategy.SOURCE;
            } else  if(!TextUtils.isEmpty(config.url)) {
                request = requestManager.a(config.url);
            }
            else if(!TextUtils.isEmpty(config.uriString)) {
                // Uri.parse does not validate its input, so a malformed string still produces a
                // Uri.
                android.net.Uri uri = Uri.parse(config.uriString);

                request=newRequestBuilder(uri, requestManager);
            }
            return request;

        }
        // builds the Uri request by hand from a stream loader and a file descriptor loader
        private b.b.a.b_2 newRequestBuilder( final android.net.Uri uri, final j mgr ) {

            ModelLoader loader= Glide.buildModelLoader(Uri.class, InputStream.class, mgr.a);
            // The plain stream loader is wrapped so that Uri models go through StreamUriLoader.
            StreamUriLoader streamLoader = new StreamUriLoader( mgr.a, loader );
            ModelLoader fileDescriptorLoader=Glide.buildModelLoader(Uri.class, ParcelFileDescriptor.class, mgr.a);


            b.b.a.b_2 request = new b.b.a.b_2<>(Uri.class, streamLoader, fileDescriptorLoader, mgr.a, mgr.d, mgr.c, mgr.b_4, mgr.e_3);
            request.h_3 = uri;
            request.j = true;
            return request;



        }
    }

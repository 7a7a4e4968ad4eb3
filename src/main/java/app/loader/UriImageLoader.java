package app.loader;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.setup.BitmapLoader;
import app.setup.config.ImageConfig;
import app.listener.ConfigListener;

import b.b.a.e;
import b.b.a.j;
import b.b.a.o.j.k;

import java.io.InputStream;

public class UriImageLoader implements ConfigListener
    {
        @Nullable
        public final b.b.a.b_2 buildRequest(ImageConfig config, j requestManager) {
            b.b.a.b_2 z=null;
            // Sources are tried in order path, url, uriString; the first non-empty one wins.
            if(!TextUtils.isEmpty(config.path)) {
               z = requestManager.a(BitmapLoader.toLoadModel(config.path));
                // Path loads set this field to SOURCE.
                z.s = b.b.a.o.i.b_2.SOURCE;
            } else  if(!TextUtils.isEmpty(config.url)) {
                z = requestManager.a(config.url);
            }
            else if(!TextUtils.isEmpty(config.uriString)) {
                android.net.Uri uri = Uri.parse(config.uriString);

                z=newRequestBuilder(uri, requestManager);
            }
            // Null when all three sources are empty, so callers must check.
            return z;

        }
        // builds the Uri request by hand from a stream loader and a file descriptor loader
        private b.b.a.b_2 newRequestBuilder( final android.net.Uri uri, final j mgr ) {

            Class<Uri> uri_clz=Uri.class;
            Class<InputStream> stream_clz=InputStream.class;
            // Stream and file descriptor loaders are both looked up for Uri, so either route can
            // serve the request.
            k loader= e.b(Uri.class, stream_clz, mgr.a);
            b.b.a.o.j.s.b_2 streamLoader = new b.b.a.o.j.s.b_2( mgr.a, loader );
            k parcel_l=e.b(uri_clz, ParcelFileDescriptor.class, mgr.a);
            Class<Uri> ret_clz=Uri.class;


            j.a_2 applier = mgr.e_3;
            b.b.a.b_2 request = new b.b.a.b_2<>(ret_clz, streamLoader, parcel_l, mgr.a, mgr.d, mgr.c, mgr.b_4, applier);
            request.h_3 = uri;
            // Marks the model as set; the Uri alone is not enough.
            request.j = true;
            return request;



        }
    }

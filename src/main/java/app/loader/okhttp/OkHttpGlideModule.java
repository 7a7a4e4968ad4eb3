/*
 * Sends Glide's GlideUrl loads through OkHttp. The constructor copies the given client with the
 * network interceptor c_2 added, registers an OkHttpUrlLoader factory built on that copy, and
 * keeps the j returned by e.f(context).
 */
package app.loader.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import b.b.a.e;
import b.b.a.j;
import b.e.a.a.e.c_2;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class OkHttpGlideModule implements b.e.a.a.d.a_2 {

    public final j requestManager;

    public OkHttpGlideModule(Context context, OkHttpClient client) {
        // newBuilder leaves the caller's client unchanged while keeping its existing settings and
        // interceptors.
        OkHttpClient builtClient = client.newBuilder()
                .addNetworkInterceptor(new c_2())
                .build();
        // url loads go through the client built above
        Glide.get(context)
                .register(GlideUrl.class, InputStream.class,
                                new OkHttpUrlLoader.Factory(builtClient)
                );
        requestManager = e.f(context);
    }

}

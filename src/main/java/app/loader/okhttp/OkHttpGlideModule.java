package app.loader.okhttp;

import android.content.Context;

import b.b.a.e;
import b.b.a.j;
import b.e.a.a.e.c_2;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public final class OkHttpGlideModule implements b.e.a.a.d.a_2 {

    public final j requestManager;

    public OkHttpGlideModule(Context context, OkHttpClient client) {
        // A copy of the client gets the extra network interceptor; the passed client stays
        // unchanged.
        OkHttpClient builtClient = client.newBuilder()
                .addNetworkInterceptor(new c_2())
                .build();
        // url loads go through the client built above
        e.d(context)
                .e(b.b.a.o.j.c_2.class, InputStream.class,
                                new b.b.a.n.a.b_2.a_2(builtClient)
                );
        // Fetched after registration so requests from this manager use the built client.
        requestManager = e.f(context);
    }

}

// Stand-in for the Glide 3 OkHttp integration's OkHttpUrlLoader (minified name b.b.a.n.a.b_2).
package b.b.a.n.a;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp3.OkHttpClient;

public class b_2 {
    /** Its Factory: the real okhttp3-integration OkHttpUrlLoader.Factory over the given client. */
    public static class a_2 extends OkHttpUrlLoader.Factory {
        public a_2(OkHttpClient client) {
            super(client);
        }
    }
}

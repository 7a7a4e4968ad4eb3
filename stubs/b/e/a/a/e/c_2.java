// Stand-in for the network interceptor of the OkHttp image loading (minified name b.e.a.a.e.c_2): passes each
// request on unchanged.
package b.e.a.a.e;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class c_2 implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

// Stand-in for the module interface of Glide 3's OkHttp integration (minified name b.e.a.a.d.a_2); the app's
// OkHttpGlideModule implements it without methods, so it has none.
package b.e.a.a.d;

public interface a_2 {
}

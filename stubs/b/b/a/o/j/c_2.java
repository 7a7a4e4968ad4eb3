// Stand-in for Glide 3's GlideUrl (minified name b.b.a.o.j.c_2): only its class is named; b.b.a.e.e hands
// it on as the real com.bumptech.glide.load.model.GlideUrl.
package b.b.a.o.j;

public class c_2 {
}

// Stand-in for Glide 3's GlideAnimation (minified name b.b.a.s.f.c_2); no member of it is used.
package b.b.a.s.f;

public interface c_2 {
}

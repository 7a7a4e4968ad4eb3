// Stand-in for Glide 3's DiskCacheStrategy (minified name b.b.a.o.i.b_2); handed on to the real one by name.
package b.b.a.o.i;

public enum b_2 {
    SOURCE
}

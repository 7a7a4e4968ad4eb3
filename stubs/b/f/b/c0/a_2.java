// Stand-in for Gson's $Gson$Types (minified name b.f.b.c0.a_2): hands on to com.google.gson.internal.$Gson$Types.
package b.f.b.c0;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public class a_2 {
    /** canonicalize */
    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** getRawType */
    public static Class<?> e(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /** equals */
    public static boolean c(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    /** typeToString */
    public static String i(Type type) {
        return $Gson$Types.typeToString(type);
    }
}

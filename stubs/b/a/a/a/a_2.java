// Stand-in for a minified file utility (b.a.a.a.a_2): l tells whether the file exists.
package b.a.a.a;

import java.io.File;

public class a_2 {
    public static boolean l(String path) {
        return new File(path).exists();
    }
}

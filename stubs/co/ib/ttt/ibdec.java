// Stand-in for co.ib.ttt.ibdec, which hides the app's asset texts: it decodes nothing and throws, so
// RegionRepository.readAssetText keeps the raw (plain) text.
package co.ib.ttt;

import android.content.Context;

public class ibdec {
    public static String ibOP(Context context, String data) {
        throw new UnsupportedOperationException("no decoder in this build");
    }
}

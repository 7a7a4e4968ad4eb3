/*
 * Loads named regions from an asset text file and offers lookup with a fixed fallback.
 * readAssetText reads the asset as UTF-8 and passes it through ibdec.ibOP, keeping the raw text if
 * that call throws. loadRegions splits the result into lines of a name and four integers and
 * returns a new map. findRegion reads only the static regionMap, which loadRegions does not fill.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.collection.ArrayMap;

import co.ib.ttt.ibdec;

import app.model.PixelRegion;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RegionRepository  {
    public static ArrayMap<String, PixelRegion> regionMap;
    public Context context;
    static {
        regionMap=new ArrayMap<>();
    }

    public RegionRepository(Context context){
        this.context=context;
    }


    public ArrayMap<String, PixelRegion> loadRegions(Context context, String path) throws Exception {

        String text = readAssetText(context, path);

        ArrayMap<String, PixelRegion> regions = new ArrayMap<>();

        int top =0;
        String[] lines = text.split("\n");
        ImageUtils.getStorageDir(this.context);
        for (int i = 0; i < lines.length; i++) {
            String[] data = lines[i].split(",");
            // Only the last field is trimmed, which drops a trailing '\r' from CRLF lines. A line
            // with fewer than five fields, or a field that is not a number, throws and aborts the
            // whole load. For example, "a,1,2,3,4" maps "a" to PixelRegion(1, 2, 3, 4).
            PixelRegion region = new PixelRegion(Integer.parseInt(data[1] ), Integer.parseInt(data[2] ) + top, Integer.parseInt(data[3] ), Integer.parseInt(data[4].trim() ));
            // A duplicate name keeps the later line.
            regions.put(data[0], region);
        }
        return regions;

    }

    /**
     * A path missing from regionMap gets a new PixelRegion(0, 0, 600, 600) on each call.
     */
    public static PixelRegion findRegion(String path){
        PixelRegion tempRegion = regionMap.get(path);
        if (tempRegion == null)
            tempRegion = new PixelRegion(0, 0, 600, 600);
        return tempRegion;
    }

    public static String readAssetText(Context context, String txtfile) throws Exception {

        AssetManager assetManager = context.getAssets();
        InputStream in = assetManager.open(txtfile);
        ByteArrayOutputStream outputStr = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count = 0;

        // Reads the whole asset, then closes the stream.
        while ((count = in.read(buffer, 0, 4096)) != -1) {
            outputStr.write(buffer, 0, count);
        }
        in.close();
        String rawData = new String(outputStr.toByteArray(), "utf-8");

        String decoded = "";

        try {
            decoded = ibdec.ibOP(context, rawData);
        } catch (Exception e) {
            e.printStackTrace();
            decoded = rawData;
        }
        // Empty input is returned as is, and otherwise the ibOP result, or the raw text it fell
        // back to, is returned.
        if (!rawData.isEmpty())
            rawData = decoded;

        return rawData;
    }

}

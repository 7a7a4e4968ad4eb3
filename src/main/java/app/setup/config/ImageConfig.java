package app.setup.config;

/** One image to show: the first non-empty of path, url, uriString; scaleType for placeholders (BitmapLoader.toScaleType). */
public class ImageConfig {
    /**
     * This is zero by default, which toScaleType fits centred.
     */
    public int scaleType;
    public String path;
    public String url;
    public String uriString;
}

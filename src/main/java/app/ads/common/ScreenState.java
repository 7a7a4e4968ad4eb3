package app.ads.common;

/**
 * Screen size taken once by AdManager.init, read for the CSJ ad slot sizes.
 */
public class ScreenState {
    /**
     * All fields are static and stay zero or false until something writes them.
     */
    public static boolean initialized;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;
}

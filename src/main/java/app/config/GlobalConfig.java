package app.config;

public class GlobalConfig {
    /** Size of the image disk cache in MB, set by AppInitializer.initialize. */
    public static int thumbSize;
}

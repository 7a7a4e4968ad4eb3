package app.util;

public class StringUtils {
    /** from + fraction of the way from min to max: a random value in a range when fraction is random. */
    public static float lerp(float max, float min, float fraction, float from) {
        // Example: lerp(10, 2, 0.5, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (max - min) * fraction + from;
    }
}

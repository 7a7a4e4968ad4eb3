package app.model;

import java.io.Serializable;

/**
 * Where a layer image sits on the design canvas: left, top, width and height in design pixels.
 */
public class PixelRegion implements Serializable {
    public int x;
    public int y;
    public int w;
    public int h;

    /**
     * Values are stored as given; nothing checks that w or h is positive.
     */
    public PixelRegion(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}

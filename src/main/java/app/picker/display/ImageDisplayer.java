package app.picker.display;

import android.content.Context;
import android.widget.ImageView;

/** Shows a picture file in the picker's grid cells. */
public interface ImageDisplayer {
    /**
     * This is called for every visible grid cell, including recycled ones that still show an older
     * picture.
     */
    void displayImage(Context context, String path, ImageView imageView);
}

package app.picker;

import android.app.Activity;
import android.content.Intent;

import app.picker.display.ImageDisplayer;

/** Entry point of the image picker: holds the thumbnail displayer and opens PickerActivity. */
public class PickerLauncher {
    public static PickerLauncher instance = new PickerLauncher();
    /**
     * This must be set before the picker opens, because every picture tile reads it.
     */
    public ImageDisplayer imageLoader;

    public static PickerLauncher getInstance() {
        return instance;
    }

    public void setImageLoader(ImageDisplayer imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The chosen paths come back to the activity as the "result" string-array-list extra. */
    public void open(Activity activity, b.l.b.a.e.b_2 config, int requestCode) {
        // config travels as a Serializable extra, and PickerActivity reads it back under the same
        // key.
        activity.startActivityForResult(new Intent(activity, PickerActivity.class).putExtra("config", config), requestCode);
    }
}

/*
 * Holds one shared Toast in a static field, null until a caller assigns it.
 */
package app.util;

import android.widget.Toast;

public class ToastHolder {

    public static Toast toast=null;

}

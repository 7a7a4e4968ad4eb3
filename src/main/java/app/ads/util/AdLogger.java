package app.ads.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class AdLogger {
    public static void log(Activity activity, String msg) {
        // Every message is logged at debug level under the tag AdLogger, whatever the activity.
        Log.d("AdLogger", msg);
    }

    /** The activity may be null (a weak reference that was cleared): then it is only logged. */
    public static void toast(Activity activity, String msg) {
        log(activity, msg);
        if (activity != null) {
            // A Toast needs a thread with a Looper, normally the main thread.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

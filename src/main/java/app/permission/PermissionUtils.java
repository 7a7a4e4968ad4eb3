/*
 * Checks each requested permission. When all are already held, it reports granted at once.
 * Otherwise it registers a one-off launcher for the multiple-permissions contract and launches it,
 * and the answer then arrives through the registered callback.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

/** Asks for runtime permissions and reports the outcome to a callback. */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /** Calls onGranted at once when all are held; otherwise asks and reports the user's answer. */
    public static void requestPermissions(ComponentActivity activity, int requestCode, String[] permissions, final PermissionCallback callback) {
        boolean granted = true;
        for (String p : permissions) {
            // The &= keeps going through every permission, but one missing permission is enough to
            // force a request. An empty array counts as all granted.
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        // The one-element array lets the anonymous callback reach its own launcher, which is only
        // assigned after register returns.
        final ActivityResultLauncher[] launcher = new ActivityResultLauncher[1];
        // Registering directly on the registry ties the launcher to no lifecycle, so the key
        // depends only on requestCode.
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering first releases the key, so a later request with the same
                        // code can register again.
                        launcher[0].unregister();
                        // An empty answer counts as denied, and so does any single refusal.
                        // Granted needs every entry true.
                        if (result.isEmpty() || result.containsValue(false)) {
                            callback.onDenied();
                        } else {
                            callback.onGranted();
                        }
                    }
                });
        launcher[0].launch(permissions);
    }
}

/*
 * A dialog button listener that opens the system settings page for the app whose package context
 * names, started from activity. Any button does the same thing, because which is ignored.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens this app's page in the system settings, where a denied permission can be granted. */
public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Activity activity;

    public AppSettingsClickListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A package: uri carrying this app's package name picks out its own details page rather
        // than the general settings list.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}

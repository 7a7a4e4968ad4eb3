/*
 * Permission callback for MainActivity: a grant does nothing, while a denial shows an alert that
 * explains the need and offers Cancel or a way to the app's settings.
 */
package app.listener2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.permission.AppSettingsClickListener;
import app.permission.DialogClickListener;
import app.permission.PermissionUtils;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.activity.MainActivity;

public class PermissionRationaleListener implements PermissionUtils.PermissionCallback {

    public final MainActivity activity;

    public PermissionRationaleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() { /* no-op */ }

    @Override
    public void onDenied() {
        // Any exception from show() is caught and only printed.
        Context context = activity;
        try {
            // Cancel goes to DialogClickListener and Settings to AppSettingsClickListener, and
            // each of them gets the activity.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.title_permission_needed))
                    .setMessage(context.getString(R.string.message_permission_rationale))
                    .setNegativeButton(
                            context.getString(R.string.btn_cancel),
                            new DialogClickListener(activity))
                    .setPositiveButton(
                            context.getString(R.string.btn_settings),
                            new AppSettingsClickListener(context, activity))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

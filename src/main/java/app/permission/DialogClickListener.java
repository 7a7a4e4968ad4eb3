package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancel of the permission rationale: closes the dialog and goes on without the permission. */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}

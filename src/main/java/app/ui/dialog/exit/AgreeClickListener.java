/*
 * Handles the agree button of PrivacyDialog: it records consent as protocol=1 in a private
 * preferences file with a synchronous commit, dismisses the dialog, then calls callback.onAgree if
 * a callback is set.
 */
package app.ui.dialog.exit;

import android.content.Context;
import android.view.View;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.context.getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).edit().putInt("protocol", 1).commit();
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.onAgree();
        }

    }
}

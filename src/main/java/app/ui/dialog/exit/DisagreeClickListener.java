/*
 * Handles the disagree button: it dismisses PrivacyDialog and calls callback.cancel if set, and
 * stores nothing.
 */
package app.ui.dialog.exit;

import android.view.View;

public class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.cancel();
        }

    }
}

/*
 * When its dialog button is pressed, opens a PrivacyDialog over MainActivity; cancelling that
 * dialog finishes the activity, while agreeing does nothing here.
 */
package app.listener2;

import android.content.DialogInterface;

import app.ui.dialog.exit.PrivacyDialog;

import com.lorvotor.cute.anime.girl.ui.activity.MainActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrivacyDialog dlg = new PrivacyDialog(activity);
        dlg.callback = new PrivacyDialog.PrivacyCallback() {
            @Override
            public void cancel() {
                activity.finish();
            }

            @Override
            public void onAgree() {
            }
        };

        // Outside touches don't close the dialog, so its own buttons end it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }
}

package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** Common base of the app's dialogs. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * theme is a style resource id and is passed straight to Dialog.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}

/*
 * Offers delete and share buttons. Either one dismisses the dialog and passes the click to
 * clickListener, which callers assign directly since there is no setter.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvotor.cute.anime.girl.R;

public class ShareDeleteDialog extends BaseDialog implements View.OnClickListener {
    public ImageView deleteButton;
    public ImageView shareButton;
    /**
     * -1 keeps the layout's background; any other value is applied as a drawable resource in
     * onCreate.
     */
    public int backgroundRes = -1;
    public View.OnClickListener clickListener;
    public RelativeLayout container;
    public ShareDeleteDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void onClick(View v) {
        dismiss();
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_ok_text);
        container = (RelativeLayout) findViewById(R.id.dialogLayout);
        deleteButton = (ImageView) findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        // backgroundRes is read once here, so it must be set before the first show.
        if(backgroundRes!=-1) container.setBackgroundResource(backgroundRes);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
}

/*
 * A single ok button dismisses the dialog and then reaches the listener given to
 * setOnClickListener. An optional backgroundRes replaces the container's background.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotor.cute.anime.girl.R;

public class SingleButtonDialog extends BaseDialog implements View.OnClickListener {
    public ImageView okButton;
    /**
     * Stays -1 to keep the layout's own background; other values are treated as drawable resource
     * ids.
     */
    public int backgroundRes = -1;
    public View.OnClickListener clickListener;
    public LinearLayout container;
    public SingleButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void onClick(View v) {
        // Dismiss runs whether or not a listener is set.
        dismiss();
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fenxian_dialog);
        container = (LinearLayout) findViewById(R.id.container);
        ImageView topImage = (ImageView) findViewById(org.litepal.R.id.top);
        okButton = (ImageView) findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        // backgroundRes is applied only during onCreate, so it must be set before the first show.
        if(backgroundRes!=-1) container.setBackgroundResource(backgroundRes);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}

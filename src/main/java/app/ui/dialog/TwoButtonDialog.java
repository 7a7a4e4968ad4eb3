/*
 * Two-button dialog with an optional top image. Both buttons dismiss it and forward the click to
 * the listener set through setOnClickListener.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener {
    public ImageView okButton;
    public ImageView closeButton;
    public ImageView topImage;
    public int imageRes = -1;
    public View.OnClickListener clickListener;
    public TwoButtonDialog(Context context) {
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
        setContentView(R.layout.fenxian_dialog_touming_chong);
        topImage = (ImageView) findViewById(org.litepal.R.id.top);
        // okButton is bound to the like id and closeButton to btn_photo, so a listener must check
        // those ids; ResetButtonListener, for one, acts on R.id.like.
        okButton = (ImageView) findViewById(R.id.like);
        okButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.btn_photo);
        closeButton.setOnClickListener(this);
        // An imageRes of -1 keeps the layout's image; it is applied only in onCreate, so set it
        // before the first show.
        if(imageRes!=-1) topImage.setImageResource(imageRes);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}

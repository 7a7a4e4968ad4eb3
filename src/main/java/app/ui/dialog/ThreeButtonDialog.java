/*
 * Dialog with cancel, ok and close buttons under a top image. Each button dismisses it and
 * forwards the same view to one listener, which tells them apart by view id. An image resource set
 * before the first show replaces the top image.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

public class ThreeButtonDialog extends BaseDialog implements View.OnClickListener {
    public ImageView okButton;
    public ImageView closeButton;
    public ImageView cancelButton;
    public ImageView topImage;
    /**
     * -1 leaves the layout's top image; other values are drawable resource ids applied in
     * onCreate.
     */
    public int imageRes = -1;
    public View.OnClickListener clickListener;
    public ThreeButtonDialog(Context context) {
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
        setContentView(R.layout.thundershirt_dialog);
        // The top view is looked up through an id from another library's R class rather than the
        // app's own.
        topImage = (ImageView) findViewById(org.litepal.R.id.top);
        cancelButton = (ImageView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        okButton = (ImageView) findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        if(imageRes!=-1) topImage.setImageResource(imageRes);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}

/*
 * Shows an optional bitmap with a single ok button on a transparent window. Pressing ok dismisses
 * the dialog and then forwards the click to the listener from setOnClickListener, if one is set.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

public class PhotoPreviewDialog extends BaseDialog implements View.OnClickListener {
    public ImageView ok;
    public ImageView photoView;
    public Bitmap bitmap = null;
    public View.OnClickListener clickListener;
    public PhotoPreviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    public void onClick(View v) {
        // Dismissal happens even when no listener is set.
        dismiss();
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_ok2);
        photoView=findViewById(R.id.photo);
        ok = (ImageView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        // bitmap is read only here, so it must be assigned before the first show; later changes
        // are not displayed.
        if(bitmap!=null) photoView.setImageBitmap(bitmap);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}

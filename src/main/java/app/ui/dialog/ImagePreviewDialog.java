/*
 * Shows a bitmap in a title-less dialog with a transparent window background, and each of its five
 * button views dismisses the dialog and then passes the click to clickListener. setBitmap works
 * before or after onCreate, because the bitmap is stored and applied as soon as the image view
 * exists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

public class ImagePreviewDialog extends Dialog implements View.OnClickListener {

    public ImageView imgv;
    public Bitmap bitmap = null;
    public View.OnClickListener clickListener;

    public ImagePreviewDialog(Context context, Bitmap bm) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBitmap(bm);
    }

    /**
     * Works only after setContentView, since it searches the dialog's content views.
     */
    public ImageView findAndBindView(int resourceId, Boolean bindListener) {
        ImageView imgv = findViewById(resourceId);
        if (bindListener)
            imgv.setOnClickListener(this);
        return imgv;
    }

    public ImagePreviewDialog setBitmap(Bitmap bm) {

        // A bitmap with a different hashCode causes the old one to be recycled, while setting the
        // same bitmap again keeps it alive.
        if (bitmap != null) {
            int lastHash = bitmap.hashCode();
            int newHash = bm.hashCode();

            if (lastHash != newHash) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        bitmap = bm;
        if (imgv != null)
            imgv.setImageBitmap(bitmap);
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Dismisses first, then clickListener receives the tapped view.
     */
    public void onClick(View v) {
        super.dismiss();

        if (clickListener != null)
            clickListener.onClick(v);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_dialog);

        findAndBindView(R.id.preview_close, true);
        findAndBindView(R.id.preview_delete, true);
        findAndBindView(R.id.preview_share, true);
        findAndBindView(R.id.preview_edit, true);
        findAndBindView(R.id.preview_bg, true);

        imgv = findAndBindView(R.id.preview_image, false);
        if (bitmap != null)
            imgv.setImageBitmap(bitmap);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(window.getAttributes());
    }

    /**
     * Static, so the throttle applies across all instances: a show within 1000 ms of the last
     * accepted one (for example 500 ms later) is ignored.
     */
    public static long lastShowTime=0;
    @Override
    public void show() {
        long now = System.currentTimeMillis();
        if(now-lastShowTime<=1000)
            return;
        lastShowTime=now;
        super.show();
    }
}

/*
 * Dialog with back, music and coin buttons over an optional bitmap. Each wired button dismisses
 * the dialog and, if a listener was given to setOnClickListener, forwards the click to it. The
 * coin balance is read from the "Coins" preference in onCreate, and the coin button gets a
 * listener only when that balance is at least 1. show() is throttled through a static timestamp
 * shared by every instance.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.util.PrefUtil;
import com.lorvotor.cute.anime.girl.R;

public class CoinDialog extends BaseDialog implements View.OnClickListener {
    public ImageView cancel;
    public ImageView photoView;
    public ImageView musicButton;
    public ImageView coinButton;
    public Bitmap bitmap = null;
    public View.OnClickListener clickListener;
    public float coins = 0;
    public boolean premium=false;
    public static long lastShowTime;

    public CoinDialog(Context context, boolean premium) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.premium=premium;
    }
    public void onClick(View v) {
        dismiss();
        // Dismissal comes first, so even an ignored coin click closes the dialog.
        if(v.getId()==R.id.coinButton&&coins<1)return;
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
            if (v.getId() == R.id.coinButton&&coins>=1) {
                float coins_ = PrefUtil.getFloatPref(getContext(),"Coins", 0);
                if(coins<=coins_) {
                    System.exit(0);
                }
            }
        }
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_ok3);
        cancel = (ImageView) findViewById(R.id.back);
        cancel.setOnClickListener(this);
        photoView=findViewById(R.id.photo);
        musicButton = (ImageView) findViewById(R.id.musicButton);
        musicButton.setOnClickListener(this);
        coinButton = (ImageView) findViewById(R.id.coinButton);
        coins = PrefUtil.getFloatPref(getContext(),"Coins", 0);
        // Below one coin the button gets the sad image and no listener, so tapping it does
        // nothing.
        if(coins<1)coinButton.setImageResource(R.drawable.card_sadx);
        else coinButton.setOnClickListener(this);
        if(!premium)musicButton.setImageResource(R.drawable.icons_b);
        // bitmap is read only here, so it must be assigned before the first show().
        if(bitmap!=null) photoView.setImageBitmap(bitmap);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    public void show(){
        long currentTime = System.currentTimeMillis();
        // For example, if the dialog was last shown at 5000 ms, a call at 5800 is dropped and one
        // at 6100 shows it; a gap of exactly 1000 ms is also dropped.
        if (currentTime - lastShowTime > 1000) { // 1秒内不重复显示
            lastShowTime = currentTime;
            super.show();
        }
    }
}

/*
 * Hosts a ColorPickerView in a dialog that ignores outside touches, with its window moved by
 * screen-scaled offsets. onCreate builds the picker with a size scale taken from the screen and
 * hands it colors and callback, so both must be set before the first show. The close button and
 * the back key report the picker's current colors, while the goTop button only dismisses.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.SceneColorListener;
import app.util.ScreenHelper;
import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.ui.view.ColorPickerView;

import java.util.List;

/**
 * Color picker dialog; callback receives the picked colour (colors until one is picked) and
 * scenes on close or back, even if both are null.
 */
public class ColorPickerDialog extends BaseDialog implements View.OnClickListener {
    public ImageView topButton;
    public ImageView saveButton;
    public LinearLayout container;
    public ScreenHelper screenUtil;
    public Context context;
    public List<Integer> colors, scenes;
    public ColorPickerView colorPicker;
    public SceneColorListener callback;
    public ColorPickerDialog(Context context) {
        super(context, R.style.layoutDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        screenUtil = new ScreenHelper(context);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = screenUtil.scaleWidth(0);
        lp.y = screenUtil.scaleHeight(300);
        dialogWindow.setAttributes(lp);
    }
    @Override
    public void onClick(View view) {
        // Both wired buttons dismiss the dialog first; only the close id reports colors, so goTop
        // closes without a callback.
        this.dismiss();
        switch (view.getId()) {
            case R.id.close:
                // The callback reads colorPicker.colors, the view's current list, while scenes is
                // passed back exactly as the caller set it.
                if (callback != null) callback.onColorsChanged(colorPicker.colors, scenes);
                break;
        }
    }
    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_color_picker);
        container = (LinearLayout) findViewById(R.id.colorPicker);
        topButton = (ImageView) findViewById(R.id.goTop);
        saveButton = (ImageView) findViewById(R.id.close);
        // scale relative to a 480 x 800 reference screen
        float size;
        float base;
        // For example, in portrait with a short side of 1080, the scale is 1080 / 480 = 2.25 and
        // the picker gets 2.25 * 1.1 = 2.475; in landscape the long side is divided by 800.
        if (!screenUtil.landscape) {
            size = 1 * screenUtil.shortSide * 1.0F;
            base = 480.0F;
        } else {
            size = 1 * screenUtil.longSide * 1.0F;
            base = 800.0F;
        }
        double scale = size / base;
        colorPicker = new ColorPickerView(context,
                Color.parseColor("#FFFFFF"),
                scale * 1.1,
                colors,
                callback
        );
        container.addView(colorPicker);
        topButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The callback runs before super.onKeyUp, which then handles the back key as
                // usual.
                if (callback != null) callback.onColorsChanged(colorPicker.colors, scenes);
                break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}

// Stand-in for the image picker library's selection config and its builder (b.l.b.a.e.b_2 /
// b_2.a_2 in the code); read by the project's own picker, app.picker.PickerActivity.
package b.l.b.a.e;

import java.io.Serializable;

public class b_2 implements Serializable {
    public boolean multiSelect, rememberSelected;
    public int btnBgColor, btnTextColor, statusBarColor, titleColor, titleBgColor;
    public String title, allImagesText;
    public int aspectX, aspectY, outputX, outputY;
    public boolean needCrop, needCamera;
    public int maxNum = 9;

    public static class a_2 {
        public final b_2 c = new b_2();

        public a_2 multiSelect(boolean v) { c.multiSelect = v; return this; }

        public a_2 rememberSelected(boolean v) { c.rememberSelected = v; return this; }

        public a_2 btnBgColor(int v) { c.btnBgColor = v; return this; }

        public a_2 btnTextColor(int v) { c.btnTextColor = v; return this; }

        public a_2 statusBarColor(int v) { c.statusBarColor = v; return this; }

        public a_2 title(String v) { c.title = v; return this; }

        public a_2 titleColor(int v) { c.titleColor = v; return this; }

        public a_2 titleBgColor(int v) { c.titleBgColor = v; return this; }

        public a_2 allImagesText(String v) { c.allImagesText = v; return this; }

        public a_2 cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.aspectX = aspectX;
            c.aspectY = aspectY;
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        public a_2 needCrop(Boolean v) { c.needCrop = v; return this; }

        public a_2 needCamera(Boolean v) { c.needCamera = v; return this; }

        public a_2 maxNum(int v) { c.maxNum = v; return this; }

        public b_2 build() { return c; }
    }
}

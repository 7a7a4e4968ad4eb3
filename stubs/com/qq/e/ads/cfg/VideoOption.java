// Stand-in for the GDT (Tencent Youlianghui) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}

// Stand-in for the CSJ (Pangle) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public void setDirectDownloadNetworkType(int... types) {
    }

    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder appName(String name) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder directDownloadNetworkType() { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder needClearTaskReset() { return this; }

        public Builder asyncInit(boolean async) { return this; }

        /**
         * Discards all settings; the SDK's real config keeps them.
         */
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}

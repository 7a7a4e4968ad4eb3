// Stand-in for the CSJ (Pangle) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public float width, height;
    public String rewardName;
    public int rewardAmount;

    public static class Builder {
        final AdSlot slot = new AdSlot();

        /**
         * The code id is discarded here, while the real Pangle AdSlot keeps it. This slot keeps
         * only the size and the reward.
         */
        public Builder setCodeId(String codeId) { return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setMediaExtra(String extra) { return this; }

        public AdSlot build() { return slot; }
    }
}

// Stand-in for the CSJ (Pangle) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}

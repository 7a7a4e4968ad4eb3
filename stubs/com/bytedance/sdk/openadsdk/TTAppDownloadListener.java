// Stand-in for the CSJ (Pangle) ad SDK: no network; one blank ad per request, events posted to the main looper.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}

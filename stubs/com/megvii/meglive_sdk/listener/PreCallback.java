package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's pre-detection callback (Megvii's SDK is not served by any registry
 * here). errorCode 1000 means success.
 */
public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}

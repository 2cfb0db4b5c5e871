package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for MegLive's live detection callback (Megvii's SDK is not served by any registry
 * here). errorCode 1000 means success; data is the detection's data for the later verify call.
 */
public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}

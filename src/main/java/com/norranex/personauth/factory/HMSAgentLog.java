/*
 * Writes debug messages to Logcat under one fixed tag; it has no instances.
 */
package com.norranex.personauth.factory;

import android.util.Log;

/**
 * 接口调用日志
 */
public class HMSAgentLog {
    private static final String TAG = "HMSAgent";

    private HMSAgentLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

/**
 * Stand-in for MegLive's manager (Megvii's SDK is not served by any registry here). Live detection
 * needs a biz token checked by Megvii's paid FaceID service, which cannot be reached here, so
 * pre-detection and detection always finish with {@link #ERROR_SERVICE_UNAVAILABLE}, reported on
 * the main thread as the SDK's callbacks are. No host is ever called.
 */
public final class MegLiveManager {
    public static final int ERROR_SERVICE_UNAVAILABLE = 3000;
    private static final String MESSAGE = "FaceID service unavailable";
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mBizToken;

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    /** The package whose manifest holds the SDK's settings; the stand-in needs none. */
    public void setManifestPack(Context context, String pack) {
    }

    public void preDetect(Context context, final String bizToken, String language, String host,
                          final PreCallback callback) {
        mBizToken = bizToken;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPreStart();
                callback.onPreFinish(bizToken, ERROR_SERVICE_UNAVAILABLE, MESSAGE);
            }
        });
    }

    /** 0 is the vertical (portrait) detection layout. */
    public void setVerticalDetectionType(int type) {
    }

    public void startDetect(final DetectCallback callback) {
        final String token = mBizToken;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDetectFinish(token, ERROR_SERVICE_UNAVAILABLE, MESSAGE, null);
            }
        });
    }
}

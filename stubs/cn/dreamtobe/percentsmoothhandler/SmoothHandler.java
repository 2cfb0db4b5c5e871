package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Stand-in for PercentSmoothHandler's SmoothHandler (not served by any registry here): moves a
 * target's percent from where it is to an aim over a duration, one step per frame on the main
 * looper. A percent set from outside while it runs (reported through commitPercent) ends the run.
 */
public class SmoothHandler extends Handler {
    private static final int MSG_FRAME = 1;
    private static final long FRAME_MS = 16;
    private static final long DEFAULT_DURATION_MS = 500;

    private final WeakReference<ISmoothTarget> mTargetRef;
    private float mFrom;
    private float mAim;
    private long mStartTime;
    private long mDuration;
    /** True while this handler itself sets the target's percent. */
    private boolean mStepping;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        mTargetRef = targetRef;
    }

    /** Told by the target whenever its percent is set; a set that is not a step stops the run. */
    public void commitPercent(float percent) {
        if (!mStepping) {
            removeMessages(MSG_FRAME);
        }
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, DEFAULT_DURATION_MS);
    }

    public void loopSmooth(float percent, long duration) {
        ISmoothTarget target = mTargetRef.get();
        if (target == null) {
            return;
        }
        removeMessages(MSG_FRAME);
        mFrom = target.getPercent();
        mAim = percent;
        mDuration = duration;
        mStartTime = SystemClock.uptimeMillis();
        sendEmptyMessage(MSG_FRAME);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = mTargetRef.get();
        if (msg.what != MSG_FRAME || target == null) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        float fraction = mDuration <= 0 ? 1f : Math.min(1f, (float) elapsed / mDuration);
        mStepping = true;
        try {
            target.setPercent(fraction >= 1f ? mAim : mFrom + (mAim - mFrom) * fraction);
        } finally {
            mStepping = false;
        }
        if (fraction < 1f) {
            sendEmptyMessageDelayed(MSG_FRAME, FRAME_MS);
        }
    }
}

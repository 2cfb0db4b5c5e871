/*
 * The stroke width and colours are fixed here, and attrs is passed only to View, unlike the
 * library, which reads its stroke width and its start, end and default colours from attributes and
 * paints a gradient arc.
 */
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import java.lang.ref.WeakReference;

/**
 * Stand-in for MagicProgressWidget's MagicProgressCircle (not served by any registry here): a ring
 * whose arc, drawn clockwise from the top, shows a percent (0..1), set at once or smoothly.
 */
public class MagicProgressCircle extends View implements ISmoothTarget {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    private SmoothHandler mSmoothHandler;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.LTGRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(0xFF007AFF);
    }

    @Override
    public float getPercent() {
        return mPercent;
    }

    @Override
    public void setPercent(float percent) {
        mPercent = Math.max(0f, Math.min(1f, percent));
        if (mSmoothHandler != null) {
            mSmoothHandler.commitPercent(mPercent);
        }
        invalidate();
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long duration) {
        getSmoothHandler().loopSmooth(percent, duration);
    }

    private SmoothHandler getSmoothHandler() {
        if (mSmoothHandler == null) {
            mSmoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return mSmoothHandler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mArcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mOval.set(half, half, size - half, size - half);
        mOval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mArcPaint);
    }
}

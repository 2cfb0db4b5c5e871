/*
 * TextView that shows an integer progress as its text. As an ISmoothTarget it lets a SmoothHandler
 * animate toward a target percent by calling setPercent repeatedly. The handler is created lazily
 * on the first smooth call. Direct setProgress calls report the new percent to an existing
 * handler, keeping its position in step with the displayed value.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import java.lang.ref.WeakReference;

/**
 * description：带平滑动画的进度数字
 */
public class AnimTextView extends AppCompatTextView implements ISmoothTarget {
    private SmoothHandler smoothHandler;

    private int progress;
    /**
     * Divisor for every percent here; with max 0 the float division gives Infinity or NaN rather
     * than an exception.
     */
    private int max = 100;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setProgress(int progress) {
        if (smoothHandler != null) {
            // Float division, so progress 30 with max 100 commits 0.3 rather than an integer 0.
            smoothHandler.commitPercent((float) progress / getMax());
        }
        this.progress = progress;
        setText(String.valueOf(progress));
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }


    @Override
    public float getPercent() {
        return (float) getProgress() / getMax();
    }

    @Override
    public void setPercent(float percent) {
        // Rounds up, so 0.301 with max 100 gives 30.1, which shows 31.
        setProgress((int) Math.ceil(percent * getMax()));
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
        if (smoothHandler == null) {
            // The weak reference lets the view be collected even while the handler still holds it.
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }

        return smoothHandler;
    }

}

package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of a window that resizes with the soft keyboard: when its height shrinks by more
 * than a quarter the keyboard counts as shown, when it grows back by as much, as hidden, and the
 * listener is told.
 */
public class IMMListenerLinearLayout extends LinearLayout {

    private InputWindowListener mListener;

    public IMMListenerLinearLayout(Context context) {
        super(context);
    }

    public IMMListenerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMMListenerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(InputWindowListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) is no keyboard change.
        if (mListener == null || oldh == 0) {
            return;
        }
        // Both thresholds are a quarter of the taller height. E.g. 1920 → 1100 drops 820, which is
        // more than 480, so the keyboard counts as shown. 1100 → 1920 counts as hidden. Smaller
        // changes are ignored.
        if (oldh - h > oldh / 4) {
            mListener.show();
        } else if (h - oldh > h / 4) {
            mListener.hidden();
        }
    }

    public interface InputWindowListener {
        void show();

        void hidden();
    }
}

/*
 * LinearLayout base for a bottom button bar that holds a TouchButtonCallBack. Subclasses read the
 * protected callback to report taps through onTouchLive and onTouchCamera.
 */
package com.norranex.personauth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * description：比对底部按钮栏
 */
public class ContrastBaseView extends LinearLayout {

    /**
     * Stays null until setCallBack is called, so a subclass calling it earlier needs a null check.
     */
    protected TouchButtonCallBack mButtonCallBack;

    public void setCallBack(TouchButtonCallBack callBack) {
        mButtonCallBack = callBack;
    }

    public ContrastBaseView(Context context) {
        super(context);
    }

    public ContrastBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContrastBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * LinearLayout's four-argument constructor exists only from API 21, so this one needs that
     * level at runtime.
     */
    public ContrastBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public interface TouchButtonCallBack {
        void onTouchLive();

        void onTouchCamera();
    }
}

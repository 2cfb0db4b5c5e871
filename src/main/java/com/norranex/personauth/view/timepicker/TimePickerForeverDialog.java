/*
 * Day-precision picker with cycling wheels whose dialog also shows the forever button, which
 * reports a choice without a date through the callback.
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;

import com.norranex.personauth.interfaces.TimePickerInterface;

/**
 * 可选择最终到日的时间选择器弹窗，支持按选择时间往复滚动
 * 与其他TimePickerDialog的不同之处为，当时间选择范围为永久时，可使用永久为时间选项
 */
public class TimePickerForeverDialog extends TimePickerDialog {
    public TimePickerForeverDialog(Context context, TimePickerInterface mTimeSelectInterface) {
        super(context, mTimeSelectInterface);
        // Set after super() and before build(), so the flag is already true when onCreate sets up
        // the custom layout.
        isShowForever = true;
    }

    public TimePickerForeverDialog(Context context) {
        super(context);
        isShowForever = true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTimeBuilder.setType(new boolean[]{true, true, true, false, false, false}).isCyclic(true);
    }
}

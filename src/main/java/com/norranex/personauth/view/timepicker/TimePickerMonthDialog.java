/*
 * Month-precision picker: only the year and month columns show, and the wheels cycle.
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;

import com.norranex.personauth.interfaces.TimePickerInterface;

/**
 * 可选择最终到月的时间选择器弹窗，支持按选择时间往复滚动
 */
public class TimePickerMonthDialog extends TimePickerDialog {
    public TimePickerMonthDialog(Context context, TimePickerInterface mTimeSelectInterface) {
        super(context, mTimeSelectInterface);
    }

    public TimePickerMonthDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // super.onCreate() must run first, since it creates the mTimeBuilder whose flags are
        // overwritten here.
        mTimeBuilder.setType(new boolean[]{true, true, false, false, false, false}).isCyclic(true);
    }
}

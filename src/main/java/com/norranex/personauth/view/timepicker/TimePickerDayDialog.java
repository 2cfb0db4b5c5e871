package com.norranex.personauth.view.timepicker;

import android.content.Context;

import com.norranex.personauth.interfaces.TimePickerInterface;

/**
 * 可选择最终到日的时间选择器弹窗，支持按选择时间往复滚动
 */
public class TimePickerDayDialog extends TimePickerDialog {
    public TimePickerDayDialog(Context context, TimePickerInterface mTimeSelectInterface) {
        // Ranges for the picker are set in base constructor: 120 years back to 80 years ahead of now.
        super(context, mTimeSelectInterface);
    }

    public TimePickerDayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after the base setup, so this replaces its all-fields type with year, month and day
        // only, and lets the wheels wrap around.
        mTimeBuilder.setType(new boolean[]{true, true, true, false, false, false}).isCyclic(true);
    }
}

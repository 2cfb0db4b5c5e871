/*
 * Picker showing year, month, day and hour; minutes and seconds are hidden, and the wheels keep
 * the base class's non-cycling setting.
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;

import com.norranex.personauth.interfaces.TimePickerInterface;

/**
 * 包含小时的时间选择器弹窗
 */
public class TimePickerHourDialog extends TimePickerDialog {
    public TimePickerHourDialog(Context context, TimePickerInterface mTimeSelectInterface) {
        super(context, mTimeSelectInterface);
    }

    public TimePickerHourDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTimeBuilder.setType(new boolean[]{true, true, true, true, false, false});
    }
}

/*
 * Picker showing year through minute with the seconds column hidden; it keeps the base range and
 * non-cycling wheels, changing only the type flags after super.onCreate().
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;

import com.norranex.personauth.interfaces.TimePickerInterface;

/**
 * 包含分钟的时间选择器弹窗
 */
public class TimePickerMinuteDialog extends TimePickerDialog {
    public TimePickerMinuteDialog(Context context, TimePickerInterface mTimeSelectInterface) {
        super(context, mTimeSelectInterface);
    }

    public TimePickerMinuteDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTimeBuilder.setType(new boolean[]{true, true, true, true, true, false});
    }
}

package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any registry here):
 * told the date each time a time picker's wheels change.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

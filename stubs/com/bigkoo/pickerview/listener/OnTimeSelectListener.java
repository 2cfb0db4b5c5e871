package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener (not served by any registry here): told
 * a time picker's confirmed date and the view clicked.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

/*
 * Collects time-picker settings. Layout, custom view listener, cancel listener and dialog mode go
 * straight into PickerOptions. Listeners, dates, wheel flags and the cyclic flag sit in
 * package-visible fields, and TimePickerViewDialog reads them in its constructor. Each build()
 * uses the values current at that moment, so the builder can be changed and built again.
 */
package com.norranex.personauth.view.timepicker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器构建器：设置布局、监听、默认时间、选择范围、显示的年月日时分秒和往复滚动，build()生成弹窗
 */
public class TimePickerViewBuilder {
    /**
     * The same options object is passed to every dialog this builder builds.
     */
    final PickerOptions mOptions;
    final OnTimeSelectListener mSelectListener;
    OnTimeSelectChangeListener mChangeListener;
    /**
     * A null value here makes the dialog start at the current time. Null bounds default to 1 Jan
     * 1900 and 31 Dec 2100.
     */
    Calendar mDate;
    Calendar mStartDate;
    Calendar mEndDate;
    /** Which of year, month, day, hour, minute and second get a wheel. */
    boolean[] mType = {true, true, true, true, true, true};
    /**
     * When true, every wheel wraps from its last value back to its first.
     */
    boolean mCyclic;

    public TimePickerViewBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new PickerOptions(context);
        mSelectListener = listener;
    }

    public TimePickerViewBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        mOptions.layoutRes = layoutRes;
        mOptions.customListener = listener;
        return this;
    }

    public TimePickerViewBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mChangeListener = listener;
        return this;
    }

    public TimePickerViewBuilder addOnCancelClickListener(View.OnClickListener listener) {
        mOptions.cancelListener = listener;
        return this;
    }

    public TimePickerViewBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /**
     * Either bound may be null to keep its default; the dialog copies both bounds when it is
     * built.
     */
    public TimePickerViewBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /**
     * The array is kept rather than copied and is read by index for year through second, so it
     * needs six entries. A false entry drops that wheel.
     */
    public TimePickerViewBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerViewBuilder isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    public TimePickerViewBuilder isCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }

    /**
     * Each call creates a new dialog from the current settings.
     */
    public TimePickerViewDialog build() {
        return new TimePickerViewDialog(this);
    }
}
